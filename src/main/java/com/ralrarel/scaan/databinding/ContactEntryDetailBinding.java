/*
 * Typed handle for the contact_entry_detail layout: it exposes the contactDetail and
 * contactIdentifier text views and carries two bindable variables, a ContactCellViewModel for the
 * entry itself and an EmergencyContactsViewModel as its parent. Both setters are abstract, so a
 * subclass records the change and rebinds, while the getters only return the stored fields. Static
 * inflate and bind methods create the binding or attach it to an existing view, and the overloads
 * without a component argument use DataBindingUtil's default one.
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

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewmodels.ContactCellViewModel;
import com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel;

public abstract class ContactEntryDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactDetail;

  @NonNull
  public final TextView contactIdentifier;

  @Bindable
  protected ContactCellViewModel mViewModel;

  @Bindable
  protected EmergencyContactsViewModel mParent;

  /**
   * The two text views are received already located from the inflated layout, and _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected ContactEntryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactDetail, TextView contactIdentifier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactDetail = contactDetail;
    this.contactIdentifier = contactIdentifier;
  }

  public abstract void setViewModel(@Nullable ContactCellViewModel viewModel);

  @Nullable
  public ContactCellViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParent(@Nullable EmergencyContactsViewModel parent);

  @Nullable
  public EmergencyContactsViewModel getParent() {
    return mParent;
  }

  @NonNull
  public static ContactEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates contact_entry_detail; when used for list rows, passing the parent with attachToRoot
    // false keeps its layout parameters without adding the view.
    return ViewDataBinding.<ContactEntryDetailBinding>inflateInternal(inflater, R.layout.contact_entry_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEntryDetailBinding>inflateInternal(inflater, R.layout.contact_entry_detail, null, false, component);
  }

  public static ContactEntryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEntryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from contact_entry_detail.
    return (ContactEntryDetailBinding)bind(component, view, R.layout.contact_entry_detail);
  }
}
