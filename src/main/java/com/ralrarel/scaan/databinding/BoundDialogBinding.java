/*
 * Typed handle for the bound_dialog layout: it exposes the cancel and OK text views and holds one
 * bindable StdDialogViewModel. The setter is abstract, so a concrete subclass decides how a new
 * view model reaches the views, while getViewModel only returns the stored field. Factory
 * overloads without a component argument delegate to their counterparts with DataBindingUtil's
 * default component.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel;

public abstract class BoundDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  @Bindable
  protected StdDialogViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing in this layout is an observed
   * field.
   */
  protected BoundDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  public abstract void setViewModel(@Nullable StdDialogViewModel viewModel);

  @Nullable
  public StdDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bound_dialog and returns the binding tied to it; with attachToRoot false the view
    // is not added to root.
    return ViewDataBinding.<BoundDialogBinding>inflateInternal(inflater, R.layout.bound_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoundDialogBinding>inflateInternal(inflater, R.layout.bound_dialog, null, false, component);
  }

  public static BoundDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoundDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bound_dialog.
    return (BoundDialogBinding)bind(component, view, R.layout.bound_dialog);
  }
}
