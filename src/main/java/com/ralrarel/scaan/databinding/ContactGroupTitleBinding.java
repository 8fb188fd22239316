/*
 * Declares the binding type for the `contact_group_title` layout, which holds a single
 * ContactCellViewModel variable. Every static `inflate` and `bind` overload routes to
 * ViewDataBinding with `R.layout.contact_group_title`. The overloads without a component argument
 * fill in `DataBindingUtil.getDefaultComponent()`. `setViewModel` is abstract, so a concrete
 * subclass decides how a new value reaches the views.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.ContactCellViewModel;

public abstract class ContactGroupTitleBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ContactCellViewModel mViewModel;

    protected ContactGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(@Nullable ContactCellViewModel ViewModel);
    @Nullable
    public ContactCellViewModel getViewModel() {
        return mViewModel;
    }
    //static

    @NonNull
    public static ContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return ContactGroupTitleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the inflated layout's binding is this type, which the fixed
        // layout id provides.
        return (ContactGroupTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_group_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving the caller to add the view to a
        // hierarchy.
        return (ContactGroupTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_group_title, null, false, bindingComponent);
    }
    public static ContactGroupTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactGroupTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated, rather than inflating a new one.
        return (ContactGroupTitleBinding)bind(bindingComponent, view, R.layout.contact_group_title);
    }
}
