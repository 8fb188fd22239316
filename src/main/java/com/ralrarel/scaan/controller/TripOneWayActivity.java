/*
 * Collects one one-way trip request and posts it to the server. Departure and destination cities
 * come back from CitySelectionActivity, and the dates and times come from picker dialogs. Every
 * text, spinner and switch listener writes straight into the inner LegViewModel, which owns the
 * TravelLeg, the two Date values and the labels that show them. On submit, the view model's
 * validation list decides between an alert listing the problems and a TripRequestDTO posted
 * through WebAPIService. While that post is pending, controlsEnabled and enableInputs lock the
 * form, and onDestroy cancels the stored call.
 */
package com.ralrarel.scaan.controller;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.TripRequestConfirmationDTO;
import com.ralrarel.scaan.dto.rest.send.TripRequestDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.model.memory.TravelLeg;
import com.ralrarel.scaan.model.memory.TravelMethod;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;

/**
 * Create Trip 1 Way Activity
 */
public class TripOneWayActivity extends AppCompatActivity {
    private static final String TAG = TripOneWayActivity.class.getSimpleName();
    @BindView(R.id.back_btn) ImageView btnBack;
    @BindView(R.id.btn_from) RelativeLayout btnFrom;
    @BindView(R.id.btn_to) RelativeLayout btnTo;
    @BindView(R.id.txt_out_date) TextView btnOutDate;
    @BindView(R.id.txt_out_time) TextView btnOutTime;
    @BindView(R.id.txt_in_date) TextView btnInDate;
    @BindView(R.id.txt_in_time) TextView btnInTime;
    @BindView(R.id.txt_to) TextView destination;
    @BindView(R.id.txt_from) TextView departure;

    /**
     * Parallel arrays indexed by spinner position: the entry in transportationTypes becomes the
     * stored method, and the matching entry in transportationDetailsTypes is the label text. An
     * empty detail entry hides the reference panels. Both arrays need at least as many entries as
     * the spinner has items.
     */
    @BindArray(R.array.transportation_types) String[] transportationTypes;
    @BindArray(R.array.transportation_details_types) String[] transportationDetailsTypes;

    @BindView(R.id.transportation_type) Spinner transportationType;
    @BindView(R.id.transportation_type_prompt) TextView transportationTypePrompt;
    @BindView(R.id.transportation_detail_lbl) TextView transportationDetailLbl;
    @BindView(R.id.additional_detail) EditText transportationDetail;
    @BindView(R.id.num_detail) EditText transportationNum;

