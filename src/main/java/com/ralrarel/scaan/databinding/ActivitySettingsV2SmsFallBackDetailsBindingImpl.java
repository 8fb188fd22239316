/*
 * Binds the SMS fallback details screen to a SettingsSMSDetailViewModel and to its parent
 * activity. Eight MediatorLiveData fields of the view model drive status circles, error texts, the
 * visibility of resolve buttons, the top panel colour and the status label. Setters and LiveData
 * change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bits are
 * set, and re-registers each LiveData under a fixed slot from 0 to 7 so that later changes reach
 * onFieldChange with that slot. Three click listeners share one callback method, which picks by
 * source id and calls the activity or view model current at click time.
 */
package com.ralrarel.scaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarel.scaan.R;

/**
 * Implements the layout's binding and is itself the target of its click listeners: each
 * OnClickListener instance carries a source id and forwards the click, with that id, to
 * _internalCallbackOnClick.
 */
public class ActivitySettingsV2SmsFallBackDetailsBindingImpl extends ActivitySettingsV2SmsFallBackDetailsBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 18 to 27 of the bindings
        // array; slots 0 to 17 are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay in step with the casts in the private constructor, for example
        // slot 24 is cast to AppCompatTextView and slot 20 to LinearLayout, or construction fails.
        sViewsWithIds.put(R.id.textView3, 18);
        sViewsWithIds.put(R.id.settings_title, 19);
        sViewsWithIds.put(R.id.line1, 20);
        sViewsWithIds.put(R.id.line2, 21);
        sViewsWithIds.put(R.id.sms_capable_label, 22);
        sViewsWithIds.put(R.id.line3, 23);
        sViewsWithIds.put(R.id.fallback_number, 24);
        sViewsWithIds.put(R.id.line5, 25);
        sViewsWithIds.put(R.id.registered_number, 26);
        sViewsWithIds.put(R.id.line6, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Status circle for whether the fallback number is known; its drawable is set only when bit
     * 0x8 is set or on a full or view model rebind.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    /**
     * Status circle for whether the profile number is registered, green when true and red
     * otherwise.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    /**
     * Stroked circle for the overall fallback state, set together with the top panel colour and
     * the label text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Status circle for whether the device can send SMS.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Back button listener with source id 1; each listener is built once in the constructor and
     * attached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener for the registered-number resolve button, source id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Collects the root's views into a 28-slot array, 18 tag-found slots plus the 10 id-mapped
     * ones, before handing them to the private constructor.
     */
    public ActivitySettingsV2SmsFallBackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegating keeps the view array available while the final fields are assigned from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsV2SmsFallBackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed on is the number of observable slots, matching the local field ids 0 to 7
        // used by updateLiveDataRegistration and onFieldChange; a cast that does not match the
        // layout's view type throws ClassCastException here.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other code.
        this.airplaneModeError.setTag(null);
        this.airplaneModeErrorResolve.setTag(null);
        this.backBtn.setTag(null);
        this.fallbackNumberError.setTag(null);
        // The root and the four status icons are not passed to the super constructor, so they are
        // held in private fields here and read only in executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.noSmsAppError.setTag(null);
        this.noneSmsDeviceError.setTag(null);
        this.registeredNumberError.setTag(null);
        this.registeredNumberResolve.setTag(null);
        this.simError.setTag(null);
        this.smsFallbackLabel.setTag(null);
        this.topPanel.setTag(null);
        this.tpFallbackNumber.setTag(null);
        this.tpRegisteredNumber.setTag(null);
        // Marks the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 2);
        // Each callback's id selects one case in _internalCallbackOnClick, so the ids 1, 2 and 3
        // must match those cases.
        mCallback1 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 3);
        // Starts with only the full-rebind bit set, so the first executeBindings computes every
        // view and attaches the listeners and tooltips.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 lies in every mask tested in executeBindings, so
                // it already covers all other bits and any pending ones add nothing.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that writers use, so a bit set on another thread is
     * seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the parent bit 0x100, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable ids 1 for the parent and 4 for the view model; any other id returns
     * false and changes nothing, and a value of the wrong type throws ClassCastException from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity Parent) {
        // Stored before the flag is set, so a rebind started by the flag sees the new parent.
        this.mParent = Parent;
        synchronized(this) {
            // Bit 0x100 is in no mask of executeBindings: a new parent redraws nothing and only
            // changes which object the back and registered-number buttons call.
            mDirtyFlags |= 0x100L;
        }
        // Notifies property id 1, the same id setVariable uses for the parent.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Same sequence as setParent: store, mark bit 0x200, notify property 4, then request a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every LiveData mask, so a new view model recomputes every
            // LiveData-driven view and moves each observer slot to the new model's LiveData.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, so 0 is simError, 1 isDeviceSMSCapable, up to 7 for
     * isSMSFallBackOK, and an unknown slot returns false so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSimError((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDeviceSMSCapable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSMSProfileNumberRegistered((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSMSFallBackNumberKnown((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSMSAppAvailable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInAirplaneModeError((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSmsIncapableError((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsSMSFallBackOK((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each change helper marks its bit only for fieldId 0, a change of the whole value, and
     * returns true; any other fieldId returns false without marking; the bit number equals the
     * slot, here bit 0 for slot 0.
     */
    private boolean onChangeViewModelSimError(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelSimError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects only the device-capable circle in executeBindings.
     */
    private boolean onChangeViewModelIsDeviceSMSCapable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsDeviceSMSCapable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the registered-number circle, its error text and its resolve button.
     */
    private boolean onChangeViewModelIsSMSProfileNumberRegistered(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSProfileNumberRegistered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the fallback-number circle and the error shown when the number is not known.
     */
    private boolean onChangeViewModelIsSMSFallBackNumberKnown(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSFallBackNumberKnown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the no-SMS-app error and, through mask 0x630, the airplane resolve button as
     * well.
     */
    private boolean onChangeViewModelIsSMSAppAvailable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSAppAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the airplane-mode error and the airplane resolve button.
     */
    private boolean onChangeViewModelInAirplaneModeError(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelInAirplaneModeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the visibility of the SMS-incapable error.
     */
    private boolean onChangeViewModelSmsIncapableError(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSmsIncapableError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the top panel colour, the status label text and the stroked circle.
     */
    private boolean onChangeViewModelIsSMSFallBackOK(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSMSFallBackOK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values section by section, each guarded by a mask of the bits it depends on, and
     * only then writes them to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity parent = mParent;
        // Reading mViewModel once keeps the whole pass on one view model even if setViewModel runs
        // meanwhile.
        com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel viewModel = mViewModel;
        // When viewModel or a value is null, safeUnbox yields false or 0: circles turn red, the
        // label reads disabled, the sim, airplane and incapable errors hide, and the negated ones,
        // fallback number, registered number and no SMS app, become visible.
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSAppAvailable = null;
        java.lang.Boolean viewModelIsSMSAppAvailableGetValue = null;
        boolean viewModelIsSMSAppAvailableNot = false;
        java.lang.String viewModelSimErrorText = null;
        boolean viewModelSimErrorVisible = false;
        android.graphics.drawable.Drawable viewModelIsDeviceSMSCapableDrawable = null;
        android.graphics.drawable.Drawable viewModelIsSMSProfileNumberRegisteredDrawable = null;
        boolean viewModelIsSMSProfileNumberRegisteredNot = false;
        android.graphics.drawable.Drawable viewModelIsSMSFallBackNumberKnownDrawable = null;
        boolean viewModelIsSMSFallBackNumberKnownNot = false;
        boolean viewModelInAirplaneModeErrorCompUnboxBoolean = false;
        boolean viewModelSmsIncapableErrorCompUnboxBoolean = false;
        java.lang.String viewModelIsSMSFallBackOKText = null;
        int viewModelIsSMSFallBackOKColor = 0;
        android.graphics.drawable.Drawable viewModelIsSMSFallBackOKDrawable = null;
        boolean airplaneModeErrorResolveVisible = false;

        // Mask 0x6ff covers bits 0 to 7 plus 0x200 and 0x400; a pass with only the parent bit set
        // skips all value work.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Mask 0x601 is 0x400, 0x200 and 0x1: a full rebind, a new view model or a simError
            // change.
            if ((dirtyFlags & 0x601L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelSimError = null;
                    java.lang.Integer viewModelSimErrorGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.simError
                        viewModelSimError = viewModel.simError;
                    }
                    // Re-registers slot 0 on the current LiveData; a null here, when there is no
                    // view model, removes the observer from the old one.
                    updateLiveDataRegistration(0, viewModelSimError);


                    // A value of 0 hides the sim error; any other value shows it with the array
                    // entry at that index, so 2 shows entry 2 of settings_sms_sim_errors, and the
                    // text is still looked up when the value is 0.
                    if (viewModelSimError != null) {
                        // read viewModel.simError.getValue()
                        viewModelSimErrorGetValue = viewModelSimError.getValue();
                    }


                    // read viewModel.simError.getValue()
                    int viewModelSimErrorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSimErrorGetValue);

                    // read viewModel.simError.getValue() != 0
                    viewModelSimErrorVisible = viewModelSimErrorSafeUnbox != 0;

                    // read settings_sms_sim_errors[viewModel.simError.getValue()]
                    viewModelSimErrorText = getFromArray(this.simError.getResources().getStringArray(R.array.settings_sms_sim_errors), viewModelSimErrorSafeUnbox);
            }
            // Mask 0x602 updates only the device-capable circle.
            if((dirtyFlags & 0x602L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsDeviceSMSCapable = null;
                    java.lang.Boolean viewModelIsDeviceSMSCapableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.isDeviceSMSCapable
                        viewModelIsDeviceSMSCapable = viewModel.isDeviceSMSCapable;
                    }
                    updateLiveDataRegistration(1, viewModelIsDeviceSMSCapable);


                    if (viewModelIsDeviceSMSCapable != null) {
                        // read viewModel.isDeviceSMSCapable.getValue()
                        viewModelIsDeviceSMSCapableGetValue = viewModelIsDeviceSMSCapable.getValue();
                    }


                    // read viewModel.isDeviceSMSCapable.getValue()
                    boolean viewModelIsDeviceSMSCapableCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDeviceSMSCapableGetValue);
                    if(viewModelIsDeviceSMSCapableCompUnboxBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }


                    // read viewModel.isDeviceSMSCapable.getValue() ? green_circle : red_circle
                    viewModelIsDeviceSMSCapableDrawable = viewModelIsDeviceSMSCapableCompUnboxBoolean ? getDrawableFromResource(mboundView5, R.drawable.green_circle) : getDrawableFromResource(mboundView5, R.drawable.red_circle);
            }
            // Mask 0x604: one value feeds the circle and, negated, both the error text and its
            // resolve button, so those two always show or hide together.
            if((dirtyFlags & 0x604L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSProfileNumberRegistered = null;
                    java.lang.Boolean viewModelIsSMSProfileNumberRegisteredGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.isSMSProfileNumberRegistered
                        viewModelIsSMSProfileNumberRegistered = viewModel.isSMSProfileNumberRegistered;
                    }
                    updateLiveDataRegistration(2, viewModelIsSMSProfileNumberRegistered);


                    if (viewModelIsSMSProfileNumberRegistered != null) {
                        // read viewModel.isSMSProfileNumberRegistered.getValue()
                        viewModelIsSMSProfileNumberRegisteredGetValue = viewModelIsSMSProfileNumberRegistered.getValue();
                    }


                    // read viewModel.isSMSProfileNumberRegistered.getValue()
                    boolean viewModelIsSMSProfileNumberRegisteredCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSProfileNumberRegisteredGetValue);
                    if(viewModelIsSMSProfileNumberRegisteredCompUnboxBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }


                    // read !viewModel.isSMSProfileNumberRegistered.getValue()
                    viewModelIsSMSProfileNumberRegisteredNot = !viewModelIsSMSProfileNumberRegisteredCompUnboxBoolean;


                    // read viewModel.isSMSProfileNumberRegistered.getValue() ? green_circle : red_circle
                    viewModelIsSMSProfileNumberRegisteredDrawable = viewModelIsSMSProfileNumberRegisteredCompUnboxBoolean ? getDrawableFromResource(mboundView14, R.drawable.green_circle) : getDrawableFromResource(mboundView14, R.drawable.red_circle);
            }
            // Mask 0x608: the circle plus an error shown when the fallback number is not known, so
            // true gives a green circle and a hidden error.
            if((dirtyFlags & 0x608L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSFallBackNumberKnown = null;
                    java.lang.Boolean viewModelIsSMSFallBackNumberKnownGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.isSMSFallBackNumberKnown
                        viewModelIsSMSFallBackNumberKnown = viewModel.isSMSFallBackNumberKnown;
                    }
                    updateLiveDataRegistration(3, viewModelIsSMSFallBackNumberKnown);


                    if (viewModelIsSMSFallBackNumberKnown != null) {
                        // read viewModel.isSMSFallBackNumberKnown.getValue()
                        viewModelIsSMSFallBackNumberKnownGetValue = viewModelIsSMSFallBackNumberKnown.getValue();
                    }


                    // read viewModel.isSMSFallBackNumberKnown.getValue()
                    boolean viewModelIsSMSFallBackNumberKnownCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSFallBackNumberKnownGetValue);
                    if(viewModelIsSMSFallBackNumberKnownCompUnboxBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }


                    // read viewModel.isSMSFallBackNumberKnown.getValue() ? green_circle : red_circle
                    viewModelIsSMSFallBackNumberKnownDrawable = viewModelIsSMSFallBackNumberKnownCompUnboxBoolean ? getDrawableFromResource(mboundView11, R.drawable.green_circle) : getDrawableFromResource(mboundView11, R.drawable.red_circle);


                    // read !viewModel.isSMSFallBackNumberKnown.getValue()
                    viewModelIsSMSFallBackNumberKnownNot = !viewModelIsSMSFallBackNumberKnownCompUnboxBoolean;
            }
            // Mask 0x630 also holds the SMS-app bit 0x10, because the resolve button below depends
            // on both values and the airplane value must be read whenever that button is
            // recomputed.
            if((dirtyFlags & 0x630L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelInAirplaneModeError = null;
                    java.lang.Boolean viewModelInAirplaneModeErrorGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.inAirplaneModeError
                        viewModelInAirplaneModeError = viewModel.inAirplaneModeError;
                    }
                    updateLiveDataRegistration(5, viewModelInAirplaneModeError);


                    if (viewModelInAirplaneModeError != null) {
                        // read viewModel.inAirplaneModeError.getValue()
                        viewModelInAirplaneModeErrorGetValue = viewModelInAirplaneModeError.getValue();
                    }


                    // read viewModel.inAirplaneModeError.getValue()
                    viewModelInAirplaneModeErrorCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInAirplaneModeErrorGetValue);
                    if(viewModelInAirplaneModeErrorCompUnboxBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            // Bit 0x8000 in the local copy marks the false case and triggers the
                            // re-read of isSMSAppAvailable below, needed when only the airplane
                            // bit changed and the 0x610 block did not run.
                            dirtyFlags |= 0x8000L;
                    }
            }
            // Mask 0x680: one value sets the label text, the top panel colour and the stroked
            // circle, so false gives settings_sms_fallback_disabled, red and stroked_red_circle.
            if((dirtyFlags & 0x680L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSMSFallBackOK = null;
                    java.lang.Boolean viewModelIsSMSFallBackOKGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.isSMSFallBackOK
                        viewModelIsSMSFallBackOK = viewModel.isSMSFallBackOK;
                    }
                    updateLiveDataRegistration(7, viewModelIsSMSFallBackOK);


                    if (viewModelIsSMSFallBackOK != null) {
                        // read viewModel.isSMSFallBackOK.getValue()
                        viewModelIsSMSFallBackOKGetValue = viewModelIsSMSFallBackOK.getValue();
                    }


                    // read viewModel.isSMSFallBackOK.getValue()
                    boolean viewModelIsSMSFallBackOKGetValueCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSFallBackOKGetValue);
                    if(viewModelIsSMSFallBackOKGetValueCompUnboxBoolean) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }


                    // read viewModel.isSMSFallBackOK.getValue() ? settings_sms_fallback_enabled : settings_sms_fallback_disabled
                    viewModelIsSMSFallBackOKText = viewModelIsSMSFallBackOKGetValueCompUnboxBoolean ? (smsFallbackLabel.getResources().getString(R.string.settings_sms_fallback_enabled)) : (smsFallbackLabel.getResources().getString(R.string.settings_sms_fallback_disabled));


                    // read viewModel.isSMSFallBackOK.getValue() ? green : red
                    viewModelIsSMSFallBackOKColor = viewModelIsSMSFallBackOKGetValueCompUnboxBoolean ? (getColorFromResource(topPanel, R.color.green)) : (getColorFromResource(topPanel, R.color.red));


                    // read viewModel.isSMSFallBackOK.getValue() ? stroked_green_circle : stroked_red_circle
                    viewModelIsSMSFallBackOKDrawable = viewModelIsSMSFallBackOKGetValueCompUnboxBoolean ? getDrawableFromResource(mboundView4, R.drawable.stroked_green_circle) : getDrawableFromResource(mboundView4, R.drawable.stroked_red_circle);
            }
            // Mask 0x640 updates only the SMS-incapable error visibility.
            if((dirtyFlags & 0x640L) != 0) {
                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSmsIncapableError = null;
                    java.lang.Boolean viewModelSmsIncapableErrorGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.smsIncapableError
                        viewModelSmsIncapableError = viewModel.smsIncapableError;
                    }
                    updateLiveDataRegistration(6, viewModelSmsIncapableError);


                    if (viewModelSmsIncapableError != null) {
                        // read viewModel.smsIncapableError.getValue()
                        viewModelSmsIncapableErrorGetValue = viewModelSmsIncapableError.getValue();
                    }


                    // read viewModel.smsIncapableError.getValue()
                    viewModelSmsIncapableErrorCompUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmsIncapableErrorGetValue);
            }
            // Mask 0x610: the value is kept only in negated form, for the no-SMS-app error and for
            // the resolve button when there is no airplane error.
            if((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSMSAppAvailable
                        viewModelIsSMSAppAvailable = viewModel.isSMSAppAvailable;
                    }
                    // Slot 4 can be registered twice in one pass, here and in the 0x8000 block,
                    // both times with the same view model's LiveData.
                    updateLiveDataRegistration(4, viewModelIsSMSAppAvailable);


                    if (viewModelIsSMSAppAvailable != null) {
                        // read viewModel.isSMSAppAvailable.getValue()
                        viewModelIsSMSAppAvailableGetValue = viewModelIsSMSAppAvailable.getValue();
                    }


                    // read !viewModel.isSMSAppAvailable.getValue()
                    viewModelIsSMSAppAvailableNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSAppAvailableGetValue);
            }
        }
        // without an airplane mode error the resolve button follows the SMS app availability
        if ((dirtyFlags & 0x8000L) != 0) {

                // Runs whenever the airplane error is false in this pass, even if the 0x610 block
                // already ran, so viewModelIsSMSAppAvailableNot holds a current value before the
                // button's visibility is computed.
                if (viewModel != null) {
                    // read viewModel.isSMSAppAvailable
                    viewModelIsSMSAppAvailable = viewModel.isSMSAppAvailable;
                }
                updateLiveDataRegistration(4, viewModelIsSMSAppAvailable);


                if (viewModelIsSMSAppAvailable != null) {
                    // read viewModel.isSMSAppAvailable.getValue()
                    viewModelIsSMSAppAvailableGetValue = viewModelIsSMSAppAvailable.getValue();
                }


                // read !viewModel.isSMSAppAvailable.getValue()
                viewModelIsSMSAppAvailableNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSMSAppAvailableGetValue);
        }

        // Worked cases: an airplane error shows the button whatever the app state; no airplane
        // error and no SMS app shows it; no airplane error with an SMS app hides it.
        if ((dirtyFlags & 0x630L) != 0) {

                // read viewModel.inAirplaneModeError.getValue() ? true : !viewModel.isSMSAppAvailable.getValue()
                airplaneModeErrorResolveVisible = viewModelInAirplaneModeErrorCompUnboxBoolean ? true : viewModelIsSMSAppAvailableNot;
        }

        // Bit 0x400 only comes from invalidateAll, so listeners and tooltips are set once per full
        // rebind and not on each LiveData change.
        if ((dirtyFlags & 0x400L) != 0) {

            // The airplane resolve button calls resolveSMSCapableIssue on the view model; the back
            // and registered-number buttons go to the parent.
            this.airplaneModeErrorResolve.setOnClickListener(mCallback2);
            this.backBtn.setOnClickListener(mCallback1);
            this.registeredNumberResolve.setOnClickListener(mCallback3);
            // Each tooltip text is read from the resources of the view it is attached to.
            com.ralrarel.scaan.bindings.Tooltip.TooltipBinder(this.tpFallbackNumber, this.tpFallbackNumber.getResources().getString(R.string.sms_settings_fallback_num_tooltip), 0, 0, 0, 0.0f, 0);
            com.ralrarel.scaan.bindings.Tooltip.TooltipBinder(this.tpRegisteredNumber, this.tpRegisteredNumber.getResources().getString(R.string.sms_settings_reg_num_tooltip), 0, 0, 0, 0.0f, 0);
        }
        // Views are written only after all values are computed, each under the same mask that
        // produced its value.
        if ((dirtyFlags & 0x630L) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.airplaneModeErrorResolve, airplaneModeErrorResolveVisible);
        }
        // Mask 0x620: the airplane error text depends only on the airplane value, unlike the
        // resolve button, which also needs the SMS-app value.
        if ((dirtyFlags & 0x620L) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.airplaneModeError, viewModelInAirplaneModeErrorCompUnboxBoolean);
        }
        // Shown when the fallback number is not known, alongside the red circle set next.
        if ((dirtyFlags & 0x608L) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.fallbackNumberError, viewModelIsSMSFallBackNumberKnownNot);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, viewModelIsSMSFallBackNumberKnownDrawable);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, viewModelIsSMSProfileNumberRegisteredDrawable);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.registeredNumberError, viewModelIsSMSProfileNumberRegisteredNot);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.registeredNumberResolve, viewModelIsSMSProfileNumberRegisteredNot);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.noneSmsDeviceError, viewModelSmsIncapableErrorCompUnboxBoolean);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.noSmsAppError, viewModelIsSMSAppAvailableNot);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Text is set even while the view is hidden for a value of 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.simError, viewModelSimErrorText);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.simError, viewModelSimErrorVisible);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelIsDeviceSMSCapableDrawable);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelIsSMSFallBackOKDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsFallbackLabel, viewModelIsSMSFallBackOKText);
            // The colour int is turned into a ColorDrawable and set as the panel background,
            // replacing any background the layout gave it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topPanel, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsSMSFallBackOKColor));
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 for the back button, 2
        // for the airplane resolve button, 3 for the registered-number resolve button; any other
        // id does nothing.
        switch(sourceId) {
            // Reads mParent at click time, so a click before setParent, or after it is set to
            // null, is ignored.
            case 1: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {
                    parent.close();
                }
                break;
            }
            // Uses the view model current at click time, which may differ from the one of the last
            // completed rebind.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resolveSMSCapableIssue();
                }
                break;
            }
            // Opens the profile through the parent; like case 1 it does nothing while no parent is
            // set.
            case 3: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {
                    parent.navigateToProfile();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.simError
        flag 1 (0x2L): viewModel.isDeviceSMSCapable
        flag 2 (0x4L): viewModel.isSMSProfileNumberRegistered
        flag 3 (0x8L): viewModel.isSMSFallBackNumberKnown
        flag 4 (0x10L): viewModel.isSMSAppAvailable
        flag 5 (0x20L): viewModel.inAirplaneModeError
        flag 6 (0x40L): viewModel.smsIncapableError
        flag 7 (0x80L): viewModel.isSMSFallBackOK
        flag 8 (0x100L): parent
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
