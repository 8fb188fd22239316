/*
 * Declares the typed view holder for the trip_detail_summary_fragment layout. A subclass
 * constructor hands in five views once, and they are kept as final fields. A parent callback and a
 * TripV2DetailSummaryViewModel are stored as bindable variables. Every static inflate and bind
 * method passes that one layout id to ViewDataBinding, which returns the concrete binding. Callers
 * then assign the variables through the abstract setters.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel;

/**
 * The class is abstract so that each setter can record a dirty flag and request a rebind in the
 * subclass; the getters here only read the stored fields.
 */
public abstract class TripDetailSummaryFragmentBinding extends ViewDataBinding {
  /**
   * Each view field comes from the subclass constructor out of the mapped layout views and is
   * fixed for the lifetime of the binding.
   */
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView submit2Btn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBlock;

  /**
   * Only the setters change these two fields, so both getters return null until the matching
   * setter has run.
   */
  @Bindable
  protected IRecyclerViewToTripDetailParent mParent;

  @Bindable
  protected TripV2DetailSummaryViewModel mViewModel;

  /**
   * _localFieldCount is forwarded so the base class knows how many observable fields the subclass
   * will register.
   */
  protected TripDetailSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, TextView saveBtn, TextView submit2Btn,
      TextView title, ConstraintLayout titleBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.saveBtn = saveBtn;
    this.submit2Btn = submit2Btn;
    this.title = title;
    this.titleBlock = titleBlock;
  }

  public abstract void setParent(@Nullable IRecyclerViewToTripDetailParent parent);

  @Nullable
  public TripV2DetailSummaryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TripV2DetailSummaryViewModel viewModel);

  @Nullable
  public IRecyclerViewToTripDetailParent getParent() {
    return mParent;
  }

  @NonNull
  public static TripDetailSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, so callers without a custom
    // component use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true and root is non-null, the
    // inflated view is added to root.
    return ViewDataBinding.<TripDetailSummaryFragmentBinding>inflateInternal(inflater, R.layout.trip_detail_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TripDetailSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // root is null and nothing is attached, so the caller must place the returned root view in a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripDetailSummaryFragmentBinding>inflateInternal(inflater, R.layout.trip_detail_summary_fragment, null, false, component);
  }

  public static TripDetailSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from trip_detail_summary_fragment, because the cast assumes the library
    // returns this binding type for that layout id.
    return (TripDetailSummaryFragmentBinding)bind(component, view, R.layout.trip_detail_summary_fragment);
  }
}
