/*
 * Binds the trip detail summary layout to a TripV2DetailSummaryViewModel. The view model's legs,
 * title and isLoading LiveData fields and the parent callback are watched, and each change sets a
 * bit in mDirtyFlags. executeBindings later copies and clears those bits and pushes only the
 * affected values into the views. The leg list goes to the RecyclerView together with the parent,
 * the title index picks a string from a resource array, and the loading state switches visibility
 * and the enabled state of the save and submit buttons. Clicks on back, save and submit all pass
 * through one callback method, which calls the matching view model action.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class TripDetailSummaryFragmentBindingImpl extends TripDetailSummaryFragmentBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, and only title_block is looked up by id, landing in slot 7 of
     * the bindings array; mapBindings fills the other slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_block, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public TripDetailSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has eight slots, indices 0 to 7, which the private constructor casts
        // into the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TripDetailSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData fields registered later through
        // updateLiveDataRegistration, with ids 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Tags are cleared on every bound view once it has been found.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.saveBtn.setTag(null);
        this.submit2Btn.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 2);
        // Forces a first full bind so that listeners, title, list and visibility are set before
        // any variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 alone matches every mask in
                // executeBindings, so it triggers a full pass, and any earlier bits are dropped
                // because that pass recomputes everything anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller learns this layout has no such variable; a
        // value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParent(@Nullable com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x8 belongs only to mask 0x39, so a new parent reruns just the leg list binding,
            // which passes parent along.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x39, 0x32 and 0x34, so a new view model rereads all three
            // LiveData fields and re-registers observers on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids passed to updateLiveDataRegistration: 0 is legs, 1 is title
        // and 2 is isLoading. Returning true reports a change that needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLegs((androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripV2DetailViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLegs(androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripV2DetailViewModel>> ViewModelLegs, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState> ViewModelIsLoading, int fieldId) {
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
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set fresh bits and cause another bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent parent = mParent;
        com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.viewmodels.TripV2DetailViewModel>> viewModelLegs = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelTitle = null;
        androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState> viewModelIsLoading = null;
        com.ralrarel.scaan.enums.LoadingState viewModelIsLoadingGetValue = null;
        java.lang.String tripDetailTitleArrayViewModelTitle = null;
        boolean viewModelIsLoadingFailed = false;
        boolean viewModelIsLoadingNotFailed = false;

        // 0x3f covers all six flags. Each inner mask is the field's own bit plus 0x10 for the view
        // model and 0x20 for a full refresh; for example, 0x32 is 0x20, 0x10 and 0x2 for title.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    // read viewModel.legs
                    viewModelLegs = viewModel.legs;
                }
                // This runs even when viewModelLegs is null, so the previous observer is removed
                // when the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelLegs);
                if ((dirtyFlags & 0x31L) != 0 && viewModelLegs != null) {
                    // read viewModel.legs.getValue()
                    viewModelLegs.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(1, viewModelTitle);
                // read safeUnbox(viewModel.title.getValue())
                int viewModelTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitle != null ? viewModelTitle.getValue() : null);
                // read @array/trip_detail_title[viewModel.title.getValue()]
                tripDetailTitleArrayViewModelTitle = getFromArray(this.title.getResources().getStringArray(R.array.trip_detail_title), viewModelTitleGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
                // read viewModel.isLoading.getValue() == com.ralrarel.scaan.enums.LoadingState.FAILED
                viewModelIsLoadingFailed = (viewModelIsLoadingGetValue) == (com.ralrarel.scaan.enums.LoadingState.FAILED);
                viewModelIsLoadingNotFailed = !viewModelIsLoadingFailed;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView5, viewModelIsLoadingNotFailed);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView6, viewModelIsLoadingFailed);
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.saveBtn, viewModelIsLoadingNotFailed);
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.submit2Btn, viewModelIsLoadingNotFailed);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // This runs on a legs change or a new parent, so setListData always receives the
            // current list and parent together, either of which may be null.
            com.ralrarel.scaan.bindings.RecyclerSetList.setListData(this.mboundView5, viewModelLegs, parent);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tripDetailTitleArrayViewModelTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are set only on a full refresh because they never change: mCallback9 goes
            // to save and mCallback10 goes to submit.
            this.backBtn.setOnClickListener(mCallback8);
            this.saveBtn.setOnClickListener(mCallback9);
            this.submit2Btn.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel viewModel = mViewModel;


        // mViewModel is read once into a local, so the null check and the call use the same
        // object; with no view model, a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 1 comes from mCallback8 on backBtn.
                    viewModel.backBtn();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 3 comes from mCallback10 on submit2Btn, which calls the submit
                    // action.
                    viewModel.submitBtnClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 2 comes from mCallback9 on saveBtn.
                    viewModel.saveBtnClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.legs
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): parent
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
