/*
 * Declares the abstract binding for a trip leg header, exposing text views for from, official, to
 * and transport mode along with a LegHeader view model. A concrete subclass sets the model and
 * writes the views. The inflate overloads that take no component supply DataBindingUtil's default
 * component and reach ViewDataBinding.inflateInternal with the leg-header layout id. The bind pair
 * instead wraps an already inflated view of that layout.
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

public abstract class RecycleTripV2NonEditLegHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView from;

  @NonNull
  public final TextView official;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView transportMode;

  /**
   * Observable property holding the leg being shown; it stays null until setViewModel is called
   * and is read back unchanged by the getter.
   */
  @Bindable
  protected TripV2NotEditableSummaryViewModel.LegHeader mViewModel;

  /**
   * The four views are found by the subclass and stored as-is; the local field count goes straight
   * to ViewDataBinding.
   */
  protected RecycleTripV2NonEditLegHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView from, TextView official, TextView to, TextView transportMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.official = official;
    this.to = to;
    this.transportMode = transportMode;
  }

  @Nullable
  public TripV2NotEditableSummaryViewModel.LegHeader getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must mark the model dirty and request a rebind so the header text is rebuilt.
   */
  public abstract void setViewModel(@Nullable TripV2NotEditableSummaryViewModel.LegHeader viewModel);

  @NonNull
  public static RecycleTripV2NonEditLegHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditLegHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate ends in this overload or the detached one below, which name the layout id.
    return ViewDataBinding.<RecycleTripV2NonEditLegHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_leg_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2NonEditLegHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditLegHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not yet in any view hierarchy.
    return ViewDataBinding.<RecycleTripV2NonEditLegHeaderBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_leg_header, null, false, component);
  }

  public static RecycleTripV2NonEditLegHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2NonEditLegHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for views inflated from the leg-header layout; the cast relies on that.
    return (RecycleTripV2NonEditLegHeaderBinding)bind(component, view, R.layout.recycle_trip_v2_non_edit_leg_header);
  }
}
