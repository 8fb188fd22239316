/*
 * Concrete binding for the non-editable trip summary screen: it maps the inflated views, records
 * which inputs changed in the mDirtyFlags bitmask, and in executeBindings pushes only the affected
 * values into the views. The view model's list LiveData feeds the RecyclerView through
 * RecyclerSetList.setListData with row layouts from non_editable_trip_layouts, and its isLoading
 * LiveData shows the error text only when the state is FAILED. Setters and LiveData observers set
 * flags and request a rebind, and executeBindings clears the flags under the lock before reading.
 * A back button click goes through callback id 1 to the activity's close method.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;

public class ActivityTripV2NotEditableSummaryBindingImpl extends ActivityTripV2NotEditableSummaryBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only title_block is found by id; it takes slot 5 of the bindings array, after the tagged
        // bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.title_block, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityTripV2NotEditableSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 6-slot array, one slot per bound or
        // id-mapped view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTripV2NotEditableSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 observes viewModel.list and slot 1 observes
        // viewModel.isLoading, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The layout tags that mapBindings used to find these views are not needed afterwards, so
        // each one is cleared.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on that same view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback30 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs last, so the first pass binds every view, including the back button
        // listener created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the flag for bindings that depend on no variable, the click listener and
                // the title text. Setting only it is enough, because the masks 0x1b, 0x19 and 0x1a
                // in executeBindings all contain 0x10, so every section reruns.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag is set; only executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 4 are the variable ids for activity and viewModel, the same ids the setters pass
        // to notifyPropertyChanged; any other id returns false, telling the caller this layout has
        // no such variable.
        if (3 == variableId) {
            setActivity((com.ralrarel.scaan.controller.TripV2NotEditableSummaryActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.ralrarel.scaan.controller.TripV2NotEditableSummaryActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x4 marks the activity as changed, yet no section of executeBindings tests it,
            // because the activity is read only when the back button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside both 0x19 and 0x1a, so a new view model rebinds the list and the
            // error text and re-registers both LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>> ViewModelList, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; setting 0x1 and returning true tells
        // the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh flags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.controller.TripV2NotEditableSummaryActivity activity = mActivity;
        androidx.lifecycle.MediatorLiveData<com.ralrarel.scaan.enums.LoadingState> viewModelIsLoading = null;
        com.ralrarel.scaan.enums.LoadingState viewModelIsLoadingGetValue = null;
        java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell> viewModelListGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell>> viewModelList = null;
        com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingGetValueEqualsFAILED = false;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.list
                        viewModelList = viewModel.list;
                    }
                    // This runs even when the list is null, so a view model without a list, or no
                    // view model at all, also drops the earlier observer.
                    updateLiveDataRegistration(0, viewModelList);


                    if (viewModelList != null) {
                        // read viewModel.list.getValue()
                        viewModelListGetValue = viewModelList.getValue();
                    }
            }
            // With a null view model or a null loading value, viewModelIsLoadingGetValue stays
            // null, which is not FAILED, so the error text ends up hidden.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateLiveDataRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }


                    // read viewModel.isLoading.getValue() == FAILED
                    viewModelIsLoadingGetValueEqualsFAILED = viewModelIsLoadingGetValue == com.ralrarel.scaan.enums.LoadingState.FAILED;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.backBtn.setOnClickListener(mCallback30);
            // Shows element 0 of the trip_detail_title string array through getFromArray; this
            // runs only on a full invalidation, since it depends on no variable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, getFromArray(this.mboundView2.getResources().getStringArray(R.array.trip_detail_title), 0));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the LiveData itself rather than viewModelListGetValue, together with the row
            // layouts from non_editable_trip_layouts and a null ViewModel argument.
            com.ralrarel.scaan.bindings.RecyclerSetList.setListData(this.mboundView3, viewModelList, this.mboundView3.getResources().obtainTypedArray(R.array.non_editable_trip_layouts), (androidx.lifecycle.ViewModel)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The error text view is visible only when the loading state equals FAILED.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView4, viewModelIsLoadingGetValueEqualsFAILED);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.ralrarel.scaan.controller.TripV2NotEditableSummaryActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
