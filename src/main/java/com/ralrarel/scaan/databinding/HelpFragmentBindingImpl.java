/*
 * Connects the help_fragment views to a HelpViewModel and a HelpFragment. Four LiveData values
 * drive the visibility of three sections and the FAQ list, two plain strings set the contact text
 * and whether the feedback option shows, and one button forwards clicks to
 * HelpFragment.openBrowser. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock and
 * refreshes just the views whose masks match. LiveData observers are attached inside
 * executeBindings through updateLiveDataRegistration, so replacing the view model takes effect
 * only after a rebind has run.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.IsVisible;
import com.ralrarel.scaan.bindings.RecyclerSetList;
import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.controller.HelpFragment;
import com.ralrarel.scaan.generated.callback.OnClickListener;
import com.ralrarel.scaan.viewmodels.HelpViewModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

public class HelpFragmentBindingImpl extends HelpFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id and stored at indices 8
        // to 17 of the bindings array. Indices 0 to 7 come from the layout's binding tags, which
        // the constructor clears after reading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewOption, 8);
        sViewsWithIds.put(R.id.faqs, 9);
        sViewsWithIds.put(R.id.contact, 10);
        sViewsWithIds.put(R.id.contact_title, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.feedback_title, 13);
        sViewsWithIds.put(R.id.line1, 14);
        sViewsWithIds.put(R.id.instruction, 15);
        sViewsWithIds.put(R.id.warning, 16);
        sViewsWithIds.put(R.id.faq_title, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The mboundView fields are not public fields of HelpFragmentBinding and are reached only
     * through their bindings-array index.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final AppCompatButton mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final RecyclerView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;

    public HelpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, one slot for each index 0 to 17 used in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HelpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the LiveData slots 0 to 3 that onFieldChange and updateLiveDataRegistration
        // use. The casts pick array indices to match the base constructor's parameter order; for
        // example, feedback sits at tagged index 1 because it has a binding.
        super(bindingComponent, root, 4
            , (RadioButton) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (SegmentedGroup) bindings[8]
            , (TextView) bindings[16]
            );
        // Clears the binding tag on each tagged view now that it has been mapped.
        this.feedback.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        // mCallback19 is created just before this because the first bind attaches it;
        // invalidateAll schedules that first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet it is part of every mask in executeBindings (0x6f, 0x60,
                // 0x61, 0x62, 0x64, 0x68). A full invalidate therefore refreshes every view and
                // attaches the click listener; for example, 0x40 & 0x61 = 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter or LiveData change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 4 are the same property ids that the setters pass to notifyPropertyChanged. A
        // value of the wrong type throws ClassCastException, and any other id returns false.
        boolean variableSet = true;
        // 1: parent, 4: viewModel
        if (1 == variableId) {
            setParent((HelpFragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable HelpFragment Parent) {
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x10 is in none of executeBindings' masks, so a new parent redraws nothing; the
            // click callback reads mParent at click time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask, so a new view model, or null, recomputes all views and
            // re-registers all four LiveData slots; for example, 0x20 & 0x68 = 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case's cast
        // matches the LiveData registered in that slot; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedbackVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContactVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFaqsList((MediatorLiveData<List<GenericCell>>) object, fieldId);
            case 3 :
                return onChangeViewModelFaqsVisible((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackVisible(MediatorLiveData<Boolean> ViewModelFeedbackVisible, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true makes the base class request a
        // rebind, and bit 0x1 limits that rebind to the feedback-section visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactVisible(MediatorLiveData<Boolean> ViewModelContactVisible, int fieldId) {
        // Bit 0x2 selects only the contact-section visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaqsList(MediatorLiveData<List<GenericCell>> ViewModelFaqsList, int fieldId) {
        // Bit 0x4 selects only the FAQ list refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaqsVisible(MediatorLiveData<Boolean> ViewModelFaqsVisible, int fieldId) {
        // Bit 0x8 selects only the FAQ-section visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives mid-bind sets fresh bits
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediatorLiveData<Boolean> viewModelFeedbackVisible = null;
        MediatorLiveData<Boolean> viewModelContactVisible = null;
        MediatorLiveData<Boolean> viewModelFaqsVisible = null;
        List<GenericCell> viewModelFaqsListGetValue = null;
        MediatorLiveData<List<GenericCell>> viewModelFaqsList = null;
        String viewModelEmail = null;
        HelpViewModel viewModel = mViewModel;
        String viewModelSurveyLink = null;
        boolean viewModelSurveyLinkNotNull = false;
        boolean viewModelSurveyLinkValid = false;
        boolean feedbackOptionVisible = false;
        String faqContactEmailText = null;
        boolean viewModelFeedbackVisibleGetValue = false;
        boolean viewModelContactVisibleGetValue = false;
        boolean viewModelFaqsVisibleGetValue = false;

        // 0x6f covers every bit except parent (0x10), so all the reads below are skipped when only
        // the parent changed.
        if ((dirtyFlags & 0x6fL) != 0) {

            // surveyLink and email are plain fields, not LiveData, so they are re-read only when
            // the view model is replaced or all flags are invalidated. Changing them in place does
            // not update the views.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        viewModelSurveyLink = viewModel.surveyLink;
                        viewModelEmail = viewModel.email;
                    }
                // Records in the local copy of the flags which branch applies: 0x100 for a present
                // link, 0x80 for null. Only 0x100 triggers the URL check further down.
                viewModelSurveyLinkNotNull = viewModelSurveyLink != null;
                if(viewModelSurveyLinkNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // Formats the faq_contact_email string with the email as its argument; with no
                // view model that argument is null.
                faqContactEmailText = mboundView3.getResources().getString(R.string.faq_contact_email, viewModelEmail);
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if(viewModel != null) {
                        viewModelFeedbackVisible = viewModel.feedbackVisible;
                    }

                    // Moves the slot-0 observer to the current feedbackVisible LiveData, or
                    // removes it when that is null. LiveData is only observed once the binding has
                    // a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelFeedbackVisible);
                if(viewModelFeedbackVisible != null) {
                    // safeUnbox turns a null value into false, so the section stays hidden until
                    // the LiveData holds true.
                    viewModelFeedbackVisibleGetValue = ViewDataBinding.safeUnbox(viewModelFeedbackVisible.getValue());
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if(viewModel != null) {
                        viewModelContactVisible = viewModel.contactVisible;
                    }

                    // Slot 1 follows the same pattern for contactVisible.
                    updateLiveDataRegistration(1, viewModelContactVisible);
                if(viewModelContactVisible != null) {
                    viewModelContactVisibleGetValue = ViewDataBinding.safeUnbox(viewModelContactVisible.getValue());
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if(viewModel != null) {
                        viewModelFaqsList = viewModel.faqsList;
                    }

                    // Slot 2 tracks faqsList, so a new list value sets bit 0x4 and refreshes the
                    // RecyclerView.
                    updateLiveDataRegistration(2, viewModelFaqsList);
                if(viewModelFaqsList != null) {
                    viewModelFaqsListGetValue = viewModelFaqsList.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if(viewModel != null) {
                        viewModelFaqsVisible = viewModel.faqsVisible;
                    }

                    // Slot 3 follows the same pattern for faqsVisible.
                    updateLiveDataRegistration(3, viewModelFaqsVisible);
                if(viewModelFaqsVisible != null) {
                    viewModelFaqsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelFaqsVisible.getValue());
                }
            }
        }

        // the survey link is only validated when it is present
        if ((dirtyFlags & 0x100L) != 0) {
                // URLUtil.isValidUrl checks only for a recognised scheme prefix, not whether the
                // link can be reached.
                viewModelSurveyLinkValid = URLUtil.isValidUrl(viewModelSurveyLink);
        }

        if ((dirtyFlags & 0x60L) != 0) {
                // The feedback option shows only for a non-null link that passes isValidUrl. A
                // null link takes the 0x80 branch and yields false without calling isValidUrl.
                feedbackOptionVisible = viewModelSurveyLinkNotNull ? viewModelSurveyLinkValid : false;
        }

        // Both the option visibility and the contact text depend only on bits 0x20 and 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
            IsVisible.setVisible(this.feedback, feedbackOptionVisible);
            TextViewBindingAdapter.setText(this.mboundView3, faqContactEmailText);
        }
        // mboundView2 follows contactVisible, and mboundView4 below follows feedbackVisible.
        if ((dirtyFlags & 0x62L) != 0) {
            IsVisible.setVisible(this.mboundView2, viewModelContactVisibleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            IsVisible.setVisible(this.mboundView4, viewModelFeedbackVisibleGetValue);
        }
        // 0x40 is set only by invalidateAll, so the click listener is attached on the first bind
        // and on any later full invalidate, not on every pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView5.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            IsVisible.setVisible(this.mboundView6, viewModelFaqsVisibleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Runs again for a new faqsList value or view model. RecyclerSetList receives the
            // LiveData, the help_layouts typed array and no ViewModel.
            RecyclerSetList.setListData(this.mboundView7, viewModelFaqsList, this.mboundView7.getResources().obtainTypedArray(R.array.help_layouts), (ViewModel) null);
        }
    }

    /**
     * sourceId is not checked because mCallback19, with id 1, is the only callback; with no parent
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        HelpFragment parent = mParent;
        if (parent != null) {
            parent.openBrowser();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feedbackVisible
        flag 1 (0x2L): viewModel.contactVisible
        flag 2 (0x4L): viewModel.faqsList
        flag 3 (0x8L): viewModel.faqsVisible
        flag 4 (0x10L): parent
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.surveyLink == null
        flag 8 (0x100L): viewModel.surveyLink != null
    flag mapping end*/
}
