/*
 * Builds the leg header text from a LegHeader model. setViewModel stores the model, sets dirty bit
 * 0x1, notifies property 4 and queues a rebind. When bit 0x1 or 0x2 is set, executeBindings reads
 * the model's fields and turns them into strings. Each string comes from a string resource, taken
 * from the resources of the view that will show it. The official flag chooses between two fixed
 * strings, and the other four views get format strings filled with two model values each. The
 * dates view is held privately and has no public field.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;

public class RecycleTripV2NonEditLegHeaderBindingImpl extends RecycleTripV2NonEditLegHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all six views are located by binding tags, not by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public RecycleTripV2NonEditLegHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, official 1, from 2, to 3, transportMode 4 and the dates view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecycleTripV2NonEditLegHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is from, official, to, transportMode, so the slots are taken out of
        // numeric order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.from.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The dates view is kept in a private field because the superclass exposes no field for
        // it.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.official.setTag(null);
        this.to.setTag(null);
        this.transportMode.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame fills the header with text even if no model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full recompute; bit 0x1 marks a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // Only id 4 is accepted, and it is cast to LegHeader; setVariable returns false for
            // any other id.
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.LegHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.LegHeader ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock so it cannot be lost to a concurrent clear in executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear are done together under the lock, so any change made during binding
            // sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToCountry = null;
        java.lang.String viewModelTransportMode = null;
        java.lang.String officialOfficialMboundView1AndroidStringTripSumTripUnofficial = null;
        java.lang.String viewModelTransportRef = null;
        java.lang.String viewModelFrmCity = null;
        java.lang.String viewModelToCity = null;
        java.lang.String viewModelDptDateTime = null;
        java.lang.String viewModelFrmCountry = null;
        java.lang.String transportTripTransportViewModelTransportModeViewModelTransportRef = null;
        com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.LegHeader viewModel = mViewModel;
        java.lang.String mboundView5DatesTripSumDatesViewModelDptDateTimeViewModelArrDateTime = null;
        java.lang.String viewModelArrDateTime = null;
        java.lang.String toToCityToCountryTripSumToViewModelToCityViewModelToCountry = null;
        java.lang.String fromFromCityFromCountryTripSumFromViewModelFrmCityViewModelFrmCountry = null;
        // Holds the model's official flag; it stays false when the model is null.
        boolean officialJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model every string argument stays null and the official flag stays
                // false.
                if (viewModel != null) {
                    // read viewModel.toCountry
                    viewModelToCountry = viewModel.toCountry;
                    // read viewModel.transportMode
                    viewModelTransportMode = viewModel.transportMode;
                    // read viewModel.official
                    officialJavaLangObjectNull = viewModel.official;
                    // read viewModel.transportRef
                    viewModelTransportRef = viewModel.transportRef;
                    // read viewModel.frmCity
                    viewModelFrmCity = viewModel.frmCity;
                    // read viewModel.toCity
                    viewModelToCity = viewModel.toCity;
                    // read viewModel.dptDateTime
                    viewModelDptDateTime = viewModel.dptDateTime;
                    // read viewModel.frmCountry
                    viewModelFrmCountry = viewModel.frmCountry;
                    // read viewModel.arrDateTime
                    viewModelArrDateTime = viewModel.arrDateTime;
                }
            // These bits are set only on the local copy of the flags and record which branch of
            // the official flag was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(officialJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                        // For example, official true shows R.string.trip_sum_trip_official and
                        // false shows the unofficial string; a null model therefore shows the
                        // unofficial text.
                        officialOfficialMboundView1AndroidStringTripSumTripUnofficial = officialJavaLangObjectNull
                                ? official.getResources().getString(R.string.trip_sum_trip_official)
                                : official.getResources().getString(R.string.trip_sum_trip_unofficial);
                // Transport mode and reference fill the trip_sum_trip_transport format in that
                // order; the to and from lines below follow the same city-then-country pattern.
                transportTripTransportViewModelTransportModeViewModelTransportRef = transportMode.getResources().getString(R.string.trip_sum_trip_transport, viewModelTransportMode, viewModelTransportRef);
                toToCityToCountryTripSumToViewModelToCityViewModelToCountry = to.getResources().getString(R.string.trip_sum_to, viewModelToCity, viewModelToCountry);
                fromFromCityFromCountryTripSumFromViewModelFrmCityViewModelFrmCountry = from.getResources().getString(R.string.trip_sum_from, viewModelFrmCity, viewModelFrmCountry);
                // Departure then arrival date-times fill the trip_sum_dates format shown in the
                // private dates view.
                mboundView5DatesTripSumDatesViewModelDptDateTimeViewModelArrDateTime = mboundView5.getResources().getString(R.string.trip_sum_dates, viewModelDptDateTime, viewModelArrDateTime);
        }
        // The write uses the same mask as the compute, so text is only set after the strings have
        // been rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, fromFromCityFromCountryTripSumFromViewModelFrmCityViewModelFrmCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5DatesTripSumDatesViewModelDptDateTimeViewModelArrDateTime);
            // Receives the official or unofficial string chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.official, officialOfficialMboundView1AndroidStringTripSumTripUnofficial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.to, toToCityToCountryTripSumToViewModelToCityViewModelToCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transportMode, transportTripTransportViewModelTransportModeViewModelTransportRef);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
