/*
 * Declares the binding type for the `emergency_contacts` layout. It exposes the `noContacts`
 * TextView and the `swipeRefresh` SwipeRefreshLayout as public fields. It holds two variables: an
 * EmergencyContactsViewModel and the EmergencyContactsFragmentV2 parent, both set through abstract
 * setters that the subclass implements. The static `inflate` and `bind` overloads all route to
 * ViewDataBinding with `R.layout.emergency_contacts`, and they use DataBindingUtil's default
 * component when none is given.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.EmergencyContactsFragmentV2;
import com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel;

public abstract class EmergencyContactsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected EmergencyContactsViewModel mViewModel;
    @Bindable
    protected EmergencyContactsFragmentV2 mParent;
    // views
    @NonNull
    public final TextView noContacts;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected EmergencyContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noContacts
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        // `_localFieldCount` sizes the base class's table of observed fields; the subclass passes
        // 3, one slot per watched LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.noContacts = noContacts;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(@Nullable EmergencyContactsViewModel ViewModel);
    @Nullable
    public EmergencyContactsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implementations decide whether a new parent triggers any rebind.
     */
    public abstract void setParent(@Nullable EmergencyContactsFragmentV2 Parent);
    @Nullable
    public EmergencyContactsFragmentV2 getParent() {
        return mParent;
    }
    //static

    @NonNull
    public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return EmergencyContactsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the fixed layout id yields a binding of this type.
        return (EmergencyContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.emergency_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root to a
        // hierarchy.
        return (EmergencyContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.emergency_contacts, null, false, bindingComponent);
    }
    public static EmergencyContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmergencyContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view rather than creating a new one.
        return (EmergencyContactsBinding)bind(bindingComponent, view, R.layout.emergency_contacts);
    }
}
