/*
 * Asks the user to confirm a trip submission by showing the departure and arrival locations and
 * their formatted dates and times from the view model's TripDetail. OK calls submitTravelRequest
 * on the view model and then dismisses; cancel only dismisses, so nothing is submitted.
 */
package com.ralrarel.scaan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel;

public class TripConfirmSubmissionDialog extends Dialog {

    private TripV2DetailSummaryViewModel viewModel;
    private Activity context;

    public TripConfirmSubmissionDialog(@NonNull Activity context, TripV2DetailSummaryViewModel viewModel) {
        super(context, R.style.Theme_Dialog);

        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trip_confirm_submission);

        TextView from = findViewById(R.id.from);
        TextView to = findViewById(R.id.to);
        TextView dpt = findViewById(R.id.dpt);
        TextView arr = findViewById(R.id.arr);


        TextView cancel = findViewById(R.id.cancel_btn);
        TextView ok = findViewById(R.id.ok_btn);

        // The trip is read once when the dialog is created, so later changes in the view model are
        // not shown.
        TripDetail tripDetail = viewModel.getTripDetail();



        from.setText(tripDetail.getDepartureLocation());
        to.setText(tripDetail.getArrivalLocation());

        // DateHelper.getDateAndTime formats each date, which the trip_lbl_dpt and trip_lbl_arr
        // strings insert into their labels.
        dpt. setText(context.getString(R.string.trip_lbl_dpt, DateHelper.getDateAndTime(tripDetail.getDepartureDate())));
        arr. setText(context.getString(R.string.trip_lbl_arr, DateHelper.getDateAndTime(tripDetail.getArrivalDate())));

        cancel.setOnClickListener(view -> dismiss());

        ok.setOnClickListener(view -> {
            viewModel.submitTravelRequest();
            dismiss();
        });
    }
}
