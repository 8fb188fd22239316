/*
 * Edits the contact name, address, telephone and email of a travel leg taken from a
 * TripV2LegDetailViewModel. initialiseFields copies the leg values into string fields, and text
 * watchers keep those copies current while the user types; the leg is changed only when OK passes
 * validate. A return-to-duty-station checkbox disables all four fields and, on save, stores a
 * marker in both name and address with empty telephone and email. The required fields depend on
 * whether the leg is official, and after the first OK press every edit or uncheck revalidates.
 */
package com.ralrarel.scaan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel;

public class TripContactDetailsDialog extends Dialog {
    private TripV2LegDetailViewModel viewModel;
    private TripDetailLeg travelLeg;
    /**
     * Set by the first validate call; until then edits show no errors.
     */
    private boolean isValidating = false;
    private boolean dataValid = false;


    /**
     * True when the leg is not unofficial; validate uses it to choose which fields are required.
     */
    private boolean _IsOfficial;
    private String _Name;
    private String _Address;
    private String _Number;
    private String _Email;
    private TypedArray borderStroke;

    /**
     * Border containers behind each field; their background switches between the normal and error
     * strokes.
     */
    private RelativeLayout nameStoke;
    private RelativeLayout addressStoke;
    private RelativeLayout emailStoke;
    private RelativeLayout numberStoke;

    private TextView nameErrorMsg;
    private TextView addressErrorMsg;
    private TextView numberErrorMsg;
    private TextView emailErrorMsg;

    private CheckBox returnDutyStation;

    private EditText name;
    private EditText address;
    private EditText email;
    private EditText number;


    /**
     * Any Context works here, since only its resources and the dialog theme are used.
     */
    public TripContactDetailsDialog(@NonNull Context context, TripV2LegDetailViewModel viewModel) {
        super(context, R.style.Theme_Dialog);
        this.viewModel = viewModel;

        // Read by setFieldValidState: entry 0 is the normal border and entry 1 the error border.
        borderStroke = context.getResources().obtainTypedArray(R.array.form_border_stroke);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trip_contact_details);

        TextView cancel = findViewById(R.id.cancel_btn);
        TextView ok = findViewById(R.id.ok_btn);

        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        number = findViewById(R.id.reference);
        email = findViewById(R.id.email);

        returnDutyStation = findViewById(R.id.return_duty_station);

        nameStoke = findViewById(R.id.name_stroke);
        addressStoke = findViewById(R.id.address_stroke);
        numberStoke = findViewById(R.id.number_stroke);
        emailStoke = findViewById(R.id.email_stroke);

        nameErrorMsg = findViewById(R.id.name_required);
        addressErrorMsg = findViewById(R.id.address_required);
        numberErrorMsg = findViewById(R.id.number_required);
        emailErrorMsg = findViewById(R.id.email_required);


        // Fields are filled before the watchers and the checkbox listener are added, so the
        // setText and setChecked calls in initialiseFields do not reach them.
        initialiseFields();
        registerUpdates();


        cancel.setOnClickListener(view -> {
            unbind();
            dismiss();
        });

