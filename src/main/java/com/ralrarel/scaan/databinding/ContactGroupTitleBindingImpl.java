/*
 * Binds the `contact_group_title` layout, whose root is a single TextView that shows the
 * ContactCellViewModel's `display` string. `setViewModel` sets bit 0x1 and `invalidateAll` sets
 * 0x2, and each requests a rebind. `executeBindings` then takes and clears the flags under the
 * lock and rewrites the text when either bit is set. No LiveData or observable field is watched,
 * so the text changes only through those two calls.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactGroupTitleBindingImpl extends ContactGroupTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; `invalidateAll` in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ContactGroupTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has only one bound view, the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContactGroupTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // The tag was only needed for lookup, so it is cleared once the view is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 alone passes the 0x3 mask in
                // `executeBindings`.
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
        // variable id 4 = viewModel
        if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.ContactCellViewModel) variable);
        }
        else {
            // Only id 4 belongs to this layout; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.ContactCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is within the 0x3 mask, so the next pass rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent setter re-mark the flags for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.viewmodels.ContactCellViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplay = null;

        // The 0x3 mask matches a new view model (0x1) or a full invalidation (0x2); a flag value
        // of 0 skips the text update entirely.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves the string null, and null is passed to the text
                // adapter.
                if (viewModel != null) {
                    // read viewModel.display
                    viewModelDisplay = viewModel.display;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelDisplay);
        }
    }
}
