/*
 * Shows a dialog that edits the purpose, remarks and official flag of the trip leg held by a view
 * model, and writes them back only when OK is pressed. onCreate inflates the layout, fills the
 * three inputs from the leg through initialiseFields, then registerUpdates attaches listeners so
 * every edit is mirrored into the underscore-prefixed fields. OK copies those mirrored values onto
 * the leg, calls setDirty and dialogClosing on the view model, then clears the references and
 * dismisses. Cancel only clears the references and dismisses, leaving the leg untouched.
 */
package com.ralrarel.scaan.dialog;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.TripV2DetailActionActivity;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel;

public class TripPurposeDetailsDialog extends Dialog {

    private TripV2DetailActionActivity context;
    private TripV2LegDetailViewModel viewModel;

    /**
     * Drawable resource id resolved from the travel_icons array, or -1 when that array entry has
     * no resource.
     */
    private int icon;
    private EditText purpose;
    private EditText detail;
    private SwitchCompat official;

    private TripDetailLeg travelLeg;
    /**
     * Working copies of the leg's values, updated on every edit and written to the leg only on OK.
     */
    private String _Purpose;
    private String _PurposeDetail;
    private boolean _OfficialTravel;


    /**
     * icon is an index into the travel_icons typed array; it is resolved to a resource id here,
     * and the array is recycled straight after because a TypedArray must be released once read.
     */
    public TripPurposeDetailsDialog(@NonNull TripV2DetailActionActivity context, TripV2LegDetailViewModel viewModel, int icon) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
        this.viewModel = viewModel;
        TypedArray iconList = context.getResources().obtainTypedArray(R.array.travel_icons);
        this.icon = iconList.getResourceId(icon, -1);
        iconList.recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trip_purpose_details);

        TextView cancel = findViewById(R.id.cancel_btn);
        TextView ok = findViewById(R.id.ok_btn);
        ImageView icon1 = findViewById(R.id.icon1);
        ImageView icon2 = findViewById(R.id.icon2);
        purpose = findViewById(R.id.purpose);
        detail = findViewById(R.id.detail);
        official = findViewById(R.id.official);

        icon1.setImageResource(icon);
        icon2.setImageResource(icon);

        // Inputs are filled before the listeners are attached, so the initial setText and
        // setChecked calls do not pass through the watchers.
        initialiseFields();
        registerUpdates();

        cancel.setOnClickListener(listener -> {
            unbind();
            dismiss();
        });
        ok.setOnClickListener(listener -> {
            // Runs before dialogClosing so the leg already holds the edited values when the view
            // model is called.
            updateLegDetails();
            viewModel.dialogClosing();
            unbind();
            dismiss();
        });
    }

    private void initialiseFields() {
        travelLeg = viewModel.getTravelLeg();
        // The leg stores an unofficial flag, so the switch shows its inverse; isUnofficial true
        // gives an unchecked switch.
        _OfficialTravel = !travelLeg.isUnofficial();
        // Null purpose and remarks become empty strings, so pressing OK without edits writes ""
        // back instead of null.
        _Purpose = travelLeg.getPurpose() == null ? "" : travelLeg.getPurpose();
        _PurposeDetail = travelLeg.getRemarks() != null ? travelLeg.getRemarks() : "";
        purpose.setText(_Purpose);
        detail.setText(_PurposeDetail);
        official.setChecked(_OfficialTravel);
    }

    private void updateLegDetails() {
        travelLeg.setPurpose(_Purpose);
        travelLeg.setRemarks(_PurposeDetail);
        // Inverts the switch state back into the leg's unofficial flag.
        travelLeg.setUnofficial(!_OfficialTravel);
        viewModel.setDirty();
    }

    private void registerUpdates() {
        purpose.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            // s holds the whole new text, so each keystroke replaces the working copy completely.
            public void onTextChanged(CharSequence s, int start, int before, int count) { _Purpose = s.toString(); }
            public void afterTextChanged(Editable s) { }
        });
        detail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { _PurposeDetail = s.toString(); }
            public void afterTextChanged(Editable s) { }
        });
        official.setOnCheckedChangeListener((buttonView, isChecked) -> {
            _OfficialTravel = isChecked;
        });
    }

    /**
     * Clears the dialog's references to the view model and activity once it is closed.
     */
    private void unbind() {
        viewModel = null;
        context = null;
    }
}
