/*
 * Declares the binding for a trip leg row. It exposes public handles to nine views of
 * recycle_trip_v2_detail_leg (departure and arrival texts, a label, the divider, link and panel
 * layouts, and icon and menu images), and the bindable parent and viewModel variables with getters
 * and abstract setters. The inflate and bind overloads resolve to that layout, and those without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.viewmodels.TripV2DetailViewModel;

public abstract class RecycleTripV2DetailLegBinding extends ViewDataBinding {
  /**
   * Each view handle is set once in the constructor and is marked non-null, so the layout must
   * contain every one of these views.
   */
  @NonNull
  public final TextView arrLocation;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView dptLocation;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final LinearLayout linkToNext;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final TextView toLbl;

  @NonNull
  public final AppCompatImageView travelLegIcon;

  @NonNull
  public final RelativeLayout tripDetailPanel;

  /**
   * Holds the parent object that receives events from this row.
   */
  @Bindable
  protected IRecyclerViewToTripDetailParent mParent;

  /**
   * Holds the leg's view model; the subclass's setter stores it and requests a rebind.
   */
  @Bindable
  protected TripV2DetailViewModel mViewModel;

  /**
   * Three parameters are TextViews, two are AppCompatImageViews and two each are LinearLayouts and
   * RelativeLayouts, so passing arguments in the wrong order still compiles but binds the wrong
   * views.
   */
  protected RecycleTripV2DetailLegBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView arrLocation, LinearLayout divider, TextView dptLocation,
      RelativeLayout icon, LinearLayout linkToNext, AppCompatImageView menu, TextView toLbl,
      AppCompatImageView travelLegIcon, RelativeLayout tripDetailPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrLocation = arrLocation;
    this.divider = divider;
    this.dptLocation = dptLocation;
    this.icon = icon;
    this.linkToNext = linkToNext;
    this.menu = menu;
    this.toLbl = toLbl;
    this.travelLegIcon = travelLegIcon;
    this.tripDetailPanel = tripDetailPanel;
  }

  /**
   * Implementations store the parent, mark it dirty and request a rebind.
   */
  public abstract void setParent(@Nullable IRecyclerViewToTripDetailParent Parent);

  @Nullable
  public IRecyclerViewToTripDetailParent getParent() {
    return mParent;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable TripV2DetailViewModel ViewModel);

  @Nullable
  public TripV2DetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static RecycleTripV2DetailLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2DetailLegBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_leg, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2DetailLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root must be added by the caller.
    return ViewDataBinding.<RecycleTripV2DetailLegBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_leg, null, false, component);
  }

  public static RecycleTripV2DetailLegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2DetailLegBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the leg layout, because the result is cast to this binding type.
    return (RecycleTripV2DetailLegBinding)bind(component, view, R.layout.recycle_trip_v2_detail_leg);
  }
}
