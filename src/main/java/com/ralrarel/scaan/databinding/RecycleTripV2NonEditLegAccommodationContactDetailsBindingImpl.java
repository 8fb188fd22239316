/*
 * Fills the contact-details row from an AccommodationContactDetails model. setViewModel stores the
 * model, sets dirty bit 0x1, fires change id 4 and requests a rebind. invalidateAll sets bit 0x2
 * instead. executeBindings runs when either bit is set: it reads the model's strings and flags,
 * writes the text views and passes each visibility choice to the app's IsVisible adapter. All
 * seven views are found by binding tags, with none looked up by id.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecycleTripV2NonEditLegAccommodationContactDetailsBindingImpl extends RecycleTripV2NonEditLegAccommodationContactDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view carries a binding tag, so mapBindings needs no id lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecycleTripV2NonEditLegAccommodationContactDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, then the six text views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecycleTripV2NonEditLegAccommodationContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: address is 2, contact 3, contactLbl 1,
        // email 6, name 4 and number 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the binding markers from the views once they have been mapped,
        // so the views keep no binding tag.
        this.address.setTag(null);
        this.contact.setTag(null);
        this.contactLbl.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.number.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame binds even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all; together with the view-model bit 0x1 it forms the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the view-model variable; setVariable returns false for any other id.
        if (4 == variableId) {
            setViewModel((com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.AccommodationContactDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.AccommodationContactDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4 changed, before the rebind is queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock means a setViewModel arriving
            // mid-bind sets fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumber = null;
        java.lang.String viewModelEmail = null;
        boolean viewModelHasContact = false;
        java.lang.String viewModelAddress = null;
        boolean viewModelHasAccommodation = false;
        com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel.AccommodationContactDetails viewModel = mViewModel;
        boolean viewModelNumberNull = false;
        java.lang.String viewModelName = null;
        boolean viewModelEmailNull = false;
        boolean viewModelNameNull = false;

        // Either bit 0x1 or 0x2 is enough to recompute, so invalidateAll alone also refreshes
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null and every flag false, so each text is
                // set to null and each visibility call receives false; the three Null-named flags
                // are true only when their string is present.
                if (viewModel != null) {
                    // read viewModel.number
                    viewModelNumber = viewModel.number;
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                    // read viewModel.hasContact
                    viewModelHasContact = viewModel.hasContact;
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                    // read viewModel.hasAccommodation
                    viewModelHasAccommodation = viewModel.hasAccommodation;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }


                // read viewModel.number != null
                viewModelNumberNull = (viewModelNumber) != (null);
                // read viewModel.email != null
                viewModelEmailNull = (viewModelEmail) != (null);
                // read viewModel.name != null
                viewModelNameNull = (viewModelName) != (null);
        }
        // The same mask guards the writes, so the views are touched only on passes that recomputed
        // the values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddress);
            // The address's visibility follows hasAccommodation, not hasContact; the contact label
            // below uses the same flag.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.address, viewModelHasAccommodation);
            // The contact view only has its visibility set here; no text is written to it.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.contact, viewModelHasContact);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.contactLbl, viewModelHasAccommodation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmail);
            // For example, if email is null and name is "X", the email text is set to null and its
            // visibility call gets false, while name gets "X" and true.
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.email, viewModelEmailNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.name, viewModelNameNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, viewModelNumber);
            com.ralrarel.scaan.bindings.IsVisible.setVisible(this.number, viewModelNumberNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
