package com.ralrarel.scaan.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class FragmentTripV2LegDetailBindingImpl extends FragmentTripV2LegDetailBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression take the slots after the tagged ones.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_block, 33);
        sViewsWithIds.put(R.id.person_icon, 34);
        sViewsWithIds.put(R.id.trip_txt, 35);
        sViewsWithIds.put(R.id.top_panel, 36);
        sViewsWithIds.put(R.id.from_lbl, 37);
        sViewsWithIds.put(R.id.to_lbl, 38);
        sViewsWithIds.put(R.id.dpt_calendar, 39);
        sViewsWithIds.put(R.id.dpt_time_icon, 40);
        sViewsWithIds.put(R.id.arr_calendar, 41);
        sViewsWithIds.put(R.id.arr_time_icon, 42);
        sViewsWithIds.put(R.id.travel_details_icon, 43);
        sViewsWithIds.put(R.id.travel_mode_details, 44);
        sViewsWithIds.put(R.id.travel_purpose_icon, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks, indexed by source id 1 to 13
    @Nullable
    private final android.view.View.OnClickListener[] mClickCallbacks = new android.view.View.OnClickListener[14];

    public FragmentTripV2LegDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots: the root (0), tagged views 1 to 32 and the id-only views 33 to 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentTripV2LegDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 observed fields, the viewModel LiveData listed in the flag mapping below.
        super(bindingComponent, root, 21
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding_N tags used to find the bound views are cleared.
        for (int i = 1; i <= 32; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // listeners
        for (int i = 1; i <= 13; i++) {
            mClickCallbacks[i] = new com.ralrarel.scaan.generated.callback.OnClickListener(this, i);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 23 lies in every block's mask, so the whole layout is bound.
                mDirtyFlags = 0x800000L;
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
        if (2 == variableId) {
            setFragment((com.ralrarel.scaan.controller.TripV2LegDetailFragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.ralrarel.scaan.controller.TripV2LegDetailFragment Fragment) {
        // Click handlers read mFragment when clicked, so no view needs rebinding.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400000 is in every field's mask: a new viewModel rereads and re-registers all.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; fieldId 0 is a new value.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 21) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & ((1L << localFieldId) | 0xc00000L)) != 0;
    }

    private <T> T read(int localFieldId, @Nullable androidx.lifecycle.LiveData<T> liveData) {
        // Runs with a null LiveData too, which drops the observer of an earlier viewModel.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    /**
     * Valid uses @array/form_border_stroke entry 0 as the box background, invalid entry 1 and shows
     * the "required" text.
     */
    private static void bindValid(ViewGroup box, @Nullable View required, java.lang.Boolean valid) {
        com.ralrarel.scaan.bindings.SetValidBackground.SetValiatedBackground(box, valid, box.getResources().obtainTypedArray(R.array.form_border_stroke));
        if (required != null) {
            com.ralrarel.scaan.bindings.IsVisible.setVisible(required, !androidx.databinding.ViewDataBinding.safeUnbox(valid));
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel viewModel = mViewModel;
        boolean vm = viewModel != null;

        if (changed(dirtyFlags, 0)) {
            // @array/trip_leg_detail_title[viewModel.title]: 0 edits a leg, 1 adds one
            int title = androidx.databinding.ViewDataBinding.safeUnbox(read(0, vm ? viewModel.title : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addTxt, getFromArray(this.addTxt.getResources().getStringArray(R.array.trip_leg_detail_title), title));
        }
        if (changed(dirtyFlags, 1)) {
            int mode = androidx.databinding.ViewDataBinding.safeUnbox(read(1, vm ? viewModel.travelMode : null));
            com.ralrarel.scaan.bindings.SetImage.setImageResource(this.travelIcon, mode, this.travelIcon.getResources().obtainTypedArray(R.array.travel_icons));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelModeDescription, getFromArray(this.travelModeDescription.getResources().getStringArray(R.array.transportation_types), mode));
        }
        if (changed(dirtyFlags, 2)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromCity, read(2, vm ? viewModel.fromCity : null));
        }
        if (changed(dirtyFlags, 3)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromCounty, read(3, vm ? viewModel.fromCountry : null));
        }
        if (changed(dirtyFlags, 4)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toCity, read(4, vm ? viewModel.toCity : null));
        }
        if (changed(dirtyFlags, 5)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toCounty, read(5, vm ? viewModel.toCountry : null));
        }
        if (changed(dirtyFlags, 6)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dptDate, read(6, vm ? viewModel.dptDate : null));
        }
        if (changed(dirtyFlags, 7)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dptTime, read(7, vm ? viewModel.dptTime : null));
        }
        if (changed(dirtyFlags, 8)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrDate, read(8, vm ? viewModel.arrDate : null));
        }
        if (changed(dirtyFlags, 9)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrTime, read(9, vm ? viewModel.arrTime : null));
        }
        if (changed(dirtyFlags, 10)) {
            // Mode 0 has no transport details, so their button is hidden.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.travelDetailsBtn, androidx.databinding.ViewDataBinding.safeUnbox(read(10, vm ? viewModel.modeDetailsVisible : null)));
        }
        if (changed(dirtyFlags, 11)) {
            bindValid(this.dptDateClk, this.dptDateRequired, read(11, vm ? viewModel.dptDateValid : null));
        }
        if (changed(dirtyFlags, 12)) {
            bindValid(this.dptTimeClk, null, read(12, vm ? viewModel.dptTimeValid : null));
        }
        if (changed(dirtyFlags, 13)) {
            bindValid(this.arrDateClk, this.arrDateRequired, read(13, vm ? viewModel.arrDateValid : null));
        }
        if (changed(dirtyFlags, 14)) {
            bindValid(this.arrTimeClk, this.arrTimeRequired, read(14, vm ? viewModel.arrTimeValid : null));
        }
        if (changed(dirtyFlags, 15)) {
            bindValid(this.contactHotelBtn, this.contactDetailRequired, read(15, vm ? viewModel.contactDetailsValid : null));
        }
        if (changed(dirtyFlags, 16)) {
            bindValid(this.travelDetailsBtn, this.travelModeDetailRequired, read(16, vm ? viewModel.travelModeDetailsValid : null));
        }
        if (changed(dirtyFlags, 17)) {
            bindValid(this.purposeBtn, this.travelPurposeRequired, read(17, vm ? viewModel.purposeTravelValid : null));
        }
        if (changed(dirtyFlags, 18)) {
            bindValid(this.fromSelector, null, read(18, vm ? viewModel.fromCityValid : null));
        }
        if (changed(dirtyFlags, 19)) {
            bindValid(this.toSelector, null, read(19, vm ? viewModel.toCityValid : null));
        }
        if (changed(dirtyFlags, 20)) {
            boolean confirmValid = androidx.databinding.ViewDataBinding.safeUnbox(read(20, vm ? viewModel.confirmBtnValid : null));
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.confirmValidationOk, confirmValid);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.confirmValidationFailed, !confirmValid);
        }
        // Listeners are attached only on a full pass started by invalidateAll.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.backBtn.setOnClickListener(mClickCallbacks[1]);
            this.fromSelector.setOnClickListener(mClickCallbacks[2]);
            this.swapLocationsBtn.setOnClickListener(mClickCallbacks[3]);
            this.toSelector.setOnClickListener(mClickCallbacks[4]);
            this.dptDateClk.setOnClickListener(mClickCallbacks[5]);
            this.dptTimeClk.setOnClickListener(mClickCallbacks[6]);
            this.arrDateClk.setOnClickListener(mClickCallbacks[7]);
            this.arrTimeClk.setOnClickListener(mClickCallbacks[8]);
            this.travelModeSelector.setOnClickListener(mClickCallbacks[9]);
            this.travelDetailsBtn.setOnClickListener(mClickCallbacks[10]);
            this.contactHotelBtn.setOnClickListener(mClickCallbacks[11]);
            this.purposeBtn.setOnClickListener(mClickCallbacks[12]);
            this.confirmBtn.setOnClickListener(mClickCallbacks[13]);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety; a click with its target unset does nothing
        com.ralrarel.scaan.controller.TripV2LegDetailFragment fragment = mFragment;
        com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel viewModel = mViewModel;

        if (sourceId == 3 || sourceId == 13) {
            if (viewModel != null) {
                if (sourceId == 3) viewModel.swapLocations();
                else viewModel.confirmBtn();
            }
            return;
        }
        if (fragment == null) {
            return;
        }
        switch(sourceId) {
            case 1: fragment.onBackPressed(); break;
            // TRAVEL_DIRECTION false picks the departure city, true the arrival city.
            case 2: fragment.selectLocation(false); break;
            case 4: fragment.selectLocation(true); break;
            case 5: fragment.pickDptDate(); break;
            case 6: fragment.pickDptTime(); break;
            case 7: fragment.pickArrDate(); break;
            case 8: fragment.pickArrTime(); break;
            case 9: fragment.setTravelMode(); break;
            case 10: fragment.openTransportModeDetailsDialog(); break;
            case 11: fragment.openContactDetailsDialog(); break;
            case 12: fragment.openTripPurposeDetailsDialog(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.travelMode
        flag 2 (0x4L): viewModel.fromCity
        flag 3 (0x8L): viewModel.fromCountry
        flag 4 (0x10L): viewModel.toCity
        flag 5 (0x20L): viewModel.toCountry
        flag 6 (0x40L): viewModel.dptDate
        flag 7 (0x80L): viewModel.dptTime
        flag 8 (0x100L): viewModel.arrDate
        flag 9 (0x200L): viewModel.arrTime
        flag 10 (0x400L): viewModel.modeDetailsVisible
        flag 11 (0x800L): viewModel.dptDateValid
        flag 12 (0x1000L): viewModel.dptTimeValid
        flag 13 (0x2000L): viewModel.arrDateValid
        flag 14 (0x4000L): viewModel.arrTimeValid
        flag 15 (0x8000L): viewModel.contactDetailsValid
        flag 16 (0x10000L): viewModel.travelModeDetailsValid
        flag 17 (0x20000L): viewModel.purposeTravelValid
        flag 18 (0x40000L): viewModel.fromCityValid
        flag 19 (0x80000L): viewModel.toCityValid
        flag 20 (0x100000L): viewModel.confirmBtnValid
        flag 21 (0x200000L): fragment
        flag 22 (0x400000L): viewModel
        flag 23 (0x800000L): null
    flag mapping end*/
}
