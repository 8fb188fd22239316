/*
 * Binds a TripSummaryCellViewModel to a two-view row: a LinearLayout root whose background color
 * depends on the view model's date, and a TextView that shows that date. setViewModel and
 * invalidateAll set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, reads the date once and pushes the color and
 * text to the views. Fields of the view model are not observed, so changing date in place shows
 * only after another setViewModel or invalidateAll.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class RecycleTripSummaryMonthHeaderBindingImpl extends RecycleTripSummaryMonthHeaderBinding {

    /**
     * With no included layouts and no id lookup table, mapBindings fills its array only from the
     * views tagged in the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RecycleTripSummaryMonthHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: index 0 is the root LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecycleTripSummaryMonthHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 0x2 falls inside the 0x3 mask that
                // executeBindings tests, so any pending view model bit is covered by the same
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 4, so callers can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so a bind that sees the bit also sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Copying and clearing under the lock means a setter that runs during the bind sets
            // fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel viewModel = mViewModel;
        int colorInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves viewModelDate null. Traced through the choice below:
                // null gives tripSummaryTitle, "" gives tripBackground, and any other text, such
                // as "March", gives tripSummaryTitle.
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                }


                // read viewModel.date.equals("") ? @color/tripBackground : @color/tripSummaryTitle
                colorInt = ((viewModelDate)!= null) ? (((viewModelDate).equals(""))) ? getColorFromResource(mboundView0, R.color.tripBackground) : getColorFromResource(mboundView0, R.color.tripSummaryTitle) : getColorFromResource(mboundView0, R.color.tripSummaryTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen color int is wrapped as a drawable because setBackground takes a
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            // A null date leaves the header text empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
