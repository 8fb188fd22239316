/*
 * Declares the binding for the add-leg button row. It exposes public handles to four of the
 * layout's views and the bindable parent and viewModel variables, with getters and abstract
 * setters. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * recycle_trip_v2_detail_add_leg_btn layout, and bind wraps a view already built from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.viewmodels.TripV2DetailViewModel;

public abstract class RecycleTripV2DetailAddLegBtnBinding extends ViewDataBinding {
  /**
   * Each view handle is assigned once in the constructor from the implementation's mapped view
   * array.
   */
  @NonNull
  public final AppCompatImageView addLegIcon;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final RelativeLayout icon2;

  @NonNull
  public final LinearLayout linkToNext;

  /**
   * The implementation forwards clicks on the row to this parent, reading it at click time.
   */
  @Bindable
  protected IRecyclerViewToTripDetailParent mParent;

  @Bindable
  protected TripV2DetailViewModel mViewModel;

  /**
   * The implementation passes 0 for _localFieldCount, since it observes no fields of its
   * variables.
   */
  protected RecycleTripV2DetailAddLegBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addLegIcon, LinearLayout divider2,
      RelativeLayout icon2, LinearLayout linkToNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLegIcon = addLegIcon;
    this.divider2 = divider2;
    this.icon2 = icon2;
    this.linkToNext = linkToNext;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind.
   */
  public abstract void setParent(@Nullable IRecyclerViewToTripDetailParent Parent);

  @Nullable
  public IRecyclerViewToTripDetailParent getParent() {
    return mParent;
  }

  public abstract void setViewModel(@Nullable TripV2DetailViewModel ViewModel);

  @Nullable
  public TripV2DetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static RecycleTripV2DetailAddLegBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailAddLegBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2DetailAddLegBtnBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_add_leg_btn, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2DetailAddLegBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailAddLegBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<RecycleTripV2DetailAddLegBtnBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_add_leg_btn, null, false, component);
  }

  public static RecycleTripV2DetailAddLegBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2DetailAddLegBtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from the add-leg layout, because the cast assumes that
    // binding type.
    return (RecycleTripV2DetailAddLegBtnBinding)bind(component, view, R.layout.recycle_trip_v2_detail_add_leg_btn);
  }
}
