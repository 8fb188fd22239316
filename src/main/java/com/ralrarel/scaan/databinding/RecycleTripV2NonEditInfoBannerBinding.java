/*
 * Defines the abstract binding for the info banner layout, exposing its icon view and holding an
 * InfoHeader view model for a concrete subclass to supply through setViewModel. Each inflate
 * overload that takes no component passes DataBindingUtil's default component to the overload that
 * does. That overload then calls ViewDataBinding.inflateInternal with the banner layout id. The
 * bind pair works the same way and attaches to a view tree that already exists instead of
 * inflating a new one.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel;

public abstract class RecycleTripV2NonEditInfoBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected TripV2NotEditableSummaryViewModel.InfoHeader mViewModel;

  /**
   * The icon view is located by the subclass before this runs, and the local field count is handed
   * straight to ViewDataBinding.
   */
  protected RecycleTripV2NonEditInfoBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @Nullable
  public TripV2NotEditableSummaryViewModel.InfoHeader getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TripV2NotEditableSummaryViewModel.InfoHeader viewModel);

  @NonNull
  public static RecycleTripV2NonEditInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so the layout id is named in only two
    // places.
    return ViewDataBinding.<RecycleTripV2NonEditInfoBannerBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_info_banner, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2NonEditInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<RecycleTripV2NonEditInfoBannerBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_info_banner, null, false, component);
  }

  public static RecycleTripV2NonEditInfoBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2NonEditInfoBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the banner layout; the inherited bind resolves
    // the concrete binding for that layout id.
    return (RecycleTripV2NonEditInfoBannerBinding)bind(component, view, R.layout.recycle_trip_v2_non_edit_info_banner);
  }
}
