/*
 * Implements the settings screen binding: it maps the inflated views into fields, pushes values
 * from SettingsViewModel onto them, and routes three clicks back to the parent SettingsV2Fragment.
 * Input arrives through setParent, setViewModel and six LiveData observers registered during
 * executeBindings. Each of these sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, then recomputes only the outputs whose mask
 * contains a set bit. Clicks on the SMS fallback row, the location row and the log-out button each
 * carry a source id, and _internalCallbackOnClick uses that id to call the matching fragment
 * method.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.SettingsViewModel;

public class SettingsV2FragmentBindingImpl extends SettingsV2FragmentBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is handed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 22 of the bindings array. Slots 0 to 9 hold the root and
        // the views whose tags the constructor clears, which gives 23 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_title, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.sms_label, 12);
        sViewsWithIds.put(R.id.sms_status_icon, 13);
        sViewsWithIds.put(R.id.sms_more_arrow, 14);
        sViewsWithIds.put(R.id.location_label, 15);
        sViewsWithIds.put(R.id.location_more_arrow, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.textView2, 18);
        sViewsWithIds.put(R.id.line8, 19);
        sViewsWithIds.put(R.id.line9, 20);
        sViewsWithIds.put(R.id.line10, 21);
        sViewsWithIds.put(R.id.line11, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 and mboundView3 always receive opposite values from isSMSFallBackOK: mboundView2
     * gets the value itself and mboundView3 its negation.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The three click listeners are built once in the constructor with source ids 1, 2 and 3. They
     * are attached to smsFallback, location and logOutBtn respectively.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * mapBindings walks the view tree under root and fills a 23-slot array, which the private
     * constructor then unpacks by index.
     */
    public SettingsV2FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order is fixed, and each cast must match the view type at its slot. The 6 passed up
     * matches the LiveData slot ids 0 to 5 used by updateLiveDataRegistration.
     */
    private SettingsV2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // Every view read from slots 0 to 9 has its tag cleared here. The views found through
        // sViewsWithIds keep their tags.
        this.appLabel.setTag(null);
        this.line2.setTag(null);
        this.location.setTag(null);
        this.locationStatusIcon.setTag(null);
        this.logOutBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.organisationLabel.setTag(null);
        this.smsFallback.setTag(null);
        // Stores this binding in the root view's tag, so that DataBindingUtil.getBinding can later
        // retrieve it from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 3);
        // Construction ends with only the 0x100 bit set. Every mask in executeBindings includes
        // that bit, so the first pass fills all views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped. That is harmless
                // because 0x100 alone already enables every branch of executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings pass, and again after any
     * setter call or LiveData change that has not yet been applied.
     */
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
        // Maps variable id 1 to the parent and id 4 to the view model. Any other id returns false,
        // telling the caller that this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.controller.SettingsV2Fragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.controller.SettingsV2Fragment Parent) {
        // Clicks read mParent at the moment they happen, so a new fragment receives clicks from
        // the next one on, without waiting for a rebind.
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The 0x80 bit is in every view-model mask. The next pass therefore re-reads every field
        // and moves each LiveData registration over to the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and each slot maps to one
     * dirty bit, from 0x1 for slot 0 up to 0x20 for slot 5. A true return reports that the change
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFormEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsGpsEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNetworkLocationEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSMSFallBackEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsTrackingEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSMSFallBackOK((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's whole value, marks the bit. Any other id is
     * ignored and reported as needing no rebind; the five handlers below follow the same rule.
     */
    private boolean onChangeViewModelIsFormEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsFormEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelIsGpsEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsGpsEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelIsNetworkLocationEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsNetworkLocationEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelIsSMSFallBackEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSFallBackEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelIsTrackingEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsTrackingEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelIsSMSFallBackOK(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSFallBackOK, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them under the lock. A change that arrives while the
        // views are being written then sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on a single view model and parent, even if a setter
        // runs part way through.
        com.ralrarel.scaan.controller.SettingsV2Fragment parent = mParent;
        SettingsViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable drawableHDPIInt0 = null;
        android.graphics.drawable.Drawable drawableLEVEL010190DILInt0 = null;
        java.lang.String appLabelText = null;
        java.lang.String organisationLabelText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFormEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTrackingEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackOK = false;
        boolean viewModelIsSMSFallBackOKViewGONEViewVISIBLE = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNetworkLocationEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsGpsEnabled = false;

        // 0x1bf is every mapped bit except the parent bit 0x40, so a parent change on its own
        // skips all view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x180 means the view model changed or a full refresh is due. organisation and
            // appVersion are plain fields with no observer, so only these two bits refresh the two
            // labels.
            if ((dirtyFlags & 0x180L) != 0) {
                int viewModelOrganisation = 0;
                java.lang.String viewModelAppVersion = null;
                if (viewModel != null) {
                    // read viewModel.organisation
                    viewModelOrganisation = viewModel.organisation;
                    // read viewModel.appVersion
                    viewModelAppVersion = viewModel.appVersion;
                }
                // The organisation number indexes the organisation_abbreviation string array. With
                // a null view model the index is 0, so the first entry is picked.
                java.lang.String organisationAbbreviation = getFromArray(this.organisationLabel.getResources().getStringArray(R.array.organisation_abbreviation), viewModelOrganisation);
                appLabelText = this.appLabel.getResources().getString(R.string.setting_app_version, viewModelAppVersion);
                organisationLabelText = this.organisationLabel.getResources().getString(R.string.settings_organisation, organisationAbbreviation);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsFormEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isFormEnabled
                    viewModelIsFormEnabled = viewModel.isFormEnabled;
                }
                // Points observer slot 0 at the current LiveData, replacing any registration from
                // an earlier view model. This keeps changes from the new instance flowing into
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelIsFormEnabled);

                // safeUnbox turns a null LiveData or a null value into false, so missing data
                // yields a disabled form.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsFormEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFormEnabled != null ? viewModelIsFormEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSFallBackEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isSMSFallBackEnabled
                    viewModelIsSMSFallBackEnabled = viewModel.isSMSFallBackEnabled;
                }
                updateLiveDataRegistration(3, viewModelIsSMSFallBackEnabled);

                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSFallBackEnabled != null ? viewModelIsSMSFallBackEnabled.getValue() : null);
            }
            // 0x196 covers tracking, network, GPS, view model and full refresh. Any of these can
            // change the location icon, so the tracking state is re-read first.
            if ((dirtyFlags & 0x196L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsTrackingEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isTrackingEnabled
                    viewModelIsTrackingEnabled = viewModel.isTrackingEnabled;
                }
                updateLiveDataRegistration(4, viewModelIsTrackingEnabled);

                androidxDatabindingViewDataBindingSafeUnboxViewModelIsTrackingEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTrackingEnabled != null ? viewModelIsTrackingEnabled.getValue() : null);
                // 0x1000 and 0x800 are local bits above the flag mapping that record tracking on
                // or off for the steps below. They live only in this pass's copy and never reach
                // mDirtyFlags.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsTrackingEnabled) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSFallBackOK = null;
                if (viewModel != null) {
                    // read viewModel.isSMSFallBackOK
                    viewModelIsSMSFallBackOK = viewModel.isSMSFallBackOK;
                }
                updateLiveDataRegistration(5, viewModelIsSMSFallBackOK);

                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackOK = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSFallBackOK != null ? viewModelIsSMSFallBackOK.getValue() : null);
                // Negating the value means the two SMS image views always receive opposite values.
                viewModelIsSMSFallBackOKViewGONEViewVISIBLE = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackOK;
            }
        }
        // network location is only read while tracking is enabled
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsNetworkLocationEnabled = null;
            if (viewModel != null) {
                // read viewModel.isNetworkLocationEnabled
                viewModelIsNetworkLocationEnabled = viewModel.isNetworkLocationEnabled;
            }
            // Reached only while tracking is on, as recorded by 0x1000. When network location is
            // on, 0x4000 is added, and that in turn lets the GPS state be read.
            updateLiveDataRegistration(2, viewModelIsNetworkLocationEnabled);

            androidxDatabindingViewDataBindingSafeUnboxViewModelIsNetworkLocationEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNetworkLocationEnabled != null ? viewModelIsNetworkLocationEnabled.getValue() : null);
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsNetworkLocationEnabled) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        // GPS is only read while network location is enabled
        if ((dirtyFlags & 0x4000L) != 0) {
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsGpsEnabled = null;
            if (viewModel != null) {
                // read viewModel.isGpsEnabled
                viewModelIsGpsEnabled = viewModel.isGpsEnabled;
            }
            updateLiveDataRegistration(1, viewModelIsGpsEnabled);

            androidxDatabindingViewDataBindingSafeUnboxViewModelIsGpsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGpsEnabled != null ? viewModelIsGpsEnabled.getValue() : null);
        }

        // green only when both network location and GPS are enabled, orange otherwise
        if ((dirtyFlags & 0x1000L) != 0) {
            // 0x400 and 0x200 are local bits recording the green or orange choice. With network
            // location off, GPS counts as false, so the icon is orange whatever GPS holds.
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelIsNetworkLocationEnabled) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsGpsEnabled = false;
            }
            dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsGpsEnabled ? 0x400L : 0x200L;
            drawableHDPIInt0 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsGpsEnabled ? getDrawableFromResource(this.locationStatusIcon, R.drawable.stroked_green_circle) : getDrawableFromResource(this.locationStatusIcon, R.drawable.stroked_orange_circle);
        }
        if ((dirtyFlags & 0x196L) != 0) {
                // Tracking off overrides everything: the icon is red and the green or orange
                // choice is never computed. Worked cases: tracking on, network on, GPS on gives
                // green; tracking on, network on, GPS off gives orange; tracking off gives red.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsTrackingEnabled) {
                    drawableLEVEL010190DILInt0 = drawableHDPIInt0;
                }
                else {
                    drawableLEVEL010190DILInt0 = getDrawableFromResource(this.locationStatusIcon, R.drawable.stroked_red_circle);
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Both labels are written under the same 0x180 condition that computed their text
            // above, so they never receive stale null strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appLabel, appLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organisationLabel, organisationLabelText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // line2 and the SMS fallback row always receive the same value from
            // isSMSFallBackEnabled, so they are shown or hidden together.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.line2, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackEnabled);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.smsFallback, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are set only while 0x100 is set, that is, after invalidateAll. They never
            // need replacing, because each one forwards to whatever mParent holds at click time.
            this.location.setOnClickListener(mCallback28);
            this.logOutBtn.setOnClickListener(mCallback29);
            this.smsFallback.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // All three clickable items receive the same isFormEnabled value, which is false
            // whenever the LiveData or its value is missing.
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.location, androidxDatabindingViewDataBindingSafeUnboxViewModelIsFormEnabled);
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.logOutBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelIsFormEnabled);
            com.ralrarel.scaan.bindings.IsEnabled.setEnabled(this.smsFallback, androidxDatabindingViewDataBindingSafeUnboxViewModelIsFormEnabled);
        }
        if ((dirtyFlags & 0x196L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.locationStatusIcon, drawableLEVEL010190DILInt0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSMSFallBackOK);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.mboundView3, viewModelIsSMSFallBackOKViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parent != null
        boolean parentJavaLangObjectNull = false;
        // parent
        com.ralrarel.scaan.controller.SettingsV2Fragment parent = mParent;



        // sourceId is the id each listener was built with: 1 for the SMS fallback row, 2 for the
        // location row, 3 for the log-out button. With no parent set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // parent != null
                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openSmsFallBackDetails();
                }
                break;
            }
            case 2: {
                // parent != null
                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openLocationDetails();
                }
                break;
            }
            case 3: {
                // parent != null
                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.logOut();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFormEnabled
        flag 1 (0x2L): viewModel.isGpsEnabled
        flag 2 (0x4L): viewModel.isNetworkLocationEnabled
        flag 3 (0x8L): viewModel.isSMSFallBackEnabled
        flag 4 (0x10L): viewModel.isTrackingEnabled
        flag 5 (0x20L): viewModel.isSMSFallBackOK
        flag 6 (0x40L): parent
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
