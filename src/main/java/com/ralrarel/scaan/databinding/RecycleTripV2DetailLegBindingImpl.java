/*
 * Binds one trip-leg row. It copies the departure, arrival and icon data from a
 * TripV2DetailViewModel into the row's views, and sends row taps and popup-menu picks back to an
 * IRecyclerViewToTripDetailParent. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * that the set bits cover. The click and menu callbacks read the parent and view model at the
 * moment they fire, so a new parent takes effect without any view being rebound.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

/**
 * Acts as the listener for both callback objects it creates, and routes each event to the matching
 * _internalCallback method.
 */
public class RecycleTripV2DetailLegBindingImpl extends RecycleTripV2DetailLegBinding implements com.ralrarel.scaan.generated.callback.ISetInteger.Listener, com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 6 to 11 in the bindings
        // array, after slots 0 to 5 used by the bound views. mapBindings fills the array using
        // these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.link_to_next, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.trip_detail_panel, 9);
        sViewsWithIds.put(R.id.to_lbl, 10);
        sViewsWithIds.put(R.id.menu, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    // callbacks
    @Nullable
    private final com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public RecycleTripV2DetailLegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 12, one slot for each index from 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecycleTripV2DetailLegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the superclass the views it exposes, taken from fixed array slots. The count 0
        // means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Resets the tags on the bound views after mapBindings has read them; setRootTag then ties
        // the root to this binding.
        this.arrLocation.setTag(null);
        this.dptLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.travelLegIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.ralrarel.scaan.generated.callback.ISetInteger(this, 2);
        mCallback13 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value instead of ORing into it. Bit 0x4 passes
                // both the 0x6 view-model test and the 0x4 listener test in executeBindings, so a
                // full invalidate rebinds texts, icon, click listener and popup menu.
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
        // Routes by binding variable id: 1 is the parent and 4 is the view model. Any other id
        // returns false and the value is ignored. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x1 falls outside both masks that executeBindings tests (0x6 and 0x4), so
            // changing only the parent updates no view. For example, 0x1 & 0x6 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings rereads arrivalAt,
            // departFrom and resourceIcon.
            mDirtyFlags |= 0x2L;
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
        // Takes and clears the flags under the lock, so a setter that runs meanwhile sets its bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
        java.lang.String viewModelArrivalAt = null;
        java.lang.String viewModelDepartFrom = null;
        int viewModelResourceIcon = 0;
        int popupMenuDARKSTYLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the texts stay null and the icon index stays 0, so the row is
            // reset rather than left showing a previous leg.
            if (viewModel != null) {
                // read viewModel.arrivalAt
                viewModelArrivalAt = viewModel.arrivalAt;
                // read viewModel.resourceIcon
                viewModelResourceIcon = viewModel.resourceIcon;
                // read viewModel.departFrom
                viewModelDepartFrom = viewModel.departFrom;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // read PopupMenu.DARKSTYLE
            popupMenuDARKSTYLE = com.ralrarel.scaan.bindings.PopupMenu.DARKSTYLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrLocation, viewModelArrivalAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dptLocation, viewModelDepartFrom);
            // The icon index and the travel_icons_large typed array are both handed to
            // SetImage.setImageResource, which uses them to set the image.
            com.ralrarel.scaan.bindings.SetImage.setImageResource(this.travelLegIcon, viewModelResourceIcon, this.travelLegIcon.getResources().obtainTypedArray(R.array.travel_icons_large));
        }
        // Runs only after a full invalidate, such as the one in the constructor. The listener
        // objects never change, so they are attached then rather than on every view-model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback13);

            // Menu labels come from trip_leg_popup_menu, and the picked item is reported through
            // mCallback14. null is passed for the MediatorLiveData argument.
            com.ralrarel.scaan.bindings.PopupMenu.setPopupMenu(this.mboundView5, this.mboundView5.getResources().getStringArray(R.array.trip_leg_popup_menu), (androidx.lifecycle.MediatorLiveData) null, mCallback14, popupMenuDARKSTYLE);
        }
    }
    /**
     * Runs when the popup menu reports an integer and forwards the view model's id with that
     * integer to parent.cellClickedActionWithId. It does nothing if either the parent or the view
     * model is null.
     */
    @Override
    public final void _internalCallbackSetInteger(int callbackId, int arg) {
        // localize variables for thread safety
        // parent
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        // viewModel
        com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // parent != null
        boolean parentJavaLangObjectNull = false;



        parentJavaLangObjectNull = (parent) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (parentJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                parent.cellClickedActionWithId(viewModel.id, arg);
            }
        }
    }
    /**
     * Reports a tap on mboundView1 as parent.cellClickedWithId(id, cellType). For example, a view
     * model with id 7 and cellType 2 yields cellClickedWithId(7, 2). Nothing is sent when the
     * parent or the view model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parent
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        // viewModel
        com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // parent != null
        boolean parentJavaLangObjectNull = false;
        // viewModel.id
        int viewModelId = 0;
        // viewModel.cellType
        int viewModelCellType = 0;



        parentJavaLangObjectNull = (parent) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (parentJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                viewModelId = viewModel.id;
                viewModelCellType = viewModel.cellType;

                parent.cellClickedWithId(viewModelId, viewModelCellType);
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
