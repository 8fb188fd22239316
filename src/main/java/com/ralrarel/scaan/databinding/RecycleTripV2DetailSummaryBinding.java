/*
 * Declares the binding type for the trip summary row. It holds a TripV2DetailViewModel and offers
 * static factories that inflate or bind the recycle_trip_v2_detail_summary layout through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one. Subclasses supply setViewModel.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.TripV2DetailViewModel;

public abstract class RecycleTripV2DetailSummaryBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected TripV2DetailViewModel mViewModel;

  protected RecycleTripV2DetailSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public TripV2DetailViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2DetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<RecycleTripV2DetailSummaryBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_summary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2DetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2DetailSummaryBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_summary, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component,
   * and casts the result to this type.
   */
  public static RecycleTripV2DetailSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2DetailSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecycleTripV2DetailSummaryBinding)bind(component, view, R.layout.recycle_trip_v2_detail_summary);
  }

  public abstract void setViewModel(@Nullable TripV2DetailViewModel viewModel);

  @NonNull
  public static RecycleTripV2DetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleTripV2DetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
