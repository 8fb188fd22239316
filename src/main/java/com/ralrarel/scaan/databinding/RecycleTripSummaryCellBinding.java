/*
 * Declares the binding for the recycle_trip_summary_cell layout. It holds typed references to
 * departureDate, menu and statusDisc, plus two bindable variables: the cell's
 * TripSummaryCellViewModel and an IRecyclerViewToTripSummaryParent that receives the cell's
 * events. Subclasses implement both setters and the update logic, and the getters return whatever
 * was last set. The static inflate and bind factories each end in ViewDataBinding's
 * inflateInternal or bind with R.layout.recycle_trip_summary_cell, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent;
import com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel;

@SuppressWarnings("unchecked")
public abstract class RecycleTripSummaryCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView departureDate;

  @NonNull
  public final RelativeLayout menu;

  @NonNull
  public final ImageView statusDisc;

  /**
   * The target of the cell's click and menu events; it is null until setParent is called.
   */
  @Bindable
  protected IRecyclerViewToTripSummaryParent mParent;

  @Bindable
  protected TripSummaryCellViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed-value slots the subclass uses; the three views
   * arrive already located.
   */
  protected RecycleTripSummaryCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView departureDate, RelativeLayout menu, ImageView statusDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureDate = departureDate;
    this.menu = menu;
    this.statusDisc = statusDisc;
  }

  /**
   * Implementations store the parent, flag it dirty and request a rebind.
   */
  public abstract void setParent(@Nullable IRecyclerViewToTripSummaryParent parent);

  public abstract void setViewModel(@Nullable TripSummaryCellViewModel viewModel);

  @Nullable
  public TripSummaryCellViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public IRecyclerViewToTripSummaryParent getParent() {
    return mParent;
  }

  /**
   * root gives the layout parameters and, when attachToRoot is true, receives the inflated view as
   * a child.
   */
  @NonNull
  public static RecycleTripSummaryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripSummaryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleTripSummaryCellBinding>inflateInternal(inflater, R.layout.recycle_trip_summary_cell, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller must place the root view.
   */
  @NonNull
  public static RecycleTripSummaryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripSummaryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleTripSummaryCellBinding>inflateInternal(inflater, R.layout.recycle_trip_summary_cell, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from this layout rather than inflating a new
   * one.
   */
  public static RecycleTripSummaryCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripSummaryCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecycleTripSummaryCellBinding)bind(component, view, R.layout.recycle_trip_summary_cell);
  }
}
