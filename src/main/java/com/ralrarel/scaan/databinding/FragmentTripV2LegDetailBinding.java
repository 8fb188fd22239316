/*
 * Exposes typed references to the views of the fragment_trip_v2_leg_detail layout, plus two
 * bindable variables, a TripV2LegDetailViewModel and a TripV2LegDetailFragment, that the layout's
 * binding expressions can read. Instances come from the static inflate and bind factories, which
 * hand the layout id to ViewDataBinding. A layout-specific subclass then passes each located view
 * to this class's constructor. Callers get a binding from a factory first and then call
 * setViewModel and setFragment. The getters return protected fields that this class never writes,
 * so they read null until a subclass assigns them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.TripV2LegDetailFragment;
import com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel;

public abstract class FragmentTripV2LegDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTxt;

  @NonNull
  public final AppCompatImageView arrCalendar;

  @NonNull
  public final TextView arrDate;

  @NonNull
  public final RelativeLayout arrDateClk;

  @NonNull
  public final TextView arrDateRequired;

  @NonNull
  public final TextView arrTime;

  @NonNull
  public final RelativeLayout arrTimeClk;

  @NonNull
  public final AppCompatImageView arrTimeIcon;

  @NonNull
  public final TextView arrTimeRequired;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final RelativeLayout confirmBtn;

  @NonNull
  public final LinearLayout confirmValidationFailed;

  @NonNull
  public final TextView confirmValidationOk;

  @NonNull
  public final TextView contactDetailRequired;

  @NonNull
  public final RelativeLayout contactHotelBtn;

  @NonNull
  public final AppCompatImageView dptCalendar;

  @NonNull
  public final TextView dptDate;

  @NonNull
  public final RelativeLayout dptDateClk;

  @NonNull
  public final TextView dptDateRequired;

  @NonNull
  public final TextView dptTime;

  @NonNull
  public final RelativeLayout dptTimeClk;

  @NonNull
  public final AppCompatImageView dptTimeIcon;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final TextView fromCounty;

  @NonNull
  public final TextView fromLbl;

  @NonNull
  public final RelativeLayout fromSelector;

  @NonNull
  public final AppCompatImageView personIcon;

  @NonNull
  public final RelativeLayout purposeBtn;

  @NonNull
  public final AppCompatImageView swapLocationsBtn;

  @NonNull
  public final ConstraintLayout titleBlock;

  @NonNull
  public final TextView toCity;

  @NonNull
  public final TextView toCounty;

  @NonNull
  public final TextView toLbl;

  @NonNull
  public final RelativeLayout toSelector;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout travelDetailsBtn;

  @NonNull
  public final AppCompatImageView travelDetailsIcon;

  @NonNull
  public final AppCompatImageView travelIcon;

  @NonNull
  public final TextView travelModeDescription;

  @NonNull
  public final TextView travelModeDetailRequired;

  @NonNull
  public final TextView travelModeDetails;

  @NonNull
  public final RelativeLayout travelModeSelector;

  @NonNull
  public final AppCompatImageView travelPurposeIcon;

  @NonNull
  public final TextView travelPurposeRequired;

  @NonNull
  public final TextView tripTxt;

  @Bindable
  protected TripV2LegDetailViewModel mViewModel;

  /**
   * Same pattern as mViewModel, for the fragment variable read back by getFragment.
   */
  @Bindable
  protected TripV2LegDetailFragment mFragment;

  /**
   * Takes every view already resolved by the subclass, in the fixed parameter order below, and
   * stores it. _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * this layout's expressions.
   */
  protected FragmentTripV2LegDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTxt, AppCompatImageView arrCalendar, TextView arrDate, RelativeLayout arrDateClk,
      TextView arrDateRequired, TextView arrTime, RelativeLayout arrTimeClk,
      AppCompatImageView arrTimeIcon, TextView arrTimeRequired, AppCompatImageView backBtn,
      RelativeLayout confirmBtn, LinearLayout confirmValidationFailed, TextView confirmValidationOk,
      TextView contactDetailRequired, RelativeLayout contactHotelBtn,
      AppCompatImageView dptCalendar, TextView dptDate, RelativeLayout dptDateClk,
      TextView dptDateRequired, TextView dptTime, RelativeLayout dptTimeClk,
      AppCompatImageView dptTimeIcon, TextView fromCity, TextView fromCounty, TextView fromLbl,
      RelativeLayout fromSelector, AppCompatImageView personIcon, RelativeLayout purposeBtn,
      AppCompatImageView swapLocationsBtn, ConstraintLayout titleBlock, TextView toCity,
      TextView toCounty, TextView toLbl, RelativeLayout toSelector, RelativeLayout topPanel,
      RelativeLayout travelDetailsBtn, AppCompatImageView travelDetailsIcon,
      AppCompatImageView travelIcon, TextView travelModeDescription,
      TextView travelModeDetailRequired, TextView travelModeDetails,
      RelativeLayout travelModeSelector, AppCompatImageView travelPurposeIcon,
      TextView travelPurposeRequired, TextView tripTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTxt = addTxt;
    this.arrCalendar = arrCalendar;
    this.arrDate = arrDate;
    this.arrDateClk = arrDateClk;
    this.arrDateRequired = arrDateRequired;
    this.arrTime = arrTime;
    this.arrTimeClk = arrTimeClk;
    this.arrTimeIcon = arrTimeIcon;
    this.arrTimeRequired = arrTimeRequired;
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.confirmValidationFailed = confirmValidationFailed;
    this.confirmValidationOk = confirmValidationOk;
    this.contactDetailRequired = contactDetailRequired;
    this.contactHotelBtn = contactHotelBtn;
    this.dptCalendar = dptCalendar;
    this.dptDate = dptDate;
    this.dptDateClk = dptDateClk;
    this.dptDateRequired = dptDateRequired;
    this.dptTime = dptTime;
    this.dptTimeClk = dptTimeClk;
    this.dptTimeIcon = dptTimeIcon;
    this.fromCity = fromCity;
    this.fromCounty = fromCounty;
    this.fromLbl = fromLbl;
    this.fromSelector = fromSelector;
    this.personIcon = personIcon;
    this.purposeBtn = purposeBtn;
    this.swapLocationsBtn = swapLocationsBtn;
    this.titleBlock = titleBlock;
    this.toCity = toCity;
    this.toCounty = toCounty;
    this.toLbl = toLbl;
    this.toSelector = toSelector;
    this.topPanel = topPanel;
    this.travelDetailsBtn = travelDetailsBtn;
    this.travelDetailsIcon = travelDetailsIcon;
    this.travelIcon = travelIcon;
    this.travelModeDescription = travelModeDescription;
    this.travelModeDetailRequired = travelModeDetailRequired;
    this.travelModeDetails = travelModeDetails;
    this.travelModeSelector = travelModeSelector;
    this.travelPurposeIcon = travelPurposeIcon;
    this.travelPurposeRequired = travelPurposeRequired;
    this.tripTxt = tripTxt;
  }

  /**
   * The layout-specific subclass implements this; this class only supplies the matching getter.
   */
  public abstract void setViewModel(@Nullable TripV2LegDetailViewModel viewModel);

  @Nullable
  public TripV2LegDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable TripV2LegDetailFragment fragment);

  @Nullable
  public TripV2LegDetailFragment getFragment() {
    return mFragment;
  }

  /**
   * Convenience form that uses DataBindingUtil's default component. root supplies layout
   * parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentTripV2LegDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the caller's component instead of the default, so binding adapters
   * are looked up on that object.
   */
  @Deprecated
  @NonNull
  public static FragmentTripV2LegDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's generic result come back as this binding
    // type without a cast.
    return ViewDataBinding.<FragmentTripV2LegDetailBinding>inflateInternal(inflater, R.layout.fragment_trip_v2_leg_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view gets no layout
   * parameters from a container and the caller must attach it.
   */
  @NonNull
  public static FragmentTripV2LegDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTripV2LegDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTripV2LegDetailBinding>inflateInternal(inflater, R.layout.fragment_trip_v2_leg_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentTripV2LegDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTripV2LegDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast relies on the view having been
    // inflated from fragment_trip_v2_leg_detail.
    return (FragmentTripV2LegDetailBinding)bind(component, view, R.layout.fragment_trip_v2_leg_detail);
  }
}