        ok.setOnClickListener(view -> {
            validate();
            // Only valid data reaches the leg; cancel never calls updateLegDetails, so edits made
            // in the dialog are discarded.
            if (dataValid) {
                updateLegDetails();
                viewModel.dialogClosing();
                unbind();
                dismiss();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop recycles and clears the array, so showing the dialog again reloads it before any
        // validation reads it.
        if (borderStroke == null) {
            borderStroke = getContext().getResources().obtainTypedArray(R.array.form_border_stroke);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (borderStroke != null) {
            borderStroke.recycle();
            borderStroke = null;
        }
    }

    private void initialiseFields() {
        travelLeg = viewModel.getTravelLeg();

        _Email = travelLeg.getContactEmail() == null ? "" : travelLeg.getContactEmail();
        _Name = travelLeg.getContactName() == null ? "" : travelLeg.getContactName();
        _Number = travelLeg.getContactTelephone() == null ? "" : travelLeg.getContactTelephone();
        _Address = travelLeg.getContactAddress() != null ?  travelLeg.getContactAddress() : "";
        _IsOfficial = !travelLeg.isUnofficial();

        // name and address both hold the marker value when the leg returns to the duty station
        if (_Name.equals("return_to_duty_station") && _Address.equals("return_to_duty_station")) {
            // Called directly because the checkbox listener is not registered yet, so setChecked
            // alone would not disable the fields; the text fields stay empty and the marker stays
            // in _Name and _Address.
            setReturnToDutyStation(true);
            returnDutyStation.setChecked(true);
        } else {
            // Otherwise the stored values, with nulls already turned into empty strings, are shown
            // for editing.
            name.setText(_Name);
            address.setText(_Address);
            number.setText(_Number);
            email.setText(_Email);
        }
    }

    private void updateLegDetails() {
        // The checkbox wins over whatever is typed: a checked box saves the marker in name and
        // address and clears telephone and email.
        if (returnDutyStation.isChecked()) {
            travelLeg.setContactName("return_to_duty_station");
            travelLeg.setContactAddress("return_to_duty_station");
            travelLeg.setContactTelephone("");
            travelLeg.setContactEmail("");
        } else {
            travelLeg.setContactName(_Name);
            travelLeg.setContactAddress(_Address);
            travelLeg.setContactTelephone(_Number);
            travelLeg.setContactEmail(_Email);
        }
        viewModel.setDirty();
    }

    private void validate() {
        isValidating = true;
        // Starts valid and is set false by any failing field; with the checkbox ticked nothing is
        // checked and the data is always valid.
        dataValid = true;

        // Telephone is not checked in any branch.
        if (!returnDutyStation.isChecked()) {

            // Unofficial leg: name and address are required, and email is optional but must match
            // the email pattern when given.
            if (!_IsOfficial) {
                if (_Name.isEmpty()) {
                    setFieldValidState(false, nameStoke, nameErrorMsg);
                    dataValid = false;
                } else {
                    setFieldValidState(true, nameStoke, nameErrorMsg);
                }
                if (_Address.isEmpty()) {
                    setFieldValidState(false, addressStoke, addressErrorMsg);
                    dataValid = false;
                } else {
                    setFieldValidState(true, addressStoke, addressErrorMsg);
                }

                if (!_Email.isEmpty()) {
                    if (isValidEmail(_Email)) {
                        setFieldValidState(true, emailStoke, emailErrorMsg);
                    } else {
                        setFieldValidState(false, emailStoke, emailErrorMsg);
                        dataValid = false;
                    }
                } else {
                    setFieldValidState(true, emailStoke, emailErrorMsg);
                }
            } else {
                // Official leg with an email: the email must be valid and name and address both
                // become required.
                if (!_Email.isEmpty()) {
                    if (isValidEmail(_Email)) {
                        setFieldValidState(true, emailStoke, emailErrorMsg);
                    } else {
                        setFieldValidState(false, emailStoke, emailErrorMsg);
                        dataValid = false;
                    }

                    if (_Name.isEmpty()) {
                        setFieldValidState(false, nameStoke, nameErrorMsg);
                        dataValid = false;
                    } else {
                        setFieldValidState(true, nameStoke, nameErrorMsg);
                    }

                    if (_Address.isEmpty()) {
                        setFieldValidState(false, addressStoke, addressErrorMsg);
                        dataValid = false;
                    } else {
                        setFieldValidState(true, addressStoke, addressErrorMsg);
                    }
                } else {
                    // Official leg with no email: name and address are optional but must be given
                    // together, e.g. name "Ann" with an empty address marks only the address as an
                    // error.
                    setFieldValidState(true, emailStoke, emailErrorMsg);

                    if (!_Name.isEmpty() && _Address.isEmpty()) {
                        setFieldValidState(false, addressStoke, addressErrorMsg);
                        dataValid = false;
                    } else {
                        setFieldValidState(true, addressStoke, addressErrorMsg);
                    }
                    if (!_Address.isEmpty() && _Name.isEmpty()) {
                        setFieldValidState(false, nameStoke, nameErrorMsg);
                        dataValid = false;
                    } else {
                        setFieldValidState(true, nameStoke, nameErrorMsg);
                    }
                }
            }

        }
    }

    /**
     * Pattern match test to ensure that the email address is in the correct form
     */
    private boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty returns true for null, so a null target is rejected before matching.
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }


    private void setFieldValidState(Boolean state, ViewGroup strokeLayout, TextView errorMsg) {
        // A null state changes nothing; a -1 resource id, when the array entry is not a resource,
        // leaves the border unchanged while the error label still toggles.
        if (state != null) {
            int resId;
            if (state) {
                resId = borderStroke.getResourceId(0, -1);
                errorMsg.setVisibility(View.GONE);
            } else {
                resId = borderStroke.getResourceId(1, -1);
                errorMsg.setVisibility(View.VISIBLE);
            }
            if (resId != -1) {
                strokeLayout.setBackgroundResource(resId);
            }
        }
    }

    private void registerUpdates() {

        // Each watcher stores the new text in its string field and revalidates once validation has
        // started, so errors appear or clear as the user types.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _Name = charSequence.toString();
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _Address = charSequence.toString();
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _Number = charSequence.toString();
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _Email = charSequence.toString();
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // After toggling, marker strings loaded from the leg are cleared so that an unchecked box
        // saves the typed fields, which were left empty in that case, and not the marker.
        returnDutyStation.setOnCheckedChangeListener((compoundButton, b) -> {
            setReturnToDutyStation(b);
            if (_Name.equals("return_to_duty_station") && _Address.equals("return_to_duty_station")) {
                _Name = "";
                _Address = "";
            }
        });



    }

    /**
     * Checking the box clears error styling on name, address and email and disables the fields;
     * unchecking enables them and, once validation has started, reruns it to restore any errors.
     */
    private void setReturnToDutyStation(boolean isChecked) {
        if (isChecked) {
            setFieldValidState(true, nameStoke, nameErrorMsg);
            setFieldValidState(true, addressStoke, addressErrorMsg);
            setFieldValidState(true, emailStoke, emailErrorMsg);
            setFieldValidState(true, nameStoke, nameErrorMsg);

            disableFields(false);
        } else {
            disableFields(true);

            if (isValidating) {
                validate();
            }
        }
    }

    /**
     * The argument is passed straight through as the enabled state, so true enables every field
     * and false disables it.
     */
    private void disableFields(boolean enable) {
        setFieldDisabled(enable, nameStoke);
        setFieldDisabled(enable, name);

        setFieldDisabled(enable, addressStoke);
        setFieldDisabled(enable, address);

        setFieldDisabled(enable, numberStoke);
        setFieldDisabled(enable, number);

        setFieldDisabled(enable, emailStoke);
        setFieldDisabled(enable, email);

    }

    /**
     * Disabled views are also dimmed to half opacity, and enabled ones are restored to full.
     */
    private void setFieldDisabled(Boolean enable, View item) {
        item.setEnabled(enable);
        if (enable) {
            item.setAlpha(1f);
        } else  {
            item.setAlpha(0.5f);
        }
    }

    private void unbind() {
        // Drops the view model and leg references; both buttons call it just before dismiss.
        viewModel = null;
        travelLeg = null;
    }

}
