/*
 * Keeps one FAQ row in step with its FAQItem. It copies title and content into the views, shows or
 * hides parts of the row from the item's expanded LiveData, and hands the collapsing LiveData
 * value plus a completion callback to webContent. Setters and LiveData change notices only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * reruns only the view groups whose masks they touch. Clicking subtitle calls toggleExpansion on
 * the item, and the collapse callback calls collapseCompleted, both through wrappers built with
 * source ids 1 and 2.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

public class RecycleHelpFaqBindingImpl extends RecycleHelpFaqBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener, com.ralrarel.scaan.generated.callback.ICallMethod.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by their ids and placed at the given slots of the bindings
        // array, so icon and line1 carry no binding tag and are not cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.line1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSubtitleClickListener;
    @Nullable
    private final com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod mCollapseCallback;

    public RecycleHelpFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, indexes 0 to 8, with the
        // views it finds by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecycleHelpFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, used for the collapsing and expanded LiveData.
        // Slots 7 and 8 come from the id table, and the other slots come from tags.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[5]
            );
        // Removes the binding tags that were used to locate these views, now that the references
        // are held in fields.
        this.line2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitle.setTag(null);
        this.webContent.setTag(null);
        setRootTag(root);
        // listeners
        mSubtitleClickListener = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        mCollapseCallback = new com.ralrarel.scaan.generated.callback.ICallMethod(this, 2);
        // Schedules the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with the single 0x8 flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still rebinds everything, because each mask tested in
                // executeBindings (0xc, 0xd, 0xe and 0x8) includes that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; there are no included
            // layouts to query.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the viewModel variable id. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.HelpViewModel.FAQItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.HelpViewModel.FAQItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xc, 0xd and 0xe, so a new item rereads the title, the content
            // and both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for collapsing and 1 for
        // expanded. Returning true asks for a rebind, which then touches only the flagged group.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCollapsing((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExpanded((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCollapsing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCollapsing, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports; any other id
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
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
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCollapsing = null;
        com.ralrarel.scaan.viewmodels.HelpViewModel.FAQItem viewModel = mViewModel;
        boolean boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse = false;
        java.lang.Boolean viewModelExpandedGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelExpanded = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelExpandedInverse = false;
        java.lang.Boolean viewModelCollapsingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc covers a new item or the initial bind. Title and content are plain fields, so
            // only a new item can change them.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            }
            // 0xd adds the collapsing bit. Registering null on slot 0 drops the observer, so a
            // replaced item's LiveData stops driving this row.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.collapsing
                    viewModelCollapsing = viewModel.collapsing;
                }
                updateLiveDataRegistration(0, viewModelCollapsing);


                if (viewModelCollapsing != null) {
                    // read viewModel.collapsing.getValue()
                    viewModelCollapsingGetValue = viewModelCollapsing.getValue();
                }
            }
            // For example, when only expanded changes, dirtyFlags is 0x2. 0x2 & 0xe is non-zero,
            // but 0x2 & 0xc and 0x2 & 0xd are zero, so only the visibility group is rebound.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.expanded;
                }
                updateLiveDataRegistration(1, viewModelExpanded);


                if (viewModelExpanded != null) {
                    // read viewModel.expanded.getValue()
                    viewModelExpandedGetValue = viewModelExpanded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expanded.getValue())
                boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandedGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expanded.getValue())
                viewModelExpandedInverse = !boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse;
            }
        }
        // A missing item or a null LiveData value unboxes to false. In that case line2,
        // mboundView4 and webContent receive false, and mboundView3 always receives the opposite
        // value.
        if ((dirtyFlags & 0xeL) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.line2, boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView3, viewModelExpandedInverse);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView4, boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.webContent, boxStringViewModelExpandedViewModelExpandedInverseViewModelExpandedInverse);
        }
        // The title goes straight to the TextView, while the content string is handed to
        // ConvertTextToHtmlSpanner.setWebView for webContent.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            com.ralrarel.scaan.bindings.ConvertTextToHtmlSpanner.setWebView(this.webContent, viewModelContent);
        }
        // The click listener never changes, so it is attached only on a full bind marked by 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.subtitle.setOnClickListener(mSubtitleClickListener);
        }
        // Passes the collapsing value, which may be null, together with mCollapseCallback, which
        // leads to _internalCallbackCallMethod.
        if ((dirtyFlags & 0xdL) != 0) {

            com.ralrarel.scaan.bindings.isCollapsed.setCollapsing(this.webContent, viewModelCollapsingGetValue, mCollapseCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralrarel.scaan.viewmodels.HelpViewModel.FAQItem viewModel = mViewModel;


        // With no item bound, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleExpansion();
        }
    }
    public final void _internalCallbackCallMethod(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.ralrarel.scaan.viewmodels.HelpViewModel.FAQItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through mCollapseCallback; the call is ignored when no item is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.collapseCompleted();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.collapsing
        flag 1 (0x2L): viewModel.expanded
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
