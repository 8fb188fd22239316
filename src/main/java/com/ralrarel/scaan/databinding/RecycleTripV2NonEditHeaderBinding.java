/*
 * Declares the binding type for the non-editable trip header. It exposes the from, to and tripType
 * text views and holds a TripV2NotEditableSummaryViewModel.TripHeader. Static inflate and bind
 * methods resolve the recycle_trip_v2_non_edit_header layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The subclass implements
 * setViewModel.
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
import com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel;

public abstract class RecycleTripV2NonEditHeaderBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the three text views directly; the subclass supplies them from its
   * bindings array.
   */
  @NonNull
  public final TextView from;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView tripType;

  /**
   * Null until setViewModel runs; read back through getViewModel.
   */
  @Bindable
  protected TripV2NotEditableSummaryViewModel.TripHeader mViewModel;

  /**
   * The views are stored as given, so the subclass must pass them in from, to, tripType order.
   */
  protected RecycleTripV2NonEditHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView from, TextView to, TextView tripType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.to = to;
    this.tripType = tripType;
  }

  @Nullable
  public TripV2NotEditableSummaryViewModel.TripHeader getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2NonEditHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2NonEditHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, and casts the
   * result to this type.
   */
  public static RecycleTripV2NonEditHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2NonEditHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecycleTripV2NonEditHeaderBinding)bind(component, view, R.layout.recycle_trip_v2_non_edit_header);
  }

  public abstract void setViewModel(@Nullable TripV2NotEditableSummaryViewModel.TripHeader model);

  @NonNull
  public static RecycleTripV2NonEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleTripV2NonEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
