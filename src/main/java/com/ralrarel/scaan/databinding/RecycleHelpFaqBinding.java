/*
 * Declares the binding for the recycle_help_faq layout. It keeps typed references to five of the
 * layout's views and holds the FAQItem variable, while a subclass supplies setViewModel and the
 * update logic. Callers get an instance from one of the static inflate or bind factories. Each
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.recycle_help_faq, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.HelpViewModel;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("unchecked")
public abstract class RecycleHelpFaqBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ConstraintLayout subtitle;

  @NonNull
  public final HtmlTextView webContent;

  /**
   * Holds the FAQItem last passed to setViewModel and stays null until then; getViewModel returns
   * it as stored.
   */
  @Bindable
  protected HelpViewModel.FAQItem mViewModel;

  /**
   * _localFieldCount is the number of observed-value slots the subclass registers. The view
   * arguments have already been located in the inflated tree and are stored as given.
   */
  protected RecycleHelpFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout icon, LinearLayout line1, LinearLayout line2, ConstraintLayout subtitle,
      HtmlTextView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.subtitle = subtitle;
    this.webContent = webContent;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind; with a null item the views
   * receive null text and false flags.
   */
  public abstract void setViewModel(@Nullable HelpViewModel.FAQItem viewModel);

  @Nullable
  public HelpViewModel.FAQItem getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout parameters and, when attachToRoot is true, also becomes the parent of
   * the inflated view.
   */
  @NonNull
  public static RecycleHelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleHelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleHelpFaqBinding>inflateInternal(inflater, R.layout.recycle_help_faq, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static RecycleHelpFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleHelpFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleHelpFaqBinding>inflateInternal(inflater, R.layout.recycle_help_faq, null, false, component);
  }

  /**
   * Wraps a view already inflated from recycle_help_faq instead of inflating a new one.
   */
  public static RecycleHelpFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleHelpFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecycleHelpFaqBinding)bind(component, view, R.layout.recycle_help_faq);
  }
}
