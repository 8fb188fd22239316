/*
 * Declares the binding for the group title row: one bindable TripV2DetailViewModel with a getter
 * and an abstract setter, and no public view handles. Every inflate and bind overload resolves to
 * the recycle_trip_v2_detail_group_title layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class RecycleTripV2DetailGroupTitleBinding extends ViewDataBinding {
  /**
   * Written by the implementation's setViewModel and read when the title is bound.
   */
  @Bindable
  protected TripV2DetailViewModel mViewModel;

  /**
   * Takes no view parameters because this layout exposes no views by id.
   */
  protected RecycleTripV2DetailGroupTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TripV2DetailViewModel ViewModel);

  @Nullable
  public TripV2DetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecycleTripV2DetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<RecycleTripV2DetailGroupTitleBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_group_title, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2DetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleTripV2DetailGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<RecycleTripV2DetailGroupTitleBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_detail_group_title, null, false, component);
  }

  public static RecycleTripV2DetailGroupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2DetailGroupTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the group title layout, or the cast fails.
    return (RecycleTripV2DetailGroupTitleBinding)bind(component, view, R.layout.recycle_trip_v2_detail_group_title);
  }
}
