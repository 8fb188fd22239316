/*
 * Exposes typed references to the views of the help_fragment layout, including three radio buttons
 * and a SegmentedGroup from the info.hoang8f segmented library. It also holds two bindable
 * variables, a HelpViewModel and a HelpFragment stored as mParent. The static inflate and bind
 * factories pass R.layout.help_fragment to ViewDataBinding. HelpFragmentBindingImpl in this
 * package is a subclass that implements setViewModel and setParent and fills the view fields
 * through this constructor.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.HelpFragment;
import com.ralrarel.scaan.viewmodels.HelpViewModel;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class HelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton contact;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final RadioButton faqs;

  @NonNull
  public final RadioButton feedback;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final SegmentedGroup viewOption;

  @NonNull
  public final TextView warning;

  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * Exposed through getParent; HelpFragmentBindingImpl reads it at click time to forward its
   * button's clicks.
   */
  @Bindable
  protected HelpFragment mParent;

  /**
   * Parameter order must match the subclass's super call, which casts each slot of its bindings
   * array to the type expected here.
   */
  protected HelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton contact, TextView contactTitle, TextView faqTitle, RadioButton faqs,
      RadioButton feedback, TextView feedbackTitle, TextView instruction, LinearLayout line1,
      LinearLayout line2, SegmentedGroup viewOption, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.contactTitle = contactTitle;
    this.faqTitle = faqTitle;
    this.faqs = faqs;
    this.feedback = feedback;
    this.feedbackTitle = feedbackTitle;
    this.instruction = instruction;
    this.line1 = line1;
    this.line2 = line2;
    this.viewOption = viewOption;
    this.warning = warning;
  }

  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * getParent returns the field directly, so a caller sees the new parent as soon as the
   * implementation assigns it, without waiting for a rebind.
   */
  public abstract void setParent(@Nullable HelpFragment parent);

  @Nullable
  public HelpFragment getParent() {
    return mParent;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the caller's component replaces the default one when binding adapters are
   * resolved.
   */
  @Deprecated
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with no parent container: root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, null, false, component);
  }

  public static HelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from help_fragment, since the base bind returns the
    // general binding type.
    return (HelpFragmentBinding)bind(component, view, R.layout.help_fragment);
  }
}
