/*
 * Binds a contact detail row: two TextViews show the `detail` and `display` strings of a
 * ContactCellViewModel, and a click on the root LinearLayout passes that cell view model to the
 * parent EmergencyContactsViewModel's `call` method. The setters and `invalidateAll` record which
 * inputs changed as bits in `mDirtyFlags` and request a rebind. `executeBindings` later takes and
 * clears those bits under the lock and touches only the views whose inputs changed. The click
 * listener is built once in the constructor and attached on the full-invalidation pass. The click
 * handler reads `mParent` and `mViewModel` at click time, so a new parent takes effect without any
 * view update.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactEntryDetailBindingImpl extends ContactEntryDetailBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's `invalidateAll` call overwrites it with 0x4
     * before any binding pass reads it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ContactEntryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` collects the layout's three tagged views into an array, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactEntryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to locate the views, so they are cleared here.
        this.contactDetail.setTag(null);
        this.contactIdentifier.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone passes both checks in
                // `executeBindings`: 0x6 for the texts and 0x4 for the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a set or invalidation has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = parent, 4 = viewModel
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.ContactCellViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x1 appears in no mask in `executeBindings`, so setting the parent only
            // schedules a pass; the click handler picks up the new parent directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.ContactCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of the 0x6 mask, so the next pass rewrites both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so field changes never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running after the clear
        // sets its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel parent = mParent;
        java.lang.String viewModelDetail = null;
        com.ralrarel.scaan.viewmodels.ContactCellViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplay = null;

        // The 0x6 mask covers a new view model (0x2) and a full invalidation (0x4). For example,
        // after only `setViewModel` the flags are 0x2; 0x2 & 0x6 is nonzero, so the texts update,
        // but 0x2 & 0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model both strings stay null and null is passed to the text
                // adapter for both views.
                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.detail;
                    // read viewModel.display
                    viewModelDisplay = viewModel.display;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactDetail, viewModelDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactIdentifier, viewModelDisplay);
        }
        // Only the full-invalidation bit attaches the listener, which happens on the first pass
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel parent = mParent;
        com.ralrarel.scaan.viewmodels.ContactCellViewModel viewModel = mViewModel;
        // parent != null
        boolean parentJavaLangObjectNull = false;



        // A click with no parent does nothing; a null `viewModel` is still passed to `parent.call`
        // when a parent exists.
        parentJavaLangObjectNull = (parent) != (null);
        if (parentJavaLangObjectNull) {



            parent.call(viewModel);
        }
    }
}
