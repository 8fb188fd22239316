/*
 * Binds a StdDialogViewModel to the dialog layout: the title, the message and both button labels
 * come from plain view model fields, and the cancel button's visibility follows
 * negativeButtonVisible. Because none of these fields is observed, the views refresh only when
 * setViewModel or invalidateAll sets a flag. Clicks on cancel and OK go through callbacks with ids
 * 1 and 2, which forward to negativeButtonClick and positiveButtonClick on whatever view model is
 * current at click time.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BoundDialogBindingImpl extends BoundDialogBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id alone; all five bound views are located through their layout
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public BoundDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoundDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.okBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for the listeners, and the 0x3 mask used for the texts also
                // includes it, so a full invalidation rebinds texts, visibility and listeners
                // together.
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
        if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 reruns only the text and visibility section; the listeners stay as set, since
            // they read mViewModel when clicked.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNegativeText = null;
        boolean viewModelNegativeButtonVisible = false;
        java.lang.String viewModelPositiveText = null;
        com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every text stays null and negativeButtonVisible stays
                // false, so the cancel button is hidden.
                if (viewModel != null) {
                    // read viewModel.negativeButtonVisible
                    viewModelNegativeButtonVisible = viewModel.negativeButtonVisible;
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                    // read viewModel.negativeText
                    viewModelNegativeText = viewModel.negativeText;
                    // read viewModel.positiveText
                    viewModelPositiveText = viewModel.positiveText;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, viewModelNegativeText);
            // The cancel button's text and visibility both come from the view model, so a dialog
            // with a single button sets negativeButtonVisible to false.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.cancelBtn, viewModelNegativeButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okBtn, viewModelPositiveText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback44);
            this.okBtn.setOnClickListener(mCallback45);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read into a local once, so the null check and the call act on the
                // same object; with no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.positiveButtonClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern as the OK case: a null view model leaves the cancel click without
                // effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.negativeButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
