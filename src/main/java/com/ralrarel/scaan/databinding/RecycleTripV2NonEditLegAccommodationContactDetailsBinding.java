/*
 * Declares the abstract binding for an accommodation contact-details row and exposes six text
 * views: address, contact, contact label, email, name and number. It also holds an
 * AccommodationContactDetails view model, which the concrete subclass sets and copies into those
 * views. The static inflate and bind factories all route through DataBindingUtil's default
 * component to ViewDataBinding.inflateInternal or bind, using the contact-details layout id.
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
import com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel;

public abstract class RecycleTripV2NonEditLegAccommodationContactDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactLbl;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * An observable property written only through the subclass's setViewModel; the getter returns it
   * as is and gives null before the first set.
   */
  @Bindable
  protected TripV2NotEditableSummaryViewModel.AccommodationContactDetails mViewModel;

  /**
   * The subclass passes each view in the order it found them in the layout, and this constructor
   * stores each one into its public final field.
   */
  protected RecycleTripV2NonEditLegAccommodationContactDetailsBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView address, TextView contact, TextView contactLbl,
      TextView email, TextView name, TextView number) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.contact = contact;
    this.contactLbl = contactLbl;
    this.email = email;
    this.name = name;
    this.number = number;
  }

  @Nullable
  public TripV2NotEditableSummaryViewModel.AccommodationContactDetails getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the model and mark it dirty so the next executeBindings copies its
   * fields into the views.
   */
  public abstract void setViewModel(@Nullable TripV2NotEditableSummaryViewModel.AccommodationContactDetails viewModel);

  @NonNull
  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component; the parent and attach flag are
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleTripV2NonEditLegAccommodationContactDetailsBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_leg_accommodation_contact_details, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
    // root.
    return ViewDataBinding.<RecycleTripV2NonEditLegAccommodationContactDetailsBinding>inflateInternal(inflater, R.layout.recycle_trip_v2_non_edit_leg_accommodation_contact_details, null, false, component);
  }

  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleTripV2NonEditLegAccommodationContactDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree built from the contact-details layout.
    return (RecycleTripV2NonEditLegAccommodationContactDetailsBinding)bind(component, view, R.layout.recycle_trip_v2_non_edit_leg_accommodation_contact_details);
  }
}
