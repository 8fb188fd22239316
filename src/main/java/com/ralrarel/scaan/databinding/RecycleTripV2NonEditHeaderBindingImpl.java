/*
 * Binds the non-editable trip header by formatting a TripHeader view model into four text views:
 * from place, to place, departure and arrival times, and trip type. Each string comes from a
 * resource format. The trip type is first turned into a label from the trip_trip_types array.
 * setViewModel and invalidateAll set dirty bits, and executeBindings rebuilds all four strings
 * whenever either bit is present.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarel.scaan.R;

public class RecycleTripV2NonEditHeaderBindingImpl extends RecycleTripV2NonEditHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is reached by id alone, so only the five bound views fill the bindings array.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView4;

  public RecycleTripV2NonEditHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: root at 0, tripType at 1, from at 2, to at 3 and the dates text view at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RecycleTripV2NonEditHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array order and parameter order differ: slot 2 is from, slot 3 is to, and slot 1 is
    // tripType.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
    this.from.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.to.setTag(null);
    this.tripType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 passes the 0x3 test in executeBindings, so a full invalidate rebuilds every
      // string.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted. Any other id returns false, and a value of the wrong type
    // throws ClassCastException.
    if (4 == variableId) {
      setViewModel((com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.TripHeader) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable
  com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.TripHeader ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 also passes the 0x3 test, so a new header rebuilds all four strings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Clearing the flags under the lock keeps bits that a concurrent setter adds for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelToCity = null;
    java.lang.String toStringToCityStringCommaSpaceViewModelToCountry = null;
    java.lang.String viewModelFrmCity = null;
    java.lang.String viewModelFrmCountry = null;
    java.lang.String frmStringFromStringCommaSpaceViewModelFrmCountry = null;
    int viewModelTripType = 0;
    java.lang.String utilFromArrayStringResPrimaryTripTypesViewModelTripType = null;
    java.lang.String viewModelToCountry = null;
    java.lang.String tripTypeStringTripTypeStringViewModelTripType = null;
    java.lang.String viewModelDptDateTime = null;
    java.lang.String mboundView4StringDatesStringViewModelDptDateTimeStringViewModelArrDateTime = null;
    com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.TripHeader viewModel = mViewModel;
    java.lang.String viewModelArrDateTime = null;

    // Bits 0x1 (new view model) and 0x2 (full invalidate) both lead here. getFromArray returns
    // null when tripType lies outside trip_trip_types, so the type format receives null instead of
    // throwing. tripType 0, which is also the value with a null view model, picks the first label.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null view model every format argument stays null and tripType stays 0.
      if (viewModel != null) {
        // read viewModel.toCity
        viewModelToCity = viewModel.toCity;
        // read viewModel.toCountry
        viewModelToCountry = viewModel.toCountry;
        // read viewModel.frmCity
        viewModelFrmCity = viewModel.frmCity;
        // read viewModel.frmCountry
        viewModelFrmCountry = viewModel.frmCountry;
        // read viewModel.tripType
        viewModelTripType = viewModel.tripType;
        // read viewModel.dptDateTime
        viewModelDptDateTime = viewModel.dptDateTime;
        // read viewModel.arrDateTime
        viewModelArrDateTime = viewModel.arrDateTime;
      }
      // read @array/trip_trip_types[viewModel.tripType]
      utilFromArrayStringResPrimaryTripTypesViewModelTripType = getFromArray(this.tripType.getResources().getStringArray(R.array.trip_trip_types), viewModelTripType);
      // read @string/trip_sum_to
      toStringToCityStringCommaSpaceViewModelToCountry = this.to.getResources().getString(R.string.trip_sum_to, viewModelToCity, viewModelToCountry);
      // read @string/trip_sum_from
      frmStringFromStringCommaSpaceViewModelFrmCountry = this.from.getResources().getString(R.string.trip_sum_from, viewModelFrmCity, viewModelFrmCountry);
      // read @string/trip_sum_dates
      mboundView4StringDatesStringViewModelDptDateTimeStringViewModelArrDateTime = this.mboundView4.getResources().getString(R.string.trip_sum_dates, viewModelDptDateTime, viewModelArrDateTime);
      // read @string/trip_sum_type
      tripTypeStringTripTypeStringViewModelTripType = this.tripType.getResources().getString(R.string.trip_sum_type, utilFromArrayStringResPrimaryTripTypesViewModelTripType);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // All four strings are set together because each one depends only on the view model.
      TextViewBindingAdapter.setText(this.from, frmStringFromStringCommaSpaceViewModelFrmCountry);
      TextViewBindingAdapter.setText(this.mboundView4, mboundView4StringDatesStringViewModelDptDateTimeStringViewModelArrDateTime);
      TextViewBindingAdapter.setText(this.to, toStringToCityStringCommaSpaceViewModelToCountry);
      TextViewBindingAdapter.setText(this.tripType, tripTypeStringTripTypeStringViewModelTripType);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
