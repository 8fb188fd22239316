/*
 * Defines the typed handle to the settings screen layout: one public final field per view that
 * outside code needs, plus two bindable variables, the hosting SettingsV2Fragment and a
 * SettingsViewModel. Every static inflate and bind method routes into ViewDataBinding with
 * R.layout.settings_v2_fragment and returns a concrete subclass. Callers then hand over the
 * fragment and the view model through the abstract setters. The subclass implements those setters
 * by storing the value, marking the binding dirty and requesting a refresh. The getters only
 * return the stored variables, so each is null until its setter has run.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.SettingsV2Fragment;
import com.ralrarel.scaan.viewmodels.SettingsViewModel;

public abstract class SettingsV2FragmentBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor. Being final, it refers to the
     * same view for the whole life of the binding.
     */
    @NonNull
    public final AppCompatTextView appLabel;

    @NonNull
    public final LinearLayout line1;

    @NonNull
    public final LinearLayout line10;

    @NonNull
    public final LinearLayout line11;

    @NonNull
    public final LinearLayout line2;

    @NonNull
    public final LinearLayout line3;

    @NonNull
    public final LinearLayout line8;

    @NonNull
    public final LinearLayout line9;

    @NonNull
    public final RelativeLayout location;

    @NonNull
    public final AppCompatTextView locationLabel;

    @NonNull
    public final AppCompatImageView locationMoreArrow;

    @NonNull
    public final AppCompatImageView locationStatusIcon;

    @NonNull
    public final AppCompatButton logOutBtn;

    @NonNull
    public final AppCompatTextView organisationLabel;

    @NonNull
    public final AppCompatTextView settingsTitle;

    @NonNull
    public final RelativeLayout smsFallback;

    @NonNull
    public final AppCompatTextView smsLabel;

    @NonNull
    public final AppCompatImageView smsMoreArrow;

    @NonNull
    public final RelativeLayout smsStatusIcon;

    @NonNull
    public final TextView textView2;

    /**
     * Read by the subclass when a click arrives. While it is null, clicks on the bound rows and
     * button do nothing.
     */
    @Bindable
    protected SettingsV2Fragment mParent;

    /**
     * Source of every text, visibility, enabled state and status icon that the subclass writes.
     * While it is null, those outputs fall back to false, organisation 0 and a null app version.
     */
    @Bindable
    protected SettingsViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which keeps that many slots for observed
     * fields. The subclass passes 6, one for each LiveData it watches.
     */
    protected SettingsV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView appLabel, LinearLayout line1, LinearLayout line10, LinearLayout line11,
        LinearLayout line2, LinearLayout line3, LinearLayout line8, LinearLayout line9,
        RelativeLayout location, AppCompatTextView locationLabel, AppCompatImageView locationMoreArrow,
        AppCompatImageView locationStatusIcon, AppCompatButton logOutBtn,
        AppCompatTextView organisationLabel, AppCompatTextView settingsTitle,
        RelativeLayout smsFallback, AppCompatTextView smsLabel, AppCompatImageView smsMoreArrow,
        RelativeLayout smsStatusIcon, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLabel = appLabel;
        this.line1 = line1;
        this.line10 = line10;
        this.line11 = line11;
        this.line2 = line2;
        this.line3 = line3;
        this.line8 = line8;
        this.line9 = line9;
        this.location = location;
        this.locationLabel = locationLabel;
        this.locationMoreArrow = locationMoreArrow;
        this.locationStatusIcon = locationStatusIcon;
        this.logOutBtn = logOutBtn;
        this.organisationLabel = organisationLabel;
        this.settingsTitle = settingsTitle;
        this.smsFallback = smsFallback;
        this.smsLabel = smsLabel;
        this.smsMoreArrow = smsMoreArrow;
        this.smsStatusIcon = smsStatusIcon;
        this.textView2 = textView2;
    }

    /**
     * Implementations must mark the binding dirty as well as store the value, or the new fragment
     * would not be seen until some other change triggers a rebind.
     */
    public abstract void setParent(@Nullable SettingsV2Fragment parent);

    @Nullable
    public SettingsV2Fragment getParent() {
        return mParent;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingsV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default. Otherwise this
        // behaves exactly like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters even when attachToRoot is false. When attachToRoot is
        // true, the inflated view is also added to root.
        return ViewDataBinding.<SettingsV2FragmentBinding>inflateInternal(inflater, R.layout.settings_v2_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false mean the inflated views get no parent layout parameters and are
        // not attached. The caller must add the root view itself.
        return ViewDataBinding.<SettingsV2FragmentBinding>inflateInternal(inflater, R.layout.settings_v2_fragment, null, false, component);
    }

    public static SettingsV2FragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsV2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from settings_v2_fragment, because that layout
        // id is what the lookup is keyed on.
        return (SettingsV2FragmentBinding)bind(component, view, R.layout.settings_v2_fragment);
    }
}
