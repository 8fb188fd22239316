/*
 * Wires the add-leg row. executeBindings enables or disables divider2 and the ConstraintLayout in
 * slot 1 from viewModel.enabled, and installs a single click listener when the invalidate bit is
 * set. Clicks go through the OnClickListener wrapper with source id 1 to _internalCallbackOnClick,
 * which passes the view model's id and cellType to parent.cellClickedWithId. Each setter stores
 * its variable, ORs a bit into mDirtyFlags under the lock and requests a rebind, and
 * executeBindings takes and clears those bits.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.generated.callback.OnClickListener;

public class RecycleTripV2DetailAddLegBtnBindingImpl extends RecycleTripV2DetailAddLegBtnBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding tags are found by id and placed in slots 3, 4 and 5; slots 0 to 2
        // come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.link_to_next, 3);
        sViewsWithIds.put(R.id.icon2, 4);
        sViewsWithIds.put(R.id.add_leg_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public RecycleTripV2DetailAddLegBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root LinearLayout, 1 ConstraintLayout, 2 divider2, 3 linkToNext, 4 icon2, 5
        // addLegIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecycleTripV2DetailAddLegBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Only the views that were found by tag have their tags cleared; the id-mapped ones keep
        // theirs.
        this.divider2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // mCallback7 is created just above, before this first invalidate, because the 0x4 branch
        // of executeBindings installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies both the 0x6 enabled mask and the 0x4 listener mask, so
                // a full invalidate reapplies everything.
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
        // 1 is the id of the parent variable, 4 the id of the viewModel variable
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
            // Bit 0x1 is in neither mask that executeBindings tests, so a new parent changes no
            // view; the click handler simply reads the latest mParent.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new view model reapplies the enabled state but does
            // not reinstall the listener.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
        boolean bindingBoolean = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model, bindingBoolean stays false and both views are passed false.
                if (viewModel != null) {
                    // read viewModel.enabled
                    bindingBoolean = viewModel.enabled;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same flag goes to the divider and the clickable container so the two change
            // state together.
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.divider2, bindingBoolean);
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.mboundView1, bindingBoolean);
        }
        // The listener is attached only on an invalidate, because it reads parent and viewModel at
        // click time rather than holding them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
    }
    /**
     * sourceId is not checked because 1 is the only callback id this binding creates.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
        // parent != null
        boolean parentJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        parentJavaLangObjectNull = (parent) != (null);
        // If the parent is null the click is dropped.
        if (parentJavaLangObjectNull) {




            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A parent with a null view model also drops the click, because no id or cellType can
            // be sent.
            if (viewModelJavaLangObjectNull) {


                // For example, a view model with id 7 sends cellClickedWithId(7, its cellType) to
                // the parent current at click time.
                parent.cellClickedWithId(viewModel.id, viewModel.cellType);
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
