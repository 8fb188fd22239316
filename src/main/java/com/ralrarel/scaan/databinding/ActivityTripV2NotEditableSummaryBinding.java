/*
 * Declares the typed handle for the activity_trip_v2_not_editable_summary layout: it exposes the
 * back button and title block views, holds the bindable view model and activity, and offers static
 * factories that either inflate the layout or attach to an existing view. The setters are
 * abstract, so a concrete subclass decides how setting a variable marks views for rebinding; the
 * getters only return the stored fields. Each factory overload without a component argument
 * delegates to its counterpart, passing DataBindingUtil's default binding component.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.TripV2NotEditableSummaryActivity;
import com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel;

public abstract class ActivityTripV2NotEditableSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ConstraintLayout titleBlock;

  @Bindable
  protected TripV2NotEditableSummaryViewModel mViewModel;

  @Bindable
  protected TripV2NotEditableSummaryActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the subclass
   * passes 2, one slot each for the view model's list and loading state.
   */
  protected ActivityTripV2NotEditableSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, ConstraintLayout titleBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.titleBlock = titleBlock;
  }

  public abstract void setViewModel(@Nullable TripV2NotEditableSummaryViewModel viewModel);

  @Nullable
  public TripV2NotEditableSummaryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable TripV2NotEditableSummaryActivity activity);

  @Nullable
  public TripV2NotEditableSummaryActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityTripV2NotEditableSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripV2NotEditableSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to it; attachToRoot follows
    // the LayoutInflater rule, so with a null root the new view stays detached.
    return ViewDataBinding.<ActivityTripV2NotEditableSummaryBinding>inflateInternal(inflater, R.layout.activity_trip_v2_not_editable_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTripV2NotEditableSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripV2NotEditableSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTripV2NotEditableSummaryBinding>inflateInternal(inflater, R.layout.activity_trip_v2_not_editable_summary, null, false, component);
  }

  public static ActivityTripV2NotEditableSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTripV2NotEditableSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_trip_v2_not_editable_summary; bind
    // attaches a binding to that existing view instead of inflating a new one.
    return (ActivityTripV2NotEditableSummaryBinding)bind(component, view, R.layout.activity_trip_v2_not_editable_summary);
  }
}
