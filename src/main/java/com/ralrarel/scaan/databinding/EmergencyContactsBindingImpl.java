/*
 * Binds the emergency contacts screen to an EmergencyContactsViewModel through three LiveData
 * fields. `hasContacts` toggles between the RecyclerView and the empty-state text, `contactList`
 * feeds the RecyclerView, and `isLoading` drives the SwipeRefreshLayout spinner; a pull-to-refresh
 * calls the view model's `refresh`. Each LiveData is registered under local field id 0, 1 or 2,
 * and a change sets dirty bit 0x1, 0x2 or 0x4 in `onFieldChange`. `setViewModel` sets 0x10 and
 * `invalidateAll` sets 0x20, which reach every group through the masks 0x31, 0x32 and 0x34. The
 * parent variable is only stored.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class EmergencyContactsBindingImpl extends EmergencyContactsBinding implements com.ralrarel.scaan.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's `invalidateAll` replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback15;

    public EmergencyContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped: the root RelativeLayout at index 0, the SwipeRefreshLayout
        // at 1, the RecyclerView at 2 and the `noContacts` TextView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmergencyContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observed-field slots 0 to 2 that `updateLiveDataRegistration` uses for
        // `hasContacts`, `contactList` and `isLoading`.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.noContacts.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.ralrarel.scaan.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes the 0x31, 0x32 and 0x34 masks and the listener check, so a
                // single pass refreshes every view.
                mDirtyFlags = 0x20L;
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
        // variable ids: 1 = parent, 4 = viewModel
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.controller.EmergencyContactsFragmentV2) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.controller.EmergencyContactsFragmentV2 Parent) {
        // No dirty bit, property notification or rebind is raised here, and `executeBindings`
        // never reads `mParent`.
        this.mParent = Parent;
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all three group masks, so every LiveData is re-read and re-registered
            // against the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateLiveDataRegistration`; any other slot returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasContacts((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContactList((androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasContacts(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelHasContacts, int fieldId) {
        // Only `fieldId` 0 counts as a change; returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactList(androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>> ViewModelContactList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change that arrives during the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelHasContacts = null;
        boolean viewModelHasContactsInv = false;
        java.lang.Boolean viewModelHasContactsGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>> viewModelContactList = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasContactsGetValueGetBoolean = null;
        java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell> viewModelContactListGetValue = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasContactsGetValue = false;
        android.content.res.TypedArray emergencyContactsLayouts = null;
        android.content.res.Resources mboundView2AndroidResourcesObtainTypedArrayR1emergencycontactslayouts = null;
        java.lang.Boolean viewModelIsLoadingGetValueGetBoolean = null;

        // 0x37 is the union of every bit the three groups below test, so a pass with none of them
        // set skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 matches a `hasContacts` change (0x1), a new view model (0x10) or a full
            // invalidation (0x20). For example, a `hasContacts` update alone gives flags 0x1,
            // which passes this mask but not 0x32 or 0x34, so only the visibility is recomputed.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasContacts
                    viewModelHasContacts = viewModel.hasContacts;
                }
                // Called even with null, so a replaced or null view model re-points or clears slot
                // 0 instead of leaving the old LiveData observed.
                updateLiveDataRegistration(0, viewModelHasContacts);
                if (viewModelHasContacts != null) {
                    // read viewModel.hasContacts.getValue()
                    viewModelHasContactsGetValue = viewModelHasContacts.getValue();
                }


                // read ViewModelHasContacts.getValue()
                viewModelHasContactsGetValueGetBoolean = viewModelHasContactsGetValue;
                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHasContacts.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasContactsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasContactsGetValueGetBoolean);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHasContacts.getValue())
                viewModelHasContactsInv = (androidxDatabindingViewDataBindingSafeUnboxViewModelHasContactsGetValue) ? false : true;
            }

            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactList
                    viewModelContactList = viewModel.contactList;
                }
                // Slot 1 is re-pointed the same way for the contact list.
                updateLiveDataRegistration(1, viewModelContactList);


                // A fresh TypedArray of `R.array.emergency_contacts_layouts` is obtained on every
                // pass that enters this group, and it goes to `setListData` together with the
                // list.
                if (viewModelContactList != null) {
                    // read viewModel.contactList.getValue()
                    viewModelContactListGetValue = viewModelContactList.getValue();
                }
                // read mboundView2.getResources()
                mboundView2AndroidResourcesObtainTypedArrayR1emergencycontactslayouts = mboundView2.getResources();
                // read mboundView2.getResources().obtainTypedArray(R.array.emergency_contacts_layouts)
                emergencyContactsLayouts = mboundView2AndroidResourcesObtainTypedArrayR1emergencycontactslayouts.obtainTypedArray(R.array.emergency_contacts_layouts);
            }

            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Slot 2 is re-pointed the same way for the loading flag.
                updateLiveDataRegistration(2, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read ViewModelIsLoading.getValue()
                viewModelIsLoadingGetValueGetBoolean = viewModelIsLoadingGetValue;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The list and the empty text always get opposite values; a null `hasContacts` value
            // unboxes to false, which gives the list false and `noContacts` true.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelHasContactsGetValue);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.noContacts, viewModelHasContactsInv);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The LiveData itself, not its current value, is passed along with the layouts array
            // and the view model.
            com.ralrarel.scaan.bindings.RecyclerSetList.setListData(this.mboundView2, viewModelContactList, emergencyContactsLayouts, viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null `isLoading` value unboxes to false, which stops the spinner.
            this.swipeRefresh.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValueGetBoolean));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-invalidation bit attaches the listener, so it is set on the first pass
            // after construction.
            this.swipeRefresh.setOnRefreshListener(mCallback15);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean parentJavaLangObjectNull = false;



        parentJavaLangObjectNull = (viewModel) != (null);
        // A refresh with no view model does nothing, and the spinner stays in whatever state the
        // view set when the pull started.
        if (parentJavaLangObjectNull) {



            viewModel.refresh();
        }
    }
}
