/*
 * Declares the binding for the recycle_trip_summary_month_header layout. It exposes no view
 * fields, only a TripSummaryCellViewModel variable that subclasses set through setViewModel. The
 * static inflate and bind factories each reach ViewDataBinding's inflateInternal or bind with
 * R.layout.recycle_trip_summary_month_header, substituting DataBindingUtil.getDefaultComponent()
 * when no component is supplied.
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
import com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel;

@SuppressWarnings("unchecked")
public abstract class RecycleTripSummaryMonthHeaderBinding extends ViewDataBinding {
  /**
   * The last view model given to setViewModel, null until then; getViewModel returns it as stored.
   */
  @Bindable
  protected TripSummaryCellViewModel mViewModel;

  /**
   * Only the observed-slot count is passed on, since this binding keeps no views as fields.
   */
  protected RecycleTripSummaryMonthHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TripSummaryCellViewModel viewModel);

  @Nullable
  public TripSummaryCellViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives the inflated view its layout parameters and, if attachToRoot is true, becomes its
   * parent.
   */
  @NonNull
  public static RecycleTripSummaryMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripSummaryMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleTripSummaryMonthHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_summary_month_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view.
   */
  @NonNull
  public static RecycleTripSummaryMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripSummaryMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleTripSummaryMonthHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_summary_month_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from the month header layout instead of inflating a new one.
   */
  public static RecycleTripSummaryMonthHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripSummaryMonthHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecycleTripSummaryMonthHeaderBinding)bind(component, view, R.layout.recycle_trip_summary_month_header);
  }
}
