/*
 * Edits the transport reference and remark of the travel leg held by a TripV2LegDetailViewModel,
 * labelled with the transport mode chosen by position. onCreate fills the texts, icons and fields,
 * then adds text watchers that keep the _Reference and _RefDetails copies current. The leg itself
 * is changed only when OK passes validation. The first OK press turns on live validation, after
 * which each edit rechecks that the reference is not empty. Cancel and a valid OK both drop the
 * held references through unbind before dismissing, and only OK writes back and calls
 * dialogClosing.
 */
package com.ralrarel.scaan.dialog;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.TripV2DetailActionActivity;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel;

public class TransportModeDetailDialog extends Dialog {

    private String mode;
    private String _RefDetails;
    private String _Reference;

    /**
     * Drawable resource id of the mode's icon, or -1 when the travel_icons entry is not a
     * resource.
     */
    private int icon;
    private EditText reference;
    private EditText detail;
    private TextView referenceErrorMsg;
    private RelativeLayout referenceStroke;

    /**
     * Stays false until the first validate call, so no error is shown before the user presses OK.
     */
    private boolean isValidating = false;
    private boolean dataValid = false;


    private TripV2DetailActionActivity context;
    private TripDetailLeg travelLeg;
    private TripV2LegDetailViewModel viewModel;
    private TypedArray borderStroke;

    /**
     * position indexes both travel_icons and transportation_types, so the two arrays must list
     * modes in the same order.
     */
    public TransportModeDetailDialog(@NonNull TripV2DetailActionActivity context, TripV2LegDetailViewModel viewModel, int position) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
        this.viewModel = viewModel;

        TypedArray travelIcons = context.getResources().obtainTypedArray( R.array.travel_icons);
        icon = travelIcons.getResourceId(position, -1);
        // A TypedArray must be recycled once read; only the icon id is kept, in a field.
        travelIcons.recycle();

        mode = context.getResources().getStringArray(R.array.transportation_types)[position];

        // Kept while the dialog is shown because validation reads it later. Index 0 holds the
        // normal border and index 1 the error border.
        borderStroke = context.getResources().obtainTypedArray(R.array.form_border_stroke);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trip_tranport_details);

        TextView cancel = findViewById(R.id.cancel_btn);
        TextView ok = findViewById(R.id.ok_btn);

        TextView title = findViewById(R.id.title);
        TextView prompt = findViewById(R.id.prompt);

        TextView referenceLabel = findViewById(R.id.number_lbl);

        ImageView icon1 = findViewById(R.id.icon1);
        ImageView icon2 = findViewById(R.id.icon2);
        reference = findViewById(R.id.reference);
        detail = findViewById(R.id.additional_detail);

        referenceErrorMsg = findViewById(R.id.reference_required);
        referenceStroke = findViewById(R.id.reference_stroke);

        title.setText(context.getString(R.string.trip_mode_detail, mode));
        prompt.setText(context.getString(R.string.trip_transport_mode_prompt, mode.toLowerCase()));
        referenceLabel.setText(context.getString(R.string.trip_transport_mode_number_prompt, mode));
        reference.setHint(context.getString(R.string.trip_transport_mode_number_hint, mode.toLowerCase()));
        detail.setHint(context.getString(R.string.trip_transport_mode_detail_hint, mode.toLowerCase()));

        icon1.setImageResource(icon);
        icon2.setImageResource(icon);

        // Fields are filled before the watchers are added, so the initial setText calls do not
        // pass through them.
        initialiseFields();

        cancel.setOnClickListener(view -> {
            unbind();
            dismiss();
        });

        ok.setOnClickListener(view -> {
            validate();
            // dataValid was just set by validate, so the leg is only updated when the reference is
            // non-empty; cancel leaves the leg untouched and the typed values are discarded.
            if (dataValid) {
                updateLegDetails();
                viewModel.dialogClosing();
                unbind();
                dismiss();
            }
        });

        registerUpdates();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop recycles and clears the array, so a dialog shown again after being stopped
        // reloads it here before validation can read it.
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
        // Null values from the leg become empty strings so validate and setText can use them
        // directly.
        _RefDetails = travelLeg.getTransportRemark() == null ? "" : travelLeg.getTransportRemark();
        _Reference = travelLeg.getTransportReference() != null ?  travelLeg.getTransportReference() : "";

        detail.setText(_RefDetails);
        reference.setText(_Reference);
    }

    private void updateLegDetails() {
        travelLeg.setTransportRemark(_RefDetails);
        travelLeg.setTransportReference(_Reference);

        viewModel.setDirty();
    }

    private void validate() {
        // From here on every text change calls validate again, giving live feedback; for example,
        // after an OK with an empty reference shows the error, typing one character clears it.
        isValidating = true;

        dataValid = !_Reference.isEmpty();
        setFieldValidState(dataValid, referenceStroke, referenceErrorMsg);
    }

    private void setFieldValidState(Boolean state, ViewGroup strokeLayout, TextView errorMsg) {
        // A null state leaves the field as it is; otherwise the border and the error label are
        // switched together, and a -1 resource id leaves the background unchanged.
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
        reference.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _Reference = charSequence.toString();
                // Both watchers revalidate once validation has started, although only the
                // reference is checked.
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                _RefDetails = charSequence.toString();
                if (isValidating) {
                    validate();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    private void unbind() {
        // Drops the leg, view model and activity so the dialog keeps none of them after closing;
        // both button handlers call it just before dismiss.
        travelLeg = null;
        viewModel = null;
        context = null;
    }


}
