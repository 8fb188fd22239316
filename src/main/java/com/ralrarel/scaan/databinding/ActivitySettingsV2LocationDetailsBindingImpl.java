/*
 * Keeps a location-settings detail screen in step with a view model holding ten LiveData values:
 * tracking, GPS, network location, Google API state and resolvability, permissions, and device and
 * server locations with their times. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes those bits, rereads just the affected values,
 * and writes text, visibility, drawables and colors. Bits 0x1 to 0x200 stand for the ten LiveData
 * fields, 0x400 for the parent, 0x800 for the view model and 0x1000 for a full rebind. Clicks pass
 * through numbered listeners to _internalCallbackOnClick, which calls the parent activity.
 */
package com.ralrarel.scaan.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.IsVisible;
import com.ralrarel.scaan.bindings.Tooltip;

/**
 * Implements the click Listener so that every bound click reaches _internalCallbackOnClick with
 * the source id its listener was created with.
 */
public class ActivitySettingsV2LocationDetailsBindingImpl extends ActivitySettingsV2LocationDetailsBinding implements com.ralrarel.scaan.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are located by their id. Slots
     * 27 to 42 are filled this way, just after the slots 0 to 26 used by views bound through the
     * layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot number here must stay below the 43 passed to mapBindings and must match the
        // index the constructor casts from.
        sViewsWithIds.put(R.id.textView3, 27);
        sViewsWithIds.put(R.id.settings_title, 28);
        sViewsWithIds.put(R.id.line1, 29);
        sViewsWithIds.put(R.id.line2, 30);
        sViewsWithIds.put(R.id.high_accuracy, 31);
        sViewsWithIds.put(R.id.line5, 32);
        sViewsWithIds.put(R.id.low_accuracy, 33);
        sViewsWithIds.put(R.id.line7, 34);
        sViewsWithIds.put(R.id.google_api, 35);
        sViewsWithIds.put(R.id.line8, 36);
        sViewsWithIds.put(R.id.permissions, 37);
        sViewsWithIds.put(R.id.line9, 38);
        sViewsWithIds.put(R.id.device_location_title, 39);
        sViewsWithIds.put(R.id.line10, 40);
        sViewsWithIds.put(R.id.server_location_title, 41);
        sViewsWithIds.put(R.id.line11, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These image views have no id, so they are kept here from their binding slots. From the
     * drawables executeBindings assigns: 13 shows the Google API state, 17 permissions, 4 the top
     * panel state, 5 GPS and 9 network location.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each listener is created once in the constructor with a fixed source id from 1 to 7. It is
     * attached only on a full rebind, and it reads mParent at click time, so a later setParent
     * needs no reattachment.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * 43 is the size of the bindings array: slots 0 to 26 hold views bound through the layout and
     * slots 27 to 42 come from sViewsWithIds. The count must grow if the layout gains views.
     */
    public ActivitySettingsV2LocationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views already found by mapBindings. Each cast must match the view type in the
     * layout, or construction fails with ClassCastException.
     */
    private ActivitySettingsV2LocationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed local fields, the ids 0 to 9 that onFieldChange and
        // updateLiveDataRegistration use. The remaining arguments fill the named view fields of
        // the base class from their slots.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            );
        // Clears the tags that were used to locate each bound view. The root instead records this
        // binding through setRootTag below.
        this.backBtn.setTag(null);
        this.deviceLocation.setTag(null);
        this.deviceLocationPanel.setTag(null);
        this.deviceLocationTime.setTag(null);
        this.googleApiError.setTag(null);
        this.googleApiResolve.setTag(null);
        this.highAccuracyError.setTag(null);
        this.highAccuracyResolve.setTag(null);
        this.lowAccuracyError.setTag(null);
        this.lowAccuracyResolve.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.permissionsError.setTag(null);
        this.permissionsResolve.setTag(null);
        this.serverLocation.setTag(null);
        this.serverLocationPanel.setTag(null);
        this.serverLocationTime.setTag(null);
        this.smsFallbackLabel.setTag(null);
        this.topPanel.setTag(null);
        this.tpGoogleApi.setTag(null);
        this.tpHighAccuracy.setTag(null);
        this.tpLowAccuracy.setTag(null);
        this.tpPermissions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 6);
        // Source ids are 1 back button, 2 GPS resolve, 3 network resolve, 4 Google API resolve, 5
        // permissions resolve, 6 device location panel and 7 server location panel. They match the
        // cases in _internalCallbackOnClick and the setOnClickListener calls in executeBindings.
        mCallback26 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 7);
        mCallback23 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 4);
        mCallback24 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.ralrarel.scaan.generated.callback.OnClickListener(this, 3);
        // The field initializer leaves every bit of mDirtyFlags set until here. invalidateAll
        // narrows it to 0x1000, which every mask in executeBindings includes, so the first pass
        // still binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
        if (1 == variableId) {
            setParent((com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.SettingsLocationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParent(@Nullable com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity Parent) {
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.SettingsLocationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGoogleApiResolvable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTrackingEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsGoogleApiEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceLocationTime((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelServerLocationTime((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsGpsEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsNetworkLocationEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsPermissionsGranted((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelDeviceLocation((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelServerLocation((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsGoogleApiResolvable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsGoogleApiResolvable, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks the field dirty. Any other
        // field id is ignored and returns false, so no rebind follows.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTrackingEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsTrackingEnabled, int fieldId) {
        // Bit 0x2 feeds the top panel through mask 0x1862 and the tracking label through mask
        // 0x1802.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGoogleApiEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsGoogleApiEnabled, int fieldId) {
        // Bit 0x4 feeds the Google API error view and indicator through 0x1804, and together with
        // 0x1 it feeds the resolve button through 0x1805.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceLocationTime(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDeviceLocationTime, int fieldId) {
        // Bit 0x8 rebinds the device location time text and its visibility.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServerLocationTime(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelServerLocationTime, int fieldId) {
        // Bit 0x10 rebinds the server location time text and its visibility.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGpsEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsGpsEnabled, int fieldId) {
        // Bit 0x20 covers the GPS row, and through 0x1862 it also covers the top panel.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNetworkLocationEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsNetworkLocationEnabled, int fieldId) {
        // Bit 0x40 covers the network row, and through 0x1862 it also covers the top panel.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPermissionsGranted(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsPermissionsGranted, int fieldId) {
        // Bit 0x80 covers the permissions indicator and its error and resolve views.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceLocation(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDeviceLocation, int fieldId) {
        // Bit 0x100 rebinds the device location text, including its unknown fallback.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServerLocation(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelServerLocation, int fieldId) {
        // Bit 0x200 rebinds the server location text, including its unknown fallback.
        if (fieldId == com.ralrarel.scaan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: compute values for the dirty groups, fill in values needed only on
     * some branches, then write to the views whose group masks match. Along the way the local copy
     * of dirtyFlags gains bits from 0x2000 upward that record branch outcomes. This lets later
     * steps know, for example, whether tracking was on without rereading it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives during binding
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
        com.ralrarel.scaan.viewmodels.SettingsLocationDetailViewModel viewModel = mViewModel;
        boolean trackingEnabled = false;
        String smsFallbackText = null;
        boolean googleApiDisabled = false;
        Drawable googleApiStateDrawable = null;
        String deviceLocationTimeValue = null;
        boolean deviceLocationTimeVisible = false;
        String serverLocationTimeValue = null;
        boolean serverLocationTimeVisible = false;
        MediatorLiveData<Boolean> viewModelIsGpsEnabled = null;
        boolean gpsEnabled = false;
        boolean gpsDisabled = false;
        Drawable gpsStateDrawable = null;
        MediatorLiveData<Boolean> viewModelIsNetworkLocationEnabled = null;
        boolean networkEnabled = false;
        boolean networkDisabled = false;
        Drawable networkStateDrawable = null;
        boolean permissionsDenied = false;
        Drawable permissionsStateDrawable = null;
        String deviceLocationValue = null;
        boolean deviceLocationEmpty = false;
        String serverLocationValue = null;
        boolean serverLocationEmpty = false;

        // 0x1bff is every stored bit except the parent's 0x400, so a change to the parent alone
        // skips all value reads.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // 0x1862 combines full rebind, view model, tracking, GPS and network. The top panel
            // depends on all three values, so a GPS-only change (0x20) still rereads tracking
            // here.
            if ((dirtyFlags & 0x1862L) != 0) {
                MediatorLiveData<Boolean> viewModelIsTrackingEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isTrackingEnabled
                    viewModelIsTrackingEnabled = viewModel.isTrackingEnabled;
                }
                // Subscribes this binding to the current LiveData under id 1, so later changes
                // reach onFieldChange. With no view model, null is registered instead.
                updateLiveDataRegistration(1, viewModelIsTrackingEnabled);
                // safeUnbox turns a null value or a null LiveData into false, so tracking counts
                // as off until a value arrives.
                trackingEnabled = ViewDataBinding.safeUnbox(viewModelIsTrackingEnabled != null ? viewModelIsTrackingEnabled.getValue() : null);
                // Records the branch taken. 0x4000000 and 0x400000000 mean tracking is on, which
                // enables the network, GPS and color reads later. 0x2000000 and 0x200000000 mean
                // tracking is off, which leaves the top panel to the red case.
                if (trackingEnabled) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
                // The label text is needed only when tracking itself, the view model or a full
                // rebind is dirty. A GPS-only change reaches this block but skips the string
                // lookup.
                if ((dirtyFlags & 0x1802L) != 0) {
                    dirtyFlags |= trackingEnabled ? 0x1000000000L : 0x800000000L;
                    // read viewModel.isTrackingEnabled ? @string/settings_location_enabled : @string/settings_location_disabled
                    smsFallbackText = trackingEnabled
                            ? smsFallbackLabel.getResources().getString(R.string.settings_location_enabled)
                            : smsFallbackLabel.getResources().getString(R.string.settings_location_disabled);
                }
            }
            // 0x1805 includes the resolvable bit 0x1 because the resolve button needs the enabled
            // state even when only resolvability changed.
            if ((dirtyFlags & 0x1805L) != 0) {
                MediatorLiveData<Boolean> viewModelIsGoogleApiEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isGoogleApiEnabled
                    viewModelIsGoogleApiEnabled = viewModel.isGoogleApiEnabled;
                }
                updateLiveDataRegistration(2, viewModelIsGoogleApiEnabled);
                boolean googleApiEnabled = ViewDataBinding.safeUnbox(viewModelIsGoogleApiEnabled != null ? viewModelIsGoogleApiEnabled.getValue() : null);
                // The indicator drawable depends on the enabled state alone, so a
                // resolvability-only change (0x1) skips it.
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= googleApiEnabled ? 0x10000000L : 0x8000000L;
                }
                // read !viewModel.isGoogleApiEnabled
                googleApiDisabled = !googleApiEnabled;
                // 0x400000 marks the API as off. Only then is isGoogleApiResolvable read later,
                // mirroring the && that decides the resolve button.
                if (googleApiDisabled) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                        // read viewModel.isGoogleApiEnabled ? @drawable/green_circle : @drawable/red_circle
                        googleApiStateDrawable = googleApiEnabled ? getDrawableFromResource(mboundView13, R.drawable.green_circle) : getDrawableFromResource(mboundView13, R.drawable.red_circle);
                }
            }
            // The time text is shown as it is, and its view is hidden when the value is null or
            // empty, since TextUtils.isEmpty treats both alike.
            if ((dirtyFlags & 0x1808L) != 0) {
                    MediatorLiveData<String> viewModelDeviceLocationTime = null;
                    if (viewModel != null) {
                        // read viewModel.deviceLocationTime
                        viewModelDeviceLocationTime = viewModel.deviceLocationTime;
                    }
                    updateLiveDataRegistration(3, viewModelDeviceLocationTime);
                    if (viewModelDeviceLocationTime != null) {
                        // read viewModel.deviceLocationTime.getValue()
                        deviceLocationTimeValue = viewModelDeviceLocationTime.getValue();
                    }
                    // read !TextUtils.isEmpty(viewModel.deviceLocationTime.getValue())
                    deviceLocationTimeVisible = !TextUtils.isEmpty(deviceLocationTimeValue);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    MediatorLiveData<String> viewModelServerLocationTime = null;
                    if (viewModel != null) {
                        // read viewModel.serverLocationTime
                        viewModelServerLocationTime = viewModel.serverLocationTime;
                    }
                    updateLiveDataRegistration(4, viewModelServerLocationTime);
                    if (viewModelServerLocationTime != null) {
                        // read viewModel.serverLocationTime.getValue()
                        serverLocationTimeValue = viewModelServerLocationTime.getValue();
                    }
                    // read !TextUtils.isEmpty(viewModel.serverLocationTime.getValue())
                    serverLocationTimeVisible = !TextUtils.isEmpty(serverLocationTimeValue);
            }
            // When this block is skipped gpsEnabled stays false, which is why the top panel step
            // reads GPS again when it needs it.
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGpsEnabled
                        viewModelIsGpsEnabled = viewModel.isGpsEnabled;
                    }
                    updateLiveDataRegistration(5, viewModelIsGpsEnabled);
                    gpsEnabled = ViewDataBinding.safeUnbox(viewModelIsGpsEnabled != null ? viewModelIsGpsEnabled.getValue() : null);
                dirtyFlags |= gpsEnabled ? 0x40000000L : 0x20000000L;
                // read viewModel.isGpsEnabled ? @drawable/green_circle : @drawable/red_circle
                gpsStateDrawable = gpsEnabled ? getDrawableFromResource(mboundView5, R.drawable.green_circle) : getDrawableFromResource(mboundView5, R.drawable.red_circle);
                // read !viewModel.isGpsEnabled
                gpsDisabled = !gpsEnabled;
            }
            // Network state is read here for its own row. The nested test on 0x404000000 (tracking
            // on) also records 0x4000 or 0x2000, so the top panel step knows whether GPS must be
            // read.
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNetworkLocationEnabled
                        viewModelIsNetworkLocationEnabled = viewModel.isNetworkLocationEnabled;
                    }
                    updateLiveDataRegistration(6, viewModelIsNetworkLocationEnabled);
                    networkEnabled = ViewDataBinding.safeUnbox(viewModelIsNetworkLocationEnabled != null ? viewModelIsNetworkLocationEnabled.getValue() : null);
                if ((dirtyFlags & 0x404000000L) != 0) {
                    if (networkEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                dirtyFlags |= networkEnabled ? 0x100000000L : 0x80000000L;
                // read !viewModel.isNetworkLocationEnabled
                networkDisabled = !networkEnabled;
                // read viewModel.isNetworkLocationEnabled ? @drawable/green_circle : @drawable/red_circle
                networkStateDrawable = networkEnabled ? getDrawableFromResource(mboundView9, R.drawable.green_circle) : getDrawableFromResource(mboundView9, R.drawable.red_circle);
            }
            // A null permissions value counts as denied, which shows the error and resolve views
            // with a red indicator.
            if ((dirtyFlags & 0x1880L) != 0) {
                    MediatorLiveData<Boolean> viewModelIsPermissionsGranted = null;
                    if (viewModel != null) {
                        // read viewModel.isPermissionsGranted
                        viewModelIsPermissionsGranted = viewModel.isPermissionsGranted;
                    }
                    updateLiveDataRegistration(7, viewModelIsPermissionsGranted);
                    boolean permissionsGranted = ViewDataBinding.safeUnbox(viewModelIsPermissionsGranted != null ? viewModelIsPermissionsGranted.getValue() : null);
                dirtyFlags |= permissionsGranted ? 0x100000L : 0x80000L;
                // read !viewModel.isPermissionsGranted
                permissionsDenied = !permissionsGranted;
                // read viewModel.isPermissionsGranted ? @drawable/green_circle : @drawable/red_circle
                permissionsStateDrawable = permissionsGranted ? getDrawableFromResource(mboundView17, R.drawable.green_circle) : getDrawableFromResource(mboundView17, R.drawable.red_circle);
            }
            // An empty device location sets branch bit 0x10000 and any other value sets 0x8000.
            // The text chosen later follows the same test.
            if ((dirtyFlags & 0x1900L) != 0) {
                    MediatorLiveData<String> viewModelDeviceLocation = null;
                    if (viewModel != null) {
                        // read viewModel.deviceLocation
                        viewModelDeviceLocation = viewModel.deviceLocation;
                    }
                    updateLiveDataRegistration(8, viewModelDeviceLocation);
                    if (viewModelDeviceLocation != null) {
                        // read viewModel.deviceLocation.getValue()
                        deviceLocationValue = viewModelDeviceLocation.getValue();
                    }
                    // read TextUtils.isEmpty(viewModel.deviceLocation.getValue())
                    deviceLocationEmpty = TextUtils.isEmpty(deviceLocationValue);
                dirtyFlags |= deviceLocationEmpty ? 0x10000L : 0x8000L;
            }
            // The server location follows the same pattern, with branch bits 0x40000 for empty and
            // 0x20000 otherwise.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    MediatorLiveData<String> viewModelServerLocation = null;
                    if (viewModel != null) {
                        // read viewModel.serverLocation
                        viewModelServerLocation = viewModel.serverLocation;
                    }
                    updateLiveDataRegistration(9, viewModelServerLocation);
                    if (viewModelServerLocation != null) {
                        // read viewModel.serverLocation.getValue()
                        serverLocationValue = viewModelServerLocation.getValue();
                    }
                    // read TextUtils.isEmpty(viewModel.serverLocation.getValue())
                    serverLocationEmpty = TextUtils.isEmpty(serverLocationValue);
                dirtyFlags |= serverLocationEmpty ? 0x40000L : 0x20000L;
            }
        }
        String deviceLocationText = null;
        // A null or empty location shows the settings_location_unknown string rather than a blank
        // field, while any other value is shown as it is.
        if ((dirtyFlags & 0x1900L) != 0) {
            deviceLocationText = deviceLocationEmpty ? this.deviceLocation.getResources().getString(R.string.settings_location_unknown) : deviceLocationValue;
        }
        String serverLocationText = null;
        if ((dirtyFlags & 0x1a00L) != 0) {
            serverLocationText = serverLocationEmpty ? this.serverLocation.getResources().getString(R.string.settings_location_unknown) : serverLocationValue;
        }
        boolean googleApiResolvable = false;
        // Fills in values the first stage may have skipped. It runs only when the API is off
        // (0x400000) or tracking is on (0x4000000 or 0x400000000).
        if ((dirtyFlags & 0x404400000L) != 0) {
            // Resolvability is read only while the API is off. Otherwise googleApiResolvable stays
            // false and the resolve button stays hidden.
            if ((dirtyFlags & 0x400000L) != 0) {
                MediatorLiveData<Boolean> viewModelIsGoogleApiResolvable = null;
                if (viewModel != null) {
                    // read viewModel.isGoogleApiResolvable
                    viewModelIsGoogleApiResolvable = viewModel.isGoogleApiResolvable;
                }
                updateLiveDataRegistration(0, viewModelIsGoogleApiResolvable);
                googleApiResolvable = ViewDataBinding.safeUnbox(viewModelIsGoogleApiResolvable != null ? viewModelIsGoogleApiResolvable.getValue() : null);
            }
            // Rereads network state when tracking is on, because the first stage skips it when its
            // bits are clean. Example: with dirty bits 0x2 (tracking only), 0x2 & 0x1840 is zero,
            // so networkEnabled would still be false without this read.
            if ((dirtyFlags & 0x404000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsNetworkLocationEnabled = viewModel.isNetworkLocationEnabled;
                }
                updateLiveDataRegistration(6, viewModelIsNetworkLocationEnabled);
                networkEnabled = ViewDataBinding.safeUnbox(viewModelIsNetworkLocationEnabled != null ? viewModelIsNetworkLocationEnabled.getValue() : null);
                if (networkEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    dirtyFlags |= networkEnabled ? 0x100000000L : 0x80000000L;
                }
            }
        }
        // the resolve button only shows when the Google API is off and can be fixed
        boolean shouldDisplayResolveGoogleApiView = false;
        // With the API on, googleApiDisabled is false and the result is false whatever
        // resolvability holds.
        if ((dirtyFlags & 0x1805L) != 0) {
            shouldDisplayResolveGoogleApiView = googleApiDisabled && googleApiResolvable;
        }
        // 0x4000 is set only when tracking and network are both on. GPS is then read so
        // allProvidersEnabled is correct even if only tracking changed; with network off, the &&
        // below is false without this read.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelIsGpsEnabled = viewModel.isGpsEnabled;
            }
            updateLiveDataRegistration(5, viewModelIsGpsEnabled);
            gpsEnabled = ViewDataBinding.safeUnbox(viewModelIsGpsEnabled != null ? viewModelIsGpsEnabled.getValue() : null);
            if ((dirtyFlags & 0x1820L) != 0) {
                dirtyFlags |= gpsEnabled ? 0x40000000L : 0x20000000L;
            }
        }
        // top panel: red when tracking is off, green when network and GPS are both on, orange otherwise
        int topPanelColor = 0;
        Drawable topPanelStateDrawable = null;
        // Color and stroked drawable are chosen only while tracking is on: green and stroked green
        // if network and GPS are both on, warning orange and stroked orange otherwise. For
        // example, network on with GPS off gives orange.
        if ((dirtyFlags & 0x404000000L) != 0) {
            boolean allProvidersEnabled = networkEnabled && gpsEnabled;
            if ((dirtyFlags & 0x400000000L) != 0) {
                dirtyFlags |= allProvidersEnabled ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= allProvidersEnabled ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                topPanelColor = allProvidersEnabled ? getColorFromResource(topPanel, R.color.green) : getColorFromResource(topPanel, R.color.warning_orange);
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                topPanelStateDrawable = allProvidersEnabled ? getDrawableFromResource(mboundView4, R.drawable.stroked_green_circle) : getDrawableFromResource(mboundView4, R.drawable.stroked_orange_circle);
            }
        }
        int topPanelBackgroundColor = 0;
        // Tracking off forces the red color and the stroked red circle. With tracking on, the
        // color and drawable chosen in the step above are kept.
        if ((dirtyFlags & 0x1862L) != 0) {
            if (!trackingEnabled) {
                topPanelStateDrawable = getDrawableFromResource(mboundView4, R.drawable.stroked_red_circle);
            }
            topPanelBackgroundColor = !trackingEnabled ? getColorFromResource(topPanel, R.color.red) : topPanelColor;
        }
        // Each write below happens only when its group's mask matches, so an unrelated change
        // leaves that view untouched.
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.deviceLocation, deviceLocationText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.deviceLocationTime, deviceLocationTimeValue);
            IsVisible.setVisible(this.deviceLocationTime, deviceLocationTimeVisible);
        }
        // The Google API error view shows while the API is off, and the indicator switches between
        // the green and red circles.
        if ((dirtyFlags & 0x1804L) != 0) {
            IsVisible.setVisible(this.googleApiError, googleApiDisabled);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView13, googleApiStateDrawable);
        }
        // The resolve button uses the combined result, so it stays hidden while the API is on even
        // if the API could be resolved.
        if ((dirtyFlags & 0x1805L) != 0) {
            IsVisible.setVisible(this.googleApiResolve, shouldDisplayResolveGoogleApiView);
        }
        // When GPS is off, its error and resolve views are both shown, next to a red indicator.
        if ((dirtyFlags & 0x1820L) != 0) {
            IsVisible.setVisible(this.highAccuracyError, gpsDisabled);
            IsVisible.setVisible(this.highAccuracyResolve, gpsDisabled);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, gpsStateDrawable);
        }
        // Network location uses the same pattern as GPS: when it is off, both its error and
        // resolve views appear.
        if ((dirtyFlags & 0x1840L) != 0) {
            IsVisible.setVisible(this.lowAccuracyError, networkDisabled);
            IsVisible.setVisible(this.lowAccuracyResolve, networkDisabled);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, networkStateDrawable);
        }
        // Denied permissions show both the error and resolve views, and the indicator turns red.
        if ((dirtyFlags & 0x1880L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, permissionsStateDrawable);
            IsVisible.setVisible(this.permissionsError, permissionsDenied);
            IsVisible.setVisible(this.permissionsResolve, permissionsDenied);
        }
        if ((dirtyFlags & 0x1862L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, topPanelStateDrawable);
            // The chosen color is wrapped as a drawable for the background. Both tracking branches
            // assign a color, so the initial 0 is never written here.
            ViewBindingAdapter.setBackground(this.topPanel, Converters.convertColorToDrawable(topPanelBackgroundColor));
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.serverLocation, serverLocationText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.serverLocationTime, serverLocationTimeValue);
            IsVisible.setVisible(this.serverLocationTime, serverLocationTimeVisible);
        }
        // The label shows the enabled or disabled string according to tracking state.
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.smsFallbackLabel, smsFallbackText);
        }
        // Bit 0x1000 is set only by invalidateAll, so listeners and tooltips are attached on a
        // full rebind and left alone by data changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.backBtn.setOnClickListener(mCallback20);
            this.deviceLocationPanel.setOnClickListener(mCallback25);
            this.googleApiResolve.setOnClickListener(mCallback23);
            this.highAccuracyResolve.setOnClickListener(mCallback21);
            this.lowAccuracyResolve.setOnClickListener(mCallback22);
            this.permissionsResolve.setOnClickListener(mCallback24);
            this.serverLocationPanel.setOnClickListener(mCallback26);
            // Tooltip texts come from string resources and do not depend on the view model, which
            // is why they are bound only on a full rebind.
            Tooltip.TooltipBinder(this.tpGoogleApi, tpGoogleApi.getResources().getString(R.string.settings_location_google_api_tooltip), 0, 0, 0, 0.0f, 0);
            Tooltip.TooltipBinder(this.tpHighAccuracy, tpHighAccuracy.getResources().getString(R.string.settings_location_gps_tooltip), 0, 0, 0, 0.0f, 0);
            Tooltip.TooltipBinder(this.tpLowAccuracy, tpLowAccuracy.getResources().getString(R.string.settings_location_network_tooltip), 0, 0, 0, 0.0f, 0);
            Tooltip.TooltipBinder(this.tpPermissions, tpPermissions.getResources().getString(R.string.settings_location_permissions_tooltip), 0, 0, 0, 0.0f, 0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was created with. Any id outside 1 to 7 matches no case
        // and does nothing.
        switch(sourceId) {
            // Back button: closes through the parent. With no parent set, the click is ignored, as
            // in every case below.
            case 1: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.close();
                }
                break;
            }
            // GPS resolve opens the location settings.
            case 2: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openLocationSettings();
                }
                break;
            }
            // Network resolve opens the same location settings as GPS resolve.
            case 3: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openLocationSettings();
                }
                break;
            }
            // Google API resolve asks the parent to resolve Google Play services.
            case 4: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.resolveGooglePlayServices();
                }
                break;
            }
            // Permissions resolve asks the parent to request location permissions.
            case 5: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.requestLocationPermissions();
                }
                break;
            }
            // Tapping the device location panel opens the tracked location.
            case 6: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openTrackedLocation();
                }
                break;
            }
            // Tapping the server location panel opens the server location.
            case 7: {
                // localize variables for thread safety
                // parent
                com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;



                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {


                    parent.openServerLocation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
