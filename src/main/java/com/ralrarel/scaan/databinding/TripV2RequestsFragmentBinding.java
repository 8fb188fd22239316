/*
 * Declares the typed view holder for the trip_v2_requests_fragment layout. Seven views, from the
 * swipe-refresh container to the floating add button, are passed once to the constructor and kept
 * as final fields. An IRecyclerViewToTripSummaryParent and a TripV2RequestsViewModel are kept as
 * bindable variables. The setters are abstract, so a subclass decides how a new value marks the
 * binding for rebinding, while the getters just return the stored fields. Every inflate and bind
 * factory passes the same layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent;
import com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel;

public abstract class TripV2RequestsFragmentBinding extends ViewDataBinding {
  /**
   * View references are set once at construction and never reassigned.
   */
  @NonNull
  public final LinearLayout breakLine;

  @NonNull
  public final AppCompatImageView dropDown;

  @NonNull
  public final ConstraintLayout filterGroup;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout verticalBar;

  /**
   * Both variables start null and change only through the abstract setters, so the getters may
   * return null.
   */
  @Bindable
  protected IRecyclerViewToTripSummaryParent mParent;

  @Bindable
  protected TripV2RequestsViewModel mViewModel;

  /**
   * _localFieldCount is forwarded unchanged to the base class, which sizes its observer slots from
   * it.
   */
  protected TripV2RequestsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout breakLine, AppCompatImageView dropDown,
      ConstraintLayout filterGroup, TextView filterText, FloatingActionButton floatingAddButton,
      SwipeRefreshLayout swipeRefresh, LinearLayout verticalBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakLine = breakLine;
    this.dropDown = dropDown;
    this.filterGroup = filterGroup;
    this.filterText = filterText;
    this.floatingAddButton = floatingAddButton;
    this.swipeRefresh = swipeRefresh;
    this.verticalBar = verticalBar;
  }

  public abstract void setParent(@Nullable IRecyclerViewToTripSummaryParent parent);

  @Nullable
  public TripV2RequestsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TripV2RequestsViewModel viewModel);

  @Nullable
  public IRecyclerViewToTripSummaryParent getParent() {
    return mParent;
  }

  @NonNull
  public static TripV2RequestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripV2RequestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true and root is non-null, the inflated view is added
    // to root.
    return ViewDataBinding.<TripV2RequestsFragmentBinding>inflateInternal(inflater, R.layout.trip_v2_requests_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TripV2RequestsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripV2RequestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the root view of the returned
    // binding to a container itself.
    return ViewDataBinding.<TripV2RequestsFragmentBinding>inflateInternal(inflater, R.layout.trip_v2_requests_fragment, null, false, component);
  }

  public static TripV2RequestsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripV2RequestsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind works only on a view inflated from trip_v2_requests_fragment, because the cast relies
    // on the library returning this type for that layout id.
    return (TripV2RequestsFragmentBinding)bind(component, view, R.layout.trip_v2_requests_fragment);
  }
}
