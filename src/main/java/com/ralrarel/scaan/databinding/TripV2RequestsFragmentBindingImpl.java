/*
 * Connects a trip requests screen layout to a TripV2RequestsViewModel and to a parent that can add
 * trips. Five LiveData of the view model are observed in slots 0 to 4, and each of their changes,
 * as well as setParent, setViewModel and invalidateAll, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, reads only the values whose bits are
 * set, and updates the filter label, the trip list, the list and message visibility, the add
 * button and the refresh spinner. User actions come back through three callback objects: refresh
 * and filter choice go to the view model, and the add button goes to the parent, each only while
 * that target is non-null.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;

/**
 * Acts as its own listener for the three callback wrappers, so every refresh, filter pick and add
 * click ends in one of the _internalCallback methods below.
 */
public class TripV2RequestsFragmentBindingImpl extends TripV2RequestsFragmentBinding implements com.ralrarel.scaan.generated.callback.ISetInteger.Listener, com.ralrarel.scaan.generated.callback.OnClickListener.Listener, com.ralrarel.scaan.generated.callback.OnRefreshListener.Listener {

    /**
     * Stays null because the layout's bindings need no included-layout mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 10 hold vertical_bar, drop_down and break_line, which take no expressions;
        // slots 0 to 7 are the bound views located by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vertical_bar, 8);
        sViewsWithIds.put(R.id.drop_down, 9);
        sViewsWithIds.put(R.id.break_line, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The RecyclerView that shows the filtered trips; setListData and the list visibility both
     * target it.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    /**
     * The text shown when the service is authorised and the filtered list is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * The text shown only when the trip service is not authorised.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // callbacks
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback17;
    /**
     * Passed to the filter popup menu; a chosen index arrives in _internalCallbackSetInteger.
     */
    @Nullable
    private final com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger mCallback16;
    /**
     * Attached to the floating add button, which leads to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * The 11 must match the array size, because slots 0 to 10 are read by the private constructor.
     */
    public TripV2RequestsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TripV2RequestsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching cases 0 to 4 of onFieldChange;
        // each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clearing the binding tags marks these views as already mapped; setRootTag then links the
        // root view to this binding.
        this.filterGroup.setTag(null);
        this.filterText.setTag(null);
        this.floatingAddButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.ralrarel.scaan.generated.callback.OnRefreshListener(this, 2);
        // Ids 2, 1 and 3 are passed to the wrappers with this binding as listener; the callbacks
        // below ignore the id, since each wrapper kind has one use here.
        mCallback16 = new com.ralrarel.scaan.generated.callback.ISetInteger(this, 1);
        mCallback18 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 3);
        // Runs after the callbacks are assigned, so the first 0x80 pass has non-null listeners to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings, so a full pass rebinds
                // every view and re-attaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from the moment any bit is set until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 (parent) and 4 (viewModel) are handled; any other id returns false so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        // 1: parent
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent) variable);
        }
        // 4: viewModel
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent Parent) {
        // Bit 0x20 appears only in mask 0xe2, so a new parent redoes just the list adapter
        // binding.
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel ViewModel) {
        // Bit 0x40 is in every data mask, so a new view model re-registers all five LiveData and
        // rereads every value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilter((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFilteredList((androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTripServiceAuthorised((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAddTrip((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilter(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelFilter, int fieldId) {
        // A LiveData reports fieldId 0; any other id is not treated as a change and leaves the
        // flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelFilteredList(androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel>> ViewModelFilteredList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelTripServiceAuthorised(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelTripServiceAuthorised, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelAddTrip(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelAddTrip, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFilterGetValueJavaLangObjectNullViewModelFilterGetValue0 = null;
        java.lang.Integer viewModelFilterGetValue = null;
        int safeUnboxViewModelFilter = 0;
        java.util.List<com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel> viewModelFilteredListGetValue = null;
        java.lang.Boolean viewModelTripServiceAuthorisedGetValue = null;
        boolean boxViewModelTripServiceAuthorised1 = false;
        boolean notViewModelTripServiceAuthorised = false;
        java.lang.Boolean viewModelAddTripGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAddTrip2 = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelFilter = null;
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent parent = mParent;
        com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel>> viewModelFilteredListGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelTripServiceAuthorised = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelAddTrip = null;
        boolean viewModelFilteredListGetValueJavaLangObjectNullViewModelFilteredListGetValueIsEmpty = false;
        boolean viewModelFilteredListNotEmpty = false;
        boolean listVisible = false;
        boolean emptyTextVisible = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading4 = false;

        // Skips all reads when none of the bits 0x1 to 0x80 are set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is filter, viewModel or full invalidation; a null view model or null
            // filter value is unboxed to 0, so index 0 of trip_status is requested.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filter
                        viewModelFilter = viewModel.filter;
                    }
                    // Moves observation of slot 0 to the current filter LiveData, or drops it when
                    // the view model is null.
                    updateLiveDataRegistration(0, viewModelFilter);


                    if (viewModelFilter != null) {
                        // read viewModel.filter.getValue()
                        viewModelFilterGetValue = viewModelFilter.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.filter.getValue())
                    safeUnboxViewModelFilter = ViewDataBinding.safeUnbox(viewModelFilterGetValue);

                    // read getFromArray(filterText.getResources().getStringArray(R.array.trip_status), ViewDataBinding.safeUnbox(viewModel.filter.getValue()))
                    viewModelFilterGetValueJavaLangObjectNullViewModelFilterGetValue0 = getFromArray(filterText.getResources().getStringArray(R.array.trip_status), safeUnboxViewModelFilter);
            }
            // Mask 0xe2 adds the parent bit because setListData needs both the LiveData and the
            // parent.
            if ((dirtyFlags & 0xe2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filteredList
                        viewModelFilteredListGetValueJavaLangObjectNull = viewModel.filteredList;
                    }
                    updateLiveDataRegistration(1, viewModelFilteredListGetValueJavaLangObjectNull);


                    // The list value itself is only needed for data changes (0xc2); a parent-only
                    // change rebinds the adapter without reading it.
                    if ((dirtyFlags & 0xc2L) != 0 && viewModelFilteredListGetValueJavaLangObjectNull != null) {
                        // read viewModel.filteredList.getValue()
                        viewModelFilteredListGetValue = viewModelFilteredListGetValueJavaLangObjectNull.getValue();
                    }
            }
            // Includes the list bit 0x2 because list visibility depends on both the authorisation
            // and the list, so either change rereads authorisation.
            if ((dirtyFlags & 0xc6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tripServiceAuthorised
                        viewModelTripServiceAuthorised = viewModel.tripServiceAuthorised;
                    }
                    updateLiveDataRegistration(2, viewModelTripServiceAuthorised);


                    if (viewModelTripServiceAuthorised != null) {
                        // read viewModel.tripServiceAuthorised.getValue()
                        viewModelTripServiceAuthorisedGetValue = viewModelTripServiceAuthorised.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.tripServiceAuthorised.getValue())
                    boxViewModelTripServiceAuthorised1 = ViewDataBinding.safeUnbox(viewModelTripServiceAuthorisedGetValue);

                    // The negation feeds only the unauthorised text, which is updated under 0xc4.
                    if ((dirtyFlags & 0xc4L) != 0) {
                        // read !ViewDataBinding.safeUnbox(viewModel.tripServiceAuthorised.getValue())
                        notViewModelTripServiceAuthorised = !boxViewModelTripServiceAuthorised1;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addTrip
                        viewModelAddTrip = viewModel.addTrip;
                    }
                    updateLiveDataRegistration(3, viewModelAddTrip);


                    if (viewModelAddTrip != null) {
                        // read viewModel.addTrip.getValue()
                        viewModelAddTripGetValue = viewModelAddTrip.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.addTrip.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAddTrip2 = ViewDataBinding.safeUnbox(viewModelAddTripGetValue);
            }
            // A null isLoading value unboxes to false, which stops the refresh spinner.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateLiveDataRegistration(4, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading4 = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            }
        }

        if ((dirtyFlags & 0xc6L) != 0) {

                // Picks the branch bits: authorised sets 0x200 and 0x800, which opens the
                // emptiness check below; otherwise 0x100 and 0x400 are set and emptiness stays
                // false.
                if (boxViewModelTripServiceAuthorised1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
        }

        // the emptiness of the list is only needed while the trip service is authorised
        if ((dirtyFlags & 0xa00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filteredList
                    viewModelFilteredListGetValueJavaLangObjectNull = viewModel.filteredList;
                }
                // If only the authorisation bit changed, the 0xe2 block was skipped, so the list
                // is fetched and registered in slot 1 here.
                updateLiveDataRegistration(1, viewModelFilteredListGetValueJavaLangObjectNull);


                if (viewModelFilteredListGetValueJavaLangObjectNull != null) {
                    // read viewModel.filteredList.getValue()
                    viewModelFilteredListGetValue = viewModelFilteredListGetValueJavaLangObjectNull.getValue();
                }
                // A null list value leaves isEmpty false, which makes it count as non-empty below.
                if (viewModelFilteredListGetValue != null) {
                    // read viewModel.filteredList.getValue().isEmpty()
                    viewModelFilteredListGetValueJavaLangObjectNullViewModelFilteredListGetValueIsEmpty = viewModelFilteredListGetValue.isEmpty();
                }
                // On the authorised path 0x800 is always set alongside 0x200, so the non-empty
                // flag is derived whenever emptiness was read.
                if ((dirtyFlags & 0x800L) != 0) {
                    viewModelFilteredListNotEmpty = !viewModelFilteredListGetValueJavaLangObjectNullViewModelFilteredListGetValueIsEmpty;
                }
        }

        // Example: authorised with an empty list gives listVisible false and emptyTextVisible
        // true; not authorised gives both false, and only mboundView6 shows.
        if ((dirtyFlags & 0xc6L) != 0) {
                // the list and the empty text are only shown while the trip service is authorised
                listVisible = boxViewModelTripServiceAuthorised1 && viewModelFilteredListNotEmpty;
                emptyTextVisible = boxViewModelTripServiceAuthorised1 && viewModelFilteredListGetValueJavaLangObjectNullViewModelFilteredListGetValueIsEmpty;
        }

        if ((dirtyFlags & 0xc1L) != 0) {
                // Runs only when the filter or view model changed, so the label tracks the
                // selected index.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelFilterGetValueJavaLangObjectNullViewModelFilterGetValue0);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
                // Receives the LiveData itself, not its value, together with the parent.
                com.ralrarel.scaan.bindings.RecyclerSetList.setListData(this.mboundView4, viewModelFilteredListGetValueJavaLangObjectNull, parent);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                // The filter group is enabled only while authorised, and the unauthorised text
                // shows exactly when it is disabled.
                com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.filterGroup, boxViewModelTripServiceAuthorised1);
                com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView6, notViewModelTripServiceAuthorised);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                // The add button shows only when addTrip holds true; null counts as false.
                com.ralrarel.scaan.bindings.IsVisible.setVisible(this.floatingAddButton, androidxDatabindingViewDataBindingSafeUnboxViewModelAddTrip2);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
                com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView4, listVisible);
                com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView5, emptyTextVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // Drives the spinner from isLoading, so a refresh stops showing only when the view
                // model clears that value.
                this.swipeRefresh.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading4);
        }
        // Only a full invalidation sets 0x80, so the popup menu and the two listeners are attached
        // once per invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

                // The menu lists trip_status entries, gets no LiveData, and reports a selection
                // through mCallback16 into setFilter.
                com.ralrarel.scaan.bindings.PopupMenu.setPopupMenu(this.filterGroup, this.filterGroup.getResources().getStringArray(R.array.trip_status), (androidx.lifecycle.MediatorLiveData) null, (com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger) mCallback16, 0);
                this.floatingAddButton.setOnClickListener(mCallback18);
                this.swipeRefresh.setOnRefreshListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was copied to a local first, so a concurrent setViewModel cannot make it null
        // between this check and the call; with no view model the refresh does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRefresh();
        }
    }
    @Override
    public final void _internalCallbackSetInteger(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The index chosen in the popup menu is passed on unchanged as the new filter.
            viewModel.setFilter(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent parent = mParent;
        // parent != null
        boolean parentJavaLangObjectNull = false;



        // Without a parent the add click does nothing.
        parentJavaLangObjectNull = (parent) != (null);
        if (parentJavaLangObjectNull) {


            // Adding a trip is handled by the parent, not by the view model.
            parent.addNewTrip();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