    @BindView(R.id.name) EditText name;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.purpose) EditText purpose;
    @BindView(R.id.remarks) EditText remarks;
    @BindView(R.id.official) SwitchCompat official;
    @BindView(R.id.unofficial_warning) TextView unofficialWarning;
    @BindView(R.id.spinner) ProgressBar spinner;


    @BindView(R.id.transport_ref_panel) LinearLayout transportRefPanel;
    @BindView(R.id.transport_add_detail_panel) LinearLayout transportAddDetailPanel;

    @BindView(R.id.btn_submit) Button btnSubmit;

    /**
     * Created in onCreate and used by submitTravel for the network check and for posting the
     * request.
     */
    private WebAPIService webAPIService;
    private LegViewModel viewModel;
    private DialogHelper dialogHelper;
    /**
     * Holds the call only while a request is in flight: it is set when posting, cleared in the
     * response callback, and cancelled in onDestroy if still set.
     */
    private Call<ServerHeaderDTO<TripRequestConfirmationDTO>> webCall;
    private Utilities util;
    /**
     * Checked by the date, time and prompt click listeners before they open anything, so the form
     * stays locked while a request is pending; it is toggled only through enableInputs.
     */
    private boolean controlsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_one_way);
        // Binding has to happen before any bound view or array is touched below.
        ButterKnife.bind(this);
        webAPIService = new WebAPIService();
        util = new Utilities();
        dialogHelper = new DialogHelper();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripOneWayActivity.this.finish();
            }
        });
        // Built from the same array resource as transportationTypes, so spinner positions line up
        // with both bound arrays.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.transportation_types, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        transportationType.setAdapter(spinnerAdapter);
        setupListeners();
        // The view model must exist before any listener fires; its constructor already fills the
        // four date and time labels with the current moment.
        viewModel = new LegViewModel();
        // Selecting the first entry lets the item-selected listener apply that entry's transport
        // method and detail label, so the model starts with a method set.
        transportationType.setSelection(0);
    }

    /**
     * Opens a date picker preset to preSelect and hands the chosen year, zero-based month and day
     * to action.setDate. When minDate is given, earlier days are blocked.
     */
    private void pickDate(final CallBacks action,
                               Date preSelect, Date minDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(preSelect);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(this, 4, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                action.setDate(i, i1, i2);
            }
        }, year, month, day);
        if (minDate != null){
            // Moves the minimum to hour 0, minute 0 of its own day, so that day stays selectable;
            // for example, a minimum at 14:30 becomes 00:00 of the same day.
            minDate = setTime(minDate, 0, 0 );
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        dialog.show();
    }

    /**
     * Opens a 24-hour time picker preset to preSelect's hour and minute and passes the choice to
     * action.setTime.
     */
    private void pickTime(final CallBacks action,
                               Date preSelect) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(preSelect);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, 4, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                action.setTime(hour, minute);
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    private void setupListeners() {
        transportationTypePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled){
                    transportationType.performClick();
                }
            }
        });
        // The selected position indexes both bound arrays, so the stored method and the detail
        // label always come from the same row.
        transportationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                viewModel.setTransportType(transportationDetailsTypes[pos], transportationTypes[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each date or time label opens a picker preset to the view model's current value, and the
        // callback routes the result back into the matching setter.
        btnOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled){
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hour, int minute) {
                            viewModel.setOutBoundTime(hour, minute);
                        }
                    }, viewModel.getOutBoundDateTime());
                }
            }
        });
        btnOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled){
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int day) {
                            viewModel.setOutBoundDate(year, month, day);
                        }
                    }, viewModel.getOutBoundDateTime(), null);
                }
            }
        });
        btnInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled){
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hour, int minute) {
                            viewModel.setInBoundTime(hour, minute);
                        }
                    }, viewModel.getInBoundDateTime());
                }
            }
        });
        // Passes the departure as the minimum, so the arrival picker cannot offer a day before
        // departure; the view model's setters still check the time of day.
        btnInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled){
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int day) {
                            viewModel.setInBoundDate(year, month, day);
                        }
                    }, viewModel.getInBoundDateTime(), viewModel.getOutBoundDateTime());
                }
            }
        });
        // Each watcher copies the full current text into the view model on every change,
        // untrimmed, so the model always mirrors the field.
        transportationDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setTransportationDetail(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        transportationNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setTransportationReference(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setContactName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setContactAddress(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setPhone(charSequence.toString());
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
                viewModel.setEmail(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        purpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setTravelPurpose(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setRemarks(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The switch state is stored inverted as the leg's unofficial flag; see setOfficial.
        official.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                viewModel.setOfficial(b);
            }
        });
        btnFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG,"From clicked");
                Intent intent = new Intent(TripOneWayActivity.this, CitySelectionActivity.class);
                // Request codes 345 for departure and 346 for destination must match the switch in
                // onActivityResult.
                startActivityForResult(intent, 345);
            }
        });
        btnTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TripOneWayActivity.this, CitySelectionActivity.class);
                startActivityForResult(intent, 346);
                Log.i(TAG,"To clicked");
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTravel();
            }
        });
    }

    /**
     * Runs validation first. With no messages, it wraps the leg in a new request, checks the
     * network and posts. Otherwise it shows every message in one alert and sends nothing.
     */
    private void submitTravel() {
        ArrayList<String> validationMessages = viewModel.validate();
        if (validationMessages.size() == 0 ) {
            // A fresh random identifier is generated on each submit tap, so two taps produce two
            // distinct requests.
            TripRequestDTO tripRequest = new TripRequestDTO(UUID.randomUUID().toString());
            tripRequest.addLeg(viewModel.getTravelLeg());
            // Remarks stay null until the remarks field changes, so a blank string is sent
            // instead.
            if (viewModel.getTravelLeg().getRemarks() == null) {
                tripRequest.setRemarks("");
            } else {
                tripRequest.setRemarks(viewModel.getTravelLeg().getRemarks());
            }
            // Without a network only a toast is shown, and the form stays enabled for another try.
            if (webAPIService.networkAvailable()) {
                spinner.setVisibility(View.VISIBLE);
                // Locks the form before posting, so the leg cannot be edited or submitted again
                // while the call runs.
                enableInputs(false);
                webCall = webAPIService.postTripRequest(tripRequest, new CallResponse<TripRequestConfirmationDTO>(this) {
                    @Override
                    public void onResponse() {
                        // Clears the stored call, unlocks the form and hides the progress
                        // indicator when the callback's onResponse runs.
                        super.onResponse();
                        webCall = null;
                        enableInputs(true);
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(TripRequestConfirmationDTO response) {
                        // A successful confirmation closes the screen.
                        finish();
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.txt_no_network_connection_available), Toast.LENGTH_LONG).show();
            }
        } else {
            // The alert text is the intro line, one bullet line per message, two blank lines, then
            // the footer; two messages give four lines before the footer.
            StringBuilder sb = new StringBuilder(getString(R.string.dialog_trip_validation_message_intro));
            sb.append("\n");
            for (String message : validationMessages) {
                sb.append("  \u2022 ").append(message).append("\n");
            }
            sb.append("\n").append("\n").append(getString(R.string.dialog_trip_validation_message_footer));
            dialogHelper.DialogOkAlert(this, getString(R.string.dialog_title_problem), sb.toString());
        }
    }

    /**
     * Sets the flag read by the click listeners and the enabled state of the listed controls;
     * submit is drawn at half opacity while disabled.
     */
    private void enableInputs(boolean b) {
        controlsEnabled = b;
        btnBack.setEnabled(b);
        btnFrom.setEnabled(b);
        btnTo.setEnabled(b);
        btnOutTime.setEnabled(b);
        btnInTime.setEnabled(b);
        btnOutDate.setEnabled(b);
        btnInDate.setEnabled(b);
        transportationType.setEnabled(b);
        transportationTypePrompt.setEnabled(b);
        name.setEnabled(b);
        address.setEnabled(b);
        phone.setEnabled(b);
        email.setEnabled(b);
        purpose.setEnabled(b);
        remarks.setEnabled(b);
        official.setEnabled(b);
        btnSubmit.setEnabled(b);
        if (b) {
            btnSubmit.setAlpha((float) 1.0);
        } else {
            btnSubmit.setAlpha((float) 0.5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is used only when the picker returned OK with all four city extras present;
        // anything else leaves the current selection unchanged.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("cityId")
                && data.hasExtra("cityName") && data.hasExtra("cityRegion")
                && data.hasExtra("cityCountryCode")) {
            int cityId = data.getIntExtra("cityId",0);
            // The label joins name, region and country code with commas; for example, "A", "B" and
            // "C" give "A, B, C".
            String cityName = data.getStringExtra("cityName") + ", "+ data.getStringExtra("cityRegion") + ", "+ data.getStringExtra("cityCountryCode");

            // An unknown request code matches neither case and is ignored.
            switch (requestCode) {
                case 345:
                    viewModel.setDeparture(cityId, cityName);
                    break;
                case 346:
                    viewModel.setDestination(cityId, cityName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the pending call from driving the callback after the screen is gone.
        if (webCall != null) {
            webCall.cancel();
        }
    }

    /**
     * Both methods are empty by default, so each anonymous subclass overrides only the one its
     * picker calls.
     */
    abstract class CallBacks {
        void setDate (int year, int month, int dayOfMonth){};
        void setTime (int hour, int minute){};
    }

    /**
     * Keeps the TravelLeg being built together with the departure and arrival times, and keeps the
     * on-screen labels in step with them. The setters keep arrival at or after departure.
     */
    class LegViewModel {
        private TravelLeg data;
        /**
         * Local times behind the labels; each display method also writes them into the leg as UTC
         * timestamp strings.
         */
        private Date outBound, inBound;
        LegViewModel() {
            data = new TravelLeg();
            outBound = new Date();
            // Created after outBound, so arrival starts no earlier than departure.
            inBound = new Date();
            displayOutBoundTime();
            displayOutBoundDate();
            displayInboundDate();
            displayInboundTime();

            // Add empty travel method
            data.getMethods().add(new TravelMethod());
        }

        /**
         * The request shares this leg with the view model; it is not a copy.
         */
        private TravelLeg getTravelLeg() {
            return data;
        }

        /**
         * Checks the contact fields first. With no email, name and address must be both filled or
         * both blank. With an email, it must match the email pattern, and both name and address
         * are required. Both cities must be chosen. Unless the method is "NONE", a transport
         * reference is required, and the message reported is the current detail label text. For
         * example, an empty email with a name but no address yields only the address message.
         */
        private ArrayList<String> validate() {
            ArrayList<String> validation = new ArrayList<String>();
            if (data.getContact().getEmail() == null || data.getContact().getEmail().isEmpty()) {
                if (data.getContact().getName() != null && !data.getContact().getName().isEmpty() && (data.getContact().getAddress() == null || data.getContact().getAddress().isEmpty())) {
                    validation.add(getString(R.string.dialog_trip_validation_message_contact_address));
                }
                if (data.getContact().getAddress() != null && !data.getContact().getAddress().isEmpty() && (data.getContact().getName() == null || data.getContact().getName().isEmpty())) {
                    validation.add(getString(R.string.dialog_trip_validation_message_contact_name));
                }
            } else {
                if (!isValidEmail(data.getContact().getEmail())) {
                    validation.add(getString(R.string.dialog_trip_validation_message_email));
                }
                if (data.getContact().getName() == null || data.getContact().getName().isEmpty()) {
                    validation.add(getString(R.string.dialog_trip_validation_message_contact_name));
                }
                if (data.getContact().getAddress() == null || data.getContact().getAddress().isEmpty()) {
                    validation.add(getString(R.string.dialog_trip_validation_message_contact_address));
                }
            }
            if (data.getArrivalCityId() == null) {
                validation.add(getString(R.string.dialog_trip_validation_message_arrival));
            }
            if (data.getDepartureCityId() == null) {
                validation.add(getString(R.string.dialog_trip_validation_message_departure));
            }
            // Relies on the single method added by the constructor at index 0 and on the
            // upper-case method value stored by setTransportType.
            if (!data.getMethods().get(0).getMethod().equals("NONE") && (data.getMethods().get(0).getReference() == null ||data.getMethods().get(0).getReference().isEmpty())) {
                validation.add(transportationDetailLbl.getText().toString());
            }
            return validation;
        }

        /**
         * Stores the city id in the leg and shows the combined label on the destination view.
         */
        private void setDestination(int id, String destination) {
            this.data.setArrivalCityId(id);
            TripOneWayActivity.this.destination.setText(destination);
        }
        private void setDeparture( int id, String departure) {
            this.data.setDepartureCityId(id);
            TripOneWayActivity.this.departure.setText(departure);
        }

        public void setContactName(String name) {
            this.data.getContact().setName(name);
        }
        public void setContactAddress(String address) {
            this.data.getContact().setAddress(address);
        }
        public void setPhone(String phone) {
            this.data.getContact().setTelephone(phone);
        }
        public void setEmail(String email) {
            this.data.getContact().setEmail(email);
        }
        public void setTravelPurpose(String purpose) {
            this.data.setPurpose(purpose);
        }
        public void setRemarks(String remarks) {
            this.data.setRemarks(remarks);
        }
        /**
         * Stores the inverse as the unofficial flag and shows the warning only when the trip is
         * not official.
         */
        public void setOfficial(boolean official) {
            this.data.setUnofficial(!official);
            if (!official) {
                unofficialWarning.setVisibility(View.VISIBLE);
            } else {
                unofficialWarning.setVisibility(View.GONE);
            }
        }
        public void setTransportationDetail(String detail) {
            this.data.getMethods().get(0).setRemarks(detail);
        }
        public void setTransportationReference(String ref) {
            this.data.getMethods().get(0).setReference(ref);
        }
        /**
         * Upper-casing with the root locale gives the same stored value on every device, for
         * example "Train" becomes "TRAIN", which validate compares against "NONE".
         */
        public void setTransportType(String detailsType, String transportationType) {
            data.getMethods().get(0).setMethod(transportationType.toUpperCase(Locale.ROOT));
            transportationDetailLbl.setText(detailsType);
            // An empty detail type hides both panels and empties the reference field. Its watcher
            // then also stores an empty reference.
            if (detailsType.equals("")) {
                transportRefPanel.setVisibility(View.GONE);
                transportAddDetailPanel.setVisibility(View.GONE);
                transportationNum.setText("");
            } else {
                transportRefPanel.setVisibility(View.VISIBLE);
                transportAddDetailPanel.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Replaces the arrival day and keeps its time. If that puts arrival before departure,
         * arrival snaps to departure. For example, departure on day 10 at 14:00 and arrival picked
         * as day 9 at 18:00 gives arrival day 10 at 14:00, so the time label is refreshed too.
         */
        public void setInBoundDate(int year, int month, int day) {
            this.inBound = setDate(inBound, year, month, day);
            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundTime();
            }
            displayInboundDate();
        }
        /**
         * Accepted only when the new arrival time is strictly after departure; an equal or earlier
         * time shows a toast and changes nothing.
         */
        public void setInBoundTime(int hour, int minute) {
            if (setTime(inBound, hour, minute).after(outBound)) {
                inBound = setTime( inBound, hour, minute);
                displayInboundTime();
            } else {
                Toast.makeText(TripOneWayActivity.this, getString(R.string.toast_arrival_after_departure), Toast.LENGTH_LONG).show();
            }
        }
        /**
         * Moving departure past arrival drags arrival along to the same moment, and both arrival
         * labels are redrawn.
         */
        public void setOutBoundDate(int year, int month, int day) {
            this.outBound = setDate(outBound, year, month, day);
            displayOutBoundDate();
            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundDate();
                displayInboundTime();
            }
        }
        /**
         * Writes the arrival UTC string into the leg before showing the local day, so the leg
         * always matches the label.
         */
        private void displayInboundDate() {
            data.setArrivalDate(getUTCDateTime(inBound));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            btnInDate.setText(sdf.format(inBound));
        }
        Date getInBoundDateTime() {
            return inBound;
        }
        private void displayOutBoundDate() {
            data.setDepartureDate(getUTCDateTime(outBound));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            btnOutDate.setText(sdf.format(outBound));
        }
        /**
         * Same push rule as setOutBoundDate, applied after changing only the hour and minute.
         */
        public void setOutBoundTime(int hour, int minute) {
            outBound = setTime( outBound, hour, minute);
            displayOutBoundTime();
            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundDate();
                displayInboundTime();
            }
        }
        /**
         * Writes the same arrival field as displayInboundDate, because the leg stores one full
         * timestamp for both date and time.
         */
        private void displayInboundTime() {
            data.setArrivalDate(getUTCDateTime(inBound));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            btnInTime.setText(sdf.format(inBound));
        }
        private void displayOutBoundTime() {
            data.setDepartureDate(getUTCDateTime(outBound));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            btnOutTime.setText(sdf.format(outBound));
        }
        public Date getOutBoundDateTime() {
            return outBound;
        }

        /**
         * Replaces year, zero-based month and day but keeps hour and minute; seconds and
         * milliseconds come from the current time inside Calendar.set and are not reset.
         */
        private Date setDate(Date date, int year, int month, int day) {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(year,month, day, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            return cal.getTime();
        }
        /**
         * Keeps the calendar day of date and replaces only the hour and minute, returning a new
         * Date.
         */
        private Date setTime(Date date, int hour, int minute){
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hour, minute);
            return cal.getTime();
        }

        /**
         * Formats the instant in UTC with a literal Z suffix; for example, 14:30 local time in a
         * UTC+2 zone becomes a string ending in T12:30:00Z.
         */
        private String getUTCDateTime(Date date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
        }

        private boolean isValidEmail(CharSequence target) {
            // Empty or null input is rejected before the full-match check against the platform
            // email pattern.
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Used by pickDate to move the minimum date to 00:00 of its day. It behaves the same as the
     * view model's own setTime.
     */
    private Date setTime(Date date, int hour, int minute){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hour, minute);
        return cal.getTime();
    }


}
