/*
 * Fills one trip summary row from its TripSummaryCellViewModel and routes the row's events to the
 * parent. executeBindings copies the departure date, stop count, status text, itinerary, editable
 * flag and status colour into the views. On a full bind it also attaches a click listener to the
 * root and a popup menu to menu. Both setters only flag mDirtyFlags and request a rebind, and no
 * LiveData or observable field is watched, so the screen changes only when a new view model is set
 * or all bindings are invalidated. Row clicks and menu actions reach the parent with the view
 * model's id.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class RecycleTripSummaryCellBindingImpl extends RecycleTripSummaryCellBinding implements com.ralrarel.scaan.generated.callback.ISetInteger.Listener, com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all seven views through their binding tags, which is
        // why each of them has its tag cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger mCellActionCallback;
    @Nullable
    private final android.view.View.OnClickListener mCellOnClickListener;

    public RecycleTripSummaryCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecycleTripSummaryCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.departureDate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.menu.setTag(null);
        this.statusDisc.setTag(null);
        setRootTag(root);
        // listeners
        mCellActionCallback = new com.ralrarel.scaan.generated.callback.ISetInteger(this, 2);
        mCellOnClickListener = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings (0x6 and 0x4), so this one bit
                // triggers a full bind.
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 4 are the parent and viewModel variables. Any other id returns false, so
        // callers know the layout lacks that variable.
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParent(@Nullable com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // 0x1 is in neither mask of executeBindings, so a new parent updates no view; the
            // handlers read mParent only when an event fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls within mask 0x6, so all six row values are reread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change notice can require a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent parent = mParent;
        java.lang.String viewModelDepartureDate = null;
        boolean viewModelEditable = false;
        int viewModelStatus = 0;
        android.text.Spanned viewModelItinerary = null;
        int viewModelStatusColor = 0;
        int viewModelStops = 0;
        java.lang.String tripStatusText = null;
        java.lang.String numStopsText = null;
        com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel viewModel = mViewModel;

        // status indexes the trip_status string array through getFromArray, which yields null for
        // an index outside the array. stops both picks the plural form of trip_summary_num_stops
        // and fills its format argument; with stops = 3, the form for 3 is chosen and formatted
        // with 3.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, every value keeps its default: null strings, false, and
                // 0 for status, colour and stops. Status 0 then selects the first trip_status
                // entry, and the plural is resolved for a count of 0.
                if (viewModel != null) {
                    // read viewModel.departureDate
                    viewModelDepartureDate = viewModel.getDepartureDate();
                    // read viewModel.editable
                    viewModelEditable = viewModel.editable;
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                    // read viewModel.itinerary
                    viewModelItinerary = viewModel.getItinerary();
                    // read viewModel.statusColor
                    viewModelStatusColor = viewModel.getStatusColor();
                    // read viewModel.stops
                    viewModelStops = viewModel.getStops();
                }


                // read the trip_status entry for viewModel.status
                tripStatusText = getFromArray(mboundView5.getResources().getStringArray(R.array.trip_status), viewModelStatus);
                mboundView2.getResources().getQuantityString(R.plurals.trip_summary_num_stops, viewModelStops, viewModelStops);
                // read the trip_summary_num_stops plural for viewModel.stops
                numStopsText = mboundView2.getResources().getQuantityString(R.plurals.trip_summary_num_stops, viewModelStops, viewModelStops);
        }
            // TextViewBindingAdapter.setText skips the update when the new text equals the text
            // already shown.
            if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, numStopsText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tripStatusText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelItinerary);
                // menu's enabled state follows editable, and statusDisc is tinted with the
                // statusColor int.
                com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.menu, viewModelEditable);
                com.ralrarel.scaan.bindings.TintVectorImage.TintImageVector(this.statusDisc, viewModelStatusColor);
            }
        // The listener and the menu actions do not depend on either variable, so they are set only
        // when 0x4 is present: on the constructor's invalidateAll or any later one.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCellOnClickListener);
            com.ralrarel.scaan.bindings.PopupMenu.setPopupMenu(this.menu, this.menu.getResources().getStringArray(R.array.trip_cell_actions), (androidx.lifecycle.MediatorLiveData) null, mCellActionCallback,0);
        }
    }
    // callback impls
    public final void _internalCallbackSetInteger(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // parent != null
        boolean parentJavaLangObjectNull = false;
        // parent
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent parent = mParent;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel viewModel = mViewModel;



        // The action is forwarded only when both the parent and the view model are bound. The int
        // delivered by the ISetInteger wrapper is passed on unchanged, together with the view
        // model's id.
        parentJavaLangObjectNull = (parent) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (parentJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {

                parent.cellClickedActionWithId(viewModel.id, callbackArg_0);
            }
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parent != null
        boolean parentJavaLangObjectNull = false;
        // parent
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent parent = mParent;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel viewModel = mViewModel;
        // viewModel.editable
        boolean viewModelEditable = false;



        // Row taps forward the id and the editable flag as read at click time, not as of the last
        // bind; nothing happens if the parent or the view model is missing.
        parentJavaLangObjectNull = (parent) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (parentJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {

                    // read viewModel.editable
                    viewModelEditable = viewModel.editable;

                parent.cellClickedWithId(viewModel.id, viewModelEditable);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
