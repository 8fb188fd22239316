/*
 * Lets the user build a multi-leg trip request, or edit one loaded by id, and submits it with
 * WebAPIService. The user moves through a remarks page and then one form page per leg.
 * TripViewModel holds the trip DTO, the list of legs and which page is shown. The field viewModel
 * names the LegViewModel that every widget listener writes to, and listeners read that field when
 * they fire, so switching legs redirects later edits. Each LegViewModel writes straight into its
 * own TravelLeg, and getTripRequest gathers those legs at submit time. The shared initData flag is
 * raised while a leg's values are pushed into the widgets, so that spinner selection does not flow
 * back into the leg.
 */
package com.ralrarel.scaan.controller;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.TravelLegDetailDTO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestConfirmationDTO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestDetailDTO;
import com.ralrarel.scaan.dto.rest.send.TripRequestDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.model.memory.TravelContact;
import com.ralrarel.scaan.model.memory.TravelLeg;
import com.ralrarel.scaan.model.memory.TravelMethod;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;

public class MultiStopTripActivity extends AppCompatActivity {
    private static final String TAG = MultiStopTripActivity.class.getSimpleName();

    /**
     * Request codes for CitySelectionActivity; onActivityResult uses them to decide whether the
     * picked city becomes the leg's departure or its destination.
     */
    private static final int DEPARTURE_CITY_REQUEST_CODE = 345;
    private static final int DESTINATION_CITY_REQUEST_CODE = 346;

    /**
     * Trip-level state; replaced as a whole when an existing request has been fetched.
     */
    private TripViewModel tripViewModel;
    /**
     * The leg that form listeners and pickers currently write to; TripViewModel reassigns it
     * whenever the shown leg changes.
     */
    private LegViewModel viewModel;

    @BindView(R.id.txt_from) TextView departure;
    @BindView(R.id.txt_to) TextView destination;
    @BindView(R.id.btn_add_leg) Button btnAddLeg;
    @BindView(R.id.btn_next) Button btnNext;

    @BindView(R.id.btn_from) RelativeLayout btnFrom;
    @BindView(R.id.btn_to) RelativeLayout btnTo;


    @BindView(R.id.spinner) ProgressBar spinner;
    @BindView(R.id.trip_remarks) EditText tripRemarks;
    @BindView(R.id.back_btn) ImageView btnBack;
    @BindView(R.id.title) TextView title;

    @BindView(R.id.remarks) EditText remarks;
    @BindView(R.id.purpose) EditText purpose;
    @BindView(R.id.official) SwitchCompat official;
    @BindView(R.id.unofficial_warning) TextView unofficialWarning;

    @BindView(R.id.additional_detail) EditText transportationDetail;
    @BindView(R.id.num_detail) EditText transportationNum;
    @BindView(R.id.transportation_type) Spinner transportationType;
    @BindView(R.id.transportation_type_prompt) TextView transportationTypePrompt;
    @BindView(R.id.transportation_detail_lbl) TextView transportationDetailLbl;
    /**
     * Arrays indexed by spinner position: the detail label for a transport type, the method name
     * matched when a leg is redisplayed, and the type name stored on selection. They must keep the
     * same order as the spinner's adapter, which is built from transportationTypes.
     */
    @BindArray(R.array.transportation_details_types) String[] transportationDetailsTypes;
    @BindArray(R.array.transportation_model_types) String[] transportationModelTypes;
    @BindArray(R.array.transportation_types) String[] transportationTypes;
    @BindView(R.id.transport_ref_panel) LinearLayout transportRefPanel;
    @BindView(R.id.transport_add_detail_panel) LinearLayout transportAddDetailPanel;

    @BindView(R.id.txt_out_time) TextView btnOutTime;
    @BindView(R.id.txt_out_date) TextView btnOutDate;
    @BindView(R.id.txt_in_time) TextView btnInTime;
    @BindView(R.id.txt_in_date) TextView btnInDate;

    @BindView(R.id.name) EditText name;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.email) EditText email;

    @BindView(R.id.btn_submit) Button btnSubmit;

    @BindView(R.id.remarks_panel) ScrollView remarksPanel;
    @BindView(R.id.travelLeg_panel) ScrollView travelLegPanel;

    @BindString(R.string.activity_title_multi_stop_trip) String titleTxt;
    @BindString(R.string.dialog_title_problem) String problemTitle;
    @BindString(R.string.txt_unavailable_on_undss) String unavailableOnUNDSS;

    private WebAPIService webAPIService;
    /**
     * The submit request in flight, kept so onDestroy can cancel it; set back to null when its
     * response arrives.
     */
    private Call<ServerHeaderDTO<TripRequestConfirmationDTO>> webCall;
    private DialogHelper dialogHelper;
    /**
     * Checked by the picker and spinner-prompt click handlers so that no dialog opens while a
     * request is running.
     */
    private boolean controlsEnabled = true;
    /**
     * True only inside LegViewModel.initDisplay; while set, spinner selections are not forwarded
     * to setTransportType and setTransportType leaves the text fields alone.
     */
    private boolean initData = false;
    /**
     * Set once an existing request has loaded; it switches submit from POST to PUT.
     */
    private boolean isUpdateMode = false;
    private Utilities util;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_stop_trip);
        // Views, arrays and strings must be bound before anything below touches them.
        ButterKnife.bind(this);
        webAPIService = new WebAPIService();
        util = new Utilities();
        dialogHelper = new DialogHelper();
        // Starts as a new trip with one empty leg; replaced if an existing request loads below.
        tripViewModel = new TripViewModel();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tripViewModel.btnBackClicked();
            }
        });

        // The spinner's entries come from transportationTypes, the same array indexed on
        // selection, so positions in the listener line up with the arrays.
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, R.array.transportation_types, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        transportationType.setAdapter(adapter);
        setupListeners();

        // A standalone leg, so that listeners have a target before the first page switch;
        // btnNextClicked later swaps in the trip's own leg at index 0. It has to exist before the
        // spinner's selection callback calls setTransportType on it.
        viewModel = new LegViewModel();
        transportationType.setSelection(0);

        Intent intent = getIntent();

        // With a tripRequestId extra the screen edits an existing request; without one it starts
        // empty.
        if (intent != null && intent.hasExtra("tripRequestId")) {
            String tripRequestId = intent.getStringExtra("tripRequestId");

            if (webAPIService.networkAvailable()) {
                spinner.setVisibility(View.VISIBLE);
                // Inputs stay disabled and the progress bar stays visible until the fetch
                // responds.
                enableInputs(false);

                webAPIService.getTripRequestById(tripRequestId, new CallResponse<TripRequestDetailDTO>(this) {
                    @Override
                    public void onResponse() {
                        super.onResponse();
                        enableInputs(true);
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(TripRequestDetailDTO item) {
                        // Builds a new TripViewModel from the received legs; its constructor also
                        // writes the trip remarks into the remarks field.
                        isUpdateMode = true;
                        btnSubmit.setText(getString(R.string.btn_update_request));
                        tripViewModel = new TripViewModel(item);
                    }

                    @Override
                    public boolean onError(int status, ErrorResponseDTO error) {
                        // Only a 400 carrying this exact message is handled here, with a dialog
                        // whose OK button closes the screen. That case returns true, and every
                        // other error returns false.
                        if (status == ResponseCodes.BAD_REQUEST_400 && error.getMessage().equals("Item not found on UNDSS system")) {
                            dialogHelper.DialogConfirmOKAlert(MultiStopTripActivity.this,
                                    problemTitle,
                                    unavailableOnUNDSS,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                Toast.makeText(this, this.getString(R.string.txt_no_network_connection_available), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens a date picker on the day of now and reports the choice through callback.setDate, with
     * a zero-based month as DatePicker gives it. When minDate is given, the lower bound moves to
     * hour 0, minute 0 of that day so the day itself stays selectable: a minimum of 14:30 on the
     * 12th becomes the start of the 12th.
     */
    private void pickDate(final CallBacks callback, Date now, Date minDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);

        // Initial date shown in the picker
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        callback.setDate(year, monthOfYear, dayOfMonth);
                    }
                }, mYear, mMonth, mDay);

        if (minDate != null)
            datePickerDialog.getDatePicker().setMinDate(setTime(minDate, 0, 0).getTime());

        datePickerDialog.show();
    }

    /**
     * Returns a new Date with the hour and minute replaced and the day kept. Seconds and
     * milliseconds keep their old values, so 10:15:42 set to 0, 0 gives 00:00:42 on the same day.
     */
    private Date setTime(Date date, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute);

        return c.getTime();
    }

    /**
     * Opens a 24-hour time picker on the hour and minute of now; the choice reaches
     * callback.setTime.
     */
    private void pickTime(final CallBacks callback, Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);

        // Initial time shown in the picker
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Log.i(TAG, "onTimeSet");
                        callback.setTime(hourOfDay, minute);
                    }
                }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    /**
     * Hides the soft keyboard through the window of whichever view has focus; with no focused view
     * it does nothing.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wires each widget to the current leg, to the trip or to the navigation methods. Handlers
     * look up viewModel and tripViewModel when they fire, not when they are registered, so they
     * follow leg switches.
     */
    private void setupListeners() {
        transportationTypePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt label opens the spinner dropdown, but only while inputs are enabled.
                if (controlsEnabled) {
                    transportationType.performClick();
                }
            }
        });

        transportationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                hideKeyboard();
                // pos indexes both arrays; while initData is set the selection is not forwarded,
                // so the leg's restored method and texts stay as they are.
                if (!initData) viewModel.setTransportType(transportationDetailsTypes[pos], transportationTypes[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled) {
                    hideKeyboard();

                    pickTime(new CallBacks(){
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            // The picker opens on the leg's current departure; setOutBoundTime may
                            // push the arrival forward.
                            viewModel.setOutBoundTime(hourOfDay, minute);
                        }
                    }, viewModel.getOutBoundDateTime());
                }
            }
        });


        btnOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled) {
                    hideKeyboard();

                    pickDate(new CallBacks(){
                        @Override
                        void setDate(int year, int monthOfYear, int dayOfMonth) {
                            viewModel.setOutBoundDate(year, monthOfYear, dayOfMonth);
                        }
                    }, viewModel.getOutBoundDateTime(), null);
                }
            }
        });


        btnInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled) {
                    hideKeyboard();

                    pickTime(new CallBacks(){
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            viewModel.setInBoundTime(hourOfDay, minute);
                        }
                    }, viewModel.getInBoundDateTime());
                }
            }
        });

        btnInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled) {
                    hideKeyboard();

                    // The arrival picker cannot go below the departure day; a same-day arrival
                    // earlier than departure is corrected by setInBoundDate.
                    pickDate(new CallBacks(){
                        @Override
                        void setDate(int year, int monthOfYear, int dayOfMonth) {
                            viewModel.setInBoundDate(year, monthOfYear, dayOfMonth);
                        }
                    }, viewModel.getInBoundDateTime(), viewModel.getOutBoundDateTime());
                }
            }
        });

        // Each keystroke is copied into the current leg; the watchers below do the same for their
        // own fields.
        transportationDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setTransportationDetail(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        transportationNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setTransportationReference(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setContactName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setContactAddress(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setEmail(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        purpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setTravelPurpose(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setRemarks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The switch passes through setOfficial, which stores the inverse as the leg's unofficial
        // flag and toggles the warning.
        official.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setOfficial(isChecked);
            }
        });

        // City choice happens in CitySelectionActivity; the result returns through
        // onActivityResult under this button's request code.
        btnFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "From clicked");
                Intent i = new Intent(MultiStopTripActivity.this, CitySelectionActivity.class);
                startActivityForResult(i, DEPARTURE_CITY_REQUEST_CODE);
            }
        });

        btnTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MultiStopTripActivity.this, CitySelectionActivity.class);
                startActivityForResult(i, DESTINATION_CITY_REQUEST_CODE);
                Log.i(TAG, "To clicked");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTravel();
            }
        });

        // Trip remarks belong to the trip rather than to a leg, so this watcher writes to
        // tripViewModel.
        tripRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tripViewModel.setTripRemarks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                tripViewModel.btnNextClicked();
            }
        });

        // Validates the shown leg, then either appends a new leg or moves to the next existing
        // one, depending on the button's current role.
        btnAddLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                tripViewModel.btnAddLeg();
            }
        });
    }

    /**
     * Validates only the leg currently shown, then sends the whole trip: a PUT under the loaded
     * request's key in update mode, a POST otherwise. On success the screen closes. Without a
     * network a toast is shown and nothing is sent; when validation fails, the dialog from valid()
     * is the only effect.
     */
    private void submitTravel() {
        if (tripViewModel.valid()) {
            if (webAPIService.networkAvailable()) {
                spinner.setVisibility(View.VISIBLE);
                enableInputs(false);

                if (isUpdateMode) {
                    // getTripRequest gathers every leg into the trip DTO; its key was set from the
                    // fetched request's id.
                    TripRequestDTO trip = tripViewModel.getTripRequest();
                    webCall = webAPIService.putTripRequest(trip, trip.getKey(), new CallResponse<TripRequestConfirmationDTO>(MultiStopTripActivity.this) {
                        @Override
                        public void onResponse() {
                            super.onResponse();
                            // Cleared on response, so onDestroy only cancels a call that is still
                            // pending.
                            webCall = null;
                            enableInputs(true);
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(TripRequestConfirmationDTO header) {
                            finish();
                        }
                    });
                } else {
                    webCall = webAPIService.postTripRequest(tripViewModel.getTripRequest(), new CallResponse<TripRequestConfirmationDTO>(this) {
                        @Override
                        public void onResponse() {
                            super.onResponse();
                            webCall = null;
                            enableInputs(true);
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(TripRequestConfirmationDTO header) {
                            finish();
                        }
                    });
                }
            } else {
                Toast.makeText(this, this.getString(R.string.txt_no_network_connection_available), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets controlsEnabled along with the enabled state of the navigation, picker, contact,
     * purpose, remarks and official controls and the three buttons. Submit and add-leg are also
     * drawn at half opacity while disabled and at full opacity otherwise.
     */
    private void enableInputs(boolean enabled) {
        controlsEnabled = enabled;
        float alpha;

        btnBack.setEnabled(enabled);
        btnFrom.setEnabled(enabled);
        btnTo.setEnabled(enabled);

        btnOutTime.setEnabled(enabled);
        btnInTime.setEnabled(enabled);
        btnOutDate.setEnabled(enabled);
        btnInDate.setEnabled(enabled);
        transportationType.setEnabled(enabled);
        transportationTypePrompt.setEnabled(enabled);
        name.setEnabled(enabled);
        address.setEnabled(enabled);
        phone.setEnabled(enabled);
        email.setEnabled(enabled);
        purpose.setEnabled(enabled);
        remarks.setEnabled(enabled);
        official.setEnabled(enabled);

        btnSubmit.setEnabled(enabled);
        btnAddLeg.setEnabled(enabled);
        btnNext.setEnabled(enabled);

        if (enabled) {
            alpha = 1f;
            btnSubmit.setAlpha(alpha);
            btnAddLeg.setAlpha(alpha);
        } else {
            alpha = 0.5f;
            btnSubmit.setAlpha(alpha);
            btnAddLeg.setAlpha(alpha);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("cityId") && data.hasExtra("cityName") && data.hasExtra("cityRegion") && data.hasExtra("cityCountryCode")) {
                int cityId = data.getIntExtra("cityId", 0);

                String cityLabel = data.getStringExtra("cityName") + ", " +
                        data.getStringExtra("cityRegion") + ", " +
                        data.getStringExtra("cityCountryCode");

                switch (requestCode) {
                    case DEPARTURE_CITY_REQUEST_CODE:
                        viewModel.setDeparture(cityId, cityLabel);
                        break;
                    case DESTINATION_CITY_REQUEST_CODE:
                        viewModel.setDestination(cityId, cityLabel);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        tripViewModel.btnBackClicked();
    }

    @Override
    protected void onDestroy() {
        // webCall is non-null only between sending a submit and receiving its response, so only a
        // pending submit is cancelled here.
        super.onDestroy();

        if (webCall != null) {
            webCall.cancel();
        }
    }

    /**
     * The no-op defaults let each picker override only the setter it uses: date pickers call
     * setDate and time pickers call setTime.
     */
    abstract class CallBacks {
        void setTime(int hourOfDay, int minute) {

        }
        void setDate(int year, int monthOfYear, int dayOfMonth) {

        }
    }

    /**
     * Trip-level navigation and data. travelLegIndex is the shown leg, and remarkView says whether
     * the remarks page is shown instead. remarkView becomes true again only from leg 0, so the
     * index is 0 whenever the remarks page is up.
     */
    class TripViewModel {
        private TripRequestDTO trip;
        private ArrayList<LegViewModel> travelLegs;
        private int travelLegIndex;
        private boolean remarkView;

        TripViewModel() {
            // A new trip's DTO is built with a fresh random UUID string and starts with one empty
            // leg.
            trip = new TripRequestDTO(UUID.randomUUID().toString());
            travelLegs = new ArrayList<>();
            travelLegs.add(new LegViewModel());
            remarkView = true;
        }

        /**
         * Rebuilds a fetched request as one LegViewModel per received leg, in order, and sets the
         * DTO key to the request's id so that submit can PUT to it.
         */
        TripViewModel(TripRequestDetailDTO item) {
            trip = new TripRequestDTO(UUID.randomUUID().toString());
            travelLegs = new ArrayList<>();
            remarkView = true;

            trip.setKey(item.getId());
            trip.setRemarks(item.getRemarks());

            tripRemarks.setText(item.getRemarks());

            for (TravelLegDetailDTO travelLegDTO : item.getLegs()) {
                LegViewModel legViewModel = new LegViewModel();
                legViewModel.initData(travelLegDTO);
                travelLegs.add(legViewModel);
            }
        }

        /**
         * Rebuilds the leg list on every call from each leg's own TravelLeg, the same objects the
         * forms edit, so the DTO carries the latest input.
         */
        TripRequestDTO getTripRequest() {
            ArrayList<TravelLeg> legs = new ArrayList<>();

            for (LegViewModel legViewModel : travelLegs) {
                legs.add(legViewModel.getTravelLeg());
            }

            trip.setLegs(legs);

            return trip;
        }

        void setTripRemarks(String remarks) {
            trip.setRemarks(remarks);
        }

        /**
         * Leaves the remarks page for the leg at travelLegIndex, which is 0 here, then refreshes
         * its fields, the title and the button role.
         */
        void btnNextClicked() {
            viewModel = travelLegs.get(travelLegIndex);
            viewModel.initDisplay();

            remarksPanel.setVisibility(View.GONE);
            travelLegPanel.setVisibility(View.VISIBLE);
            remarkView = false;
            setLegTitle();
            addBtnText();
        }

        /**
         * Handles three cases. On the remarks page the screen closes. On leg 0 the remarks page
         * returns with the plain title. On a later leg the previous leg is shown: with three legs
         * at index 2, back shows index 1, the add button turns into Next and submit is hidden.
         */
        void btnBackClicked() {
            if (remarkView) {
                finish();
            } else if (travelLegIndex == 0) {
                remarksPanel.setVisibility(View.VISIBLE);
                travelLegPanel.setVisibility(View.GONE);
                title.setText(titleTxt);
                remarkView = true;
                addBtnText();
            } else {
                --travelLegIndex;
                viewModel = travelLegs.get(travelLegIndex);
                viewModel.initDisplay();
                setLegTitle();
                addBtnText();
            }
        }

        /**
         * Moves forward only when the shown leg passes validation. On the last leg, a fresh leg is
         * appended and the spinner reset to its first entry; otherwise the next existing leg is
         * shown, so two legs at index 0 move to index 1 without adding anything. Either way,
         * initDisplay then loads the new current leg into the widgets.
         */
        void btnAddLeg() {
            if (valid()) {
                if (addBtnNext()) {
                    viewModel = new LegViewModel();
                    travelLegs.add(viewModel);
                    ++travelLegIndex;
                    setLegTitle();
                    transportationType.setSelection(0);
                    addBtnText();
                } else {
                    viewModel = travelLegs.get(++travelLegIndex);
                    setLegTitle();
                    addBtnText();
                }
                viewModel.initDisplay();
            }
        }

        /**
         * True when the shown leg is the last one in the list.
         */
        boolean addBtnNext() {
            return travelLegs.size()-1 == travelLegIndex;
        }

        void setLegTitle() {
            // Leg numbers are shown 1-based: index 1 gives the title, the leg label and 2.
            String titleString = titleTxt + " " + getString(R.string.leg_title) + (travelLegIndex+1);
            title.setText(titleString);
        }

        /**
         * On the last leg the button adds a leg and submit is shown; on any earlier leg the button
         * only advances and submit is hidden.
         */
        void addBtnText() {
            if (addBtnNext()) {
                btnAddLeg.setText(getString(R.string.btn_add_leg));
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnAddLeg.setText(getString(R.string.btn_next));
                btnSubmit.setVisibility(View.GONE);
            }
        }

        /**
         * Checks the current leg only. When there are issues it shows a dialog with the intro, one
         * bulleted line per issue and the footer, then returns false; with none it returns true
         * without a dialog.
         */
        boolean valid() {
            ArrayList<String> issues = viewModel.validate();

            if (issues.size() != 0) {
                StringBuilder message = new StringBuilder(getString(R.string.dialog_trip_validation_message_intro));
                message.append("\n");

                for (String issue : issues) {
                    message.append("  \u2022 ");
                    message.append(issue);
                    message.append("\n");
                }

                message.append("\n").append("\n").append(getString(R.string.dialog_trip_validation_message_footer));

                dialogHelper.DialogOkAlert(MultiStopTripActivity.this, getString(R.string.dialog_title_problem), message.toString());
                return false;
            }

            return true;
        }
    }

    /**
     * One leg's form state. data is the TravelLeg that gets submitted. outBound and inBound hold
     * the local departure and arrival times, copied into data as UTC strings each time they are
     * displayed. The city names are only the labels shown.
     */
    class LegViewModel {
        private TravelLeg data;
        private Date outBound;
        private Date inBound;
        private String departureCityName;
        private String arrivalCityName;

        LegViewModel() {
            data = new TravelLeg();
            outBound = new Date();
            inBound = new Date();
            departureCityName = "";
            arrivalCityName = "";

            // Every method accessor below uses element 0, so a TravelMethod is added here for them
            // to reach.
            data.getMethods().add(new TravelMethod());
        }

        /**
         * Pushes this leg into the shared widgets. The display methods also rewrite data's
         * departure and arrival strings from the Date fields. initData stays raised for the whole
         * method so that spinner selection does not flow back into setTransportType.
         */
        public void initDisplay() {
            initData = true;
            displayOutBoundTime();
            displayOutBoundDate();
            displayInboundDate();
            displayInboundTime();
            displayDestinationCity();
            displayDepartureCity();
            remarks.setText(data.getRemarks());
            purpose.setText(data.getPurpose());
            setOfficial(!data.getUnofficial());

            TravelMethod travelMethod = data.getMethods().get(0);
            String method = travelMethod.getMethod();
            String ref = travelMethod.getReference();
            String other = travelMethod.getRemarks();

            List<String> transportationList = Arrays.asList(transportationModelTypes);

            // Maps the stored method to a spinner position through transportationModelTypes; an
            // unknown or missing method selects position 0.
            int index = transportationList.indexOf(method);
            if (index == -1) index = 0;

            transportationType.setSelection(index);
            transportationNum.setText(ref);
            transportationDetail.setText(other);

            name.setText(data.getContact().getName());
            address.setText(data.getContact().getAddress());
            email.setText(data.getContact().getEmail());
            phone.setText(data.getContact().getTelephone());

            // Scrolls the leg page back to the top and moves focus to the From button.
            travelLegPanel.fullScroll(ScrollView.FOCUS_UP);
            official.setChecked(!data.getUnofficial());
            btnFrom.requestFocus();
            initData = false;
        }

        /**
         * Copies a fetched leg into this model. City labels here are the name and country code,
         * without the region that onActivityResult adds. A date that fails to parse becomes the
         * current time. data's date strings are not set here; the display methods set them when
         * initDisplay runs.
         */
        public void initData(TravelLegDetailDTO item) {
            data.setDepartureCityId(item.getDepartureCityId());
            departureCityName = item.getDepartureCityName() + ", " + item.getDepartureCountryCode();

            data.setArrivalCityId(item.getArrivalCityId());
            arrivalCityName = item.getArrivalCityName() + ", " + item.getArrivalCountryCode();

            TravelContact contact = data.getContact();
            TravelContact itemContact = item.getContact();

            // Contact fields are copied one by one into the leg's own contact; when no contact is
            // received, the leg's contact keeps its defaults.
            if ( itemContact != null) {
                contact.setName(itemContact.getName());
                contact.setAddress(itemContact.getAddress());
                contact.setEmail(itemContact.getEmail());
                contact.setTelephone(itemContact.getTelephone());
            }

            inBound = getDateFromUTCDateTime(item.getArrivalDate());
            outBound = getDateFromUTCDateTime(item.getDepartureDate());
            data.setUnofficial(item.getUnofficial());
            data.setRemarks(item.getRemarks());
            data.setPurpose(item.getPurpose());

            TravelMethod travelMethod = data.getMethods().get(0);

            // Only the first received method is copied; a null reference or null remarks leaves
            // the existing value in place.
            if (item.getMethods() != null && item.getMethods().size() != 0) {
                travelMethod.setMethod(item.getMethods().get(0).getMethod());

                if (item.getMethods().get(0).getReference() != null)
                    travelMethod.setReference(item.getMethods().get(0).getReference());

                if (item.getMethods().get(0).getRemarks() != null)
                    travelMethod.setRemarks(item.getMethods().get(0).getRemarks());
            }
        }

        public TravelLeg getTravelLeg() {
            return data;
        }

        /**
         * Collects validation messages for this leg. When an email is entered it must match the
         * email pattern, and name and address become required. Without an email, name and address
         * must both be filled or both be empty: name A with no address and no email yields just
         * the address message. Both cities are required, and any method other than NONE needs a
         * reference, reported with the current detail label as its message.
         */
        public ArrayList<String> validate() {
            ArrayList<String> issues = new ArrayList<>();
            TravelContact contact = data.getContact();

            if (contact.getEmail() != null && !(contact.getEmail().isEmpty())) {
                if (!isValidEmail(contact.getEmail()))
                    issues.add(getString(R.string.dialog_trip_validation_message_email));

                if (contact.getName() == null || contact.getName().isEmpty()) {
                    issues.add(getString(R.string.dialog_trip_validation_message_contact_name));
                }

                if (contact.getAddress() == null || contact.getAddress().isEmpty()) {
                    issues.add(getString(R.string.dialog_trip_validation_message_contact_address));
                }
            } else {
                if (contact.getName() != null && !(contact.getName().isEmpty())
                        && (contact.getAddress() == null || contact.getAddress().isEmpty())) {
                    issues.add(getString(R.string.dialog_trip_validation_message_contact_address));
                }

                if (contact.getAddress() != null && !(contact.getAddress().isEmpty())
                        && (contact.getName() == null || contact.getName().isEmpty())) {
                    issues.add(getString(R.string.dialog_trip_validation_message_contact_name));
                }
            }

            if (data.getArrivalCityId() == null)
                issues.add(getString(R.string.dialog_trip_validation_message_arrival));

            if (data.getDepartureCityId() == null)
                issues.add(getString(R.string.dialog_trip_validation_message_departure));

            // setTransportType stores method names upper-cased, which is why the check uses NONE
            // in capitals.
            if (!data.getMethods().get(0).getMethod().equals("NONE") &&
                    (data.getMethods().get(0).getReference() == null ||
                    data.getMethods().get(0).getReference().isEmpty())) {

                issues.add(transportationDetailLbl.getText().toString());
            }

            return issues;
        }

        /**
         * Stores the chosen city's id and label and shows the label at once; setDeparture below
         * does the same for the departure.
         */
        private void setDestination(int id, String name) {
            data.setArrivalCityId(id);
            arrivalCityName = name;
            displayDestinationCity();
        }

        private void displayDestinationCity() {
            destination.setText(arrivalCityName);
        }

        private void setDeparture(int id, String name) {
            data.setDepartureCityId(id);
            departureCityName = name;
            displayDepartureCity();
        }

        private void displayDepartureCity() {
            departure.setText(departureCityName);
        }

        /**
         * These setters write into the leg's TravelContact, which validate reads.
         */
        public void setContactName(String name) {
            data.getContact().setName(name);
        }

        public void setContactAddress(String address) {
            data.getContact().setAddress(address);
        }

        public void setPhone(String phone) {
            data.getContact().setTelephone(phone);
        }

        public void setEmail(String email) {
            data.getContact().setEmail(email);
        }

        public void setTravelPurpose(String purpose) {
            data.setPurpose(purpose);
        }

        public void setRemarks(String remarks) {
            data.setRemarks(remarks);
        }

        /**
         * The leg stores the inverse, so official true means unofficial false and the warning is
         * hidden.
         */
        public void setOfficial(boolean official) {
            data.setUnofficial(!official);

            if (!official) {
                unofficialWarning.setVisibility(View.VISIBLE);
            } else {
                unofficialWarning.setVisibility(View.GONE);
            }
        }

        /**
         * Both transport setters write to the first travel method, the only one this screen edits.
         */
        public void setTransportationDetail(String remarks) {
            data.getMethods().get(0).setRemarks(remarks);
        }

        public void setTransportationReference(String reference) {
            data.getMethods().get(0).setReference(reference);
        }

        /**
         * Stores the method name upper-cased with the root locale, so the result does not depend
         * on the device language, and shows descriptionLbl as the detail label. An empty label
         * means the type takes no reference: the stored reference and remarks are cleared, the
         * text fields are too unless initData is set, and both detail panels are hidden.
         */
        public void setTransportType(String descriptionLbl, String transportationType) {
            data.getMethods().get(0).setMethod(transportationType.toUpperCase(Locale.ROOT));
            transportationDetailLbl.setText(descriptionLbl);

            if (descriptionLbl.equals("")) {
                data.getMethods().get(0).setReference("");
                data.getMethods().get(0).setRemarks("");
                if (!initData) transportationNum.setText("");
                if (!initData) transportationDetail.setText("");
                transportRefPanel.setVisibility(View.GONE);
                transportAddDetailPanel.setVisibility(View.GONE);
                return;
            }

            transportRefPanel.setVisibility(View.VISIBLE);
            transportAddDetailPanel.setVisibility(View.VISIBLE);
        }

        /**
         * Applies the picked day and keeps the arrival's time. If that lands before departure, the
         * arrival snaps to the departure itself: departure on the 12th at 14:00 with an arrival
         * picked for the 10th at 09:00 gives an arrival on the 12th at 14:00, and the time label
         * is refreshed as well.
         */
        public void setInBoundDate(int year, int monthOfYear, int dayOfMonth) {
            inBound = setDate(inBound, year, monthOfYear, dayOfMonth);

            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundTime();
            }

            displayInboundDate();
        }

        /**
         * A new arrival time is accepted only when it is strictly after departure; an equal or
         * earlier time keeps the old value and shows a toast.
         */
        public void setInBoundTime(int hourOfDay, int minute) {
            if (setTime(inBound, hourOfDay, minute).after(outBound)) {
                inBound = setTime(inBound, hourOfDay, minute);
                displayInboundTime();
            } else {
                Toast.makeText(MultiStopTripActivity.this, getString(R.string.toast_arrival_after_departure), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * When the new departure passes the arrival, the arrival moves to the same instant and
         * both arrival labels are refreshed.
         */
        public void setOutBoundDate(int year, int monthOfYear, int dayOfMonth) {
            outBound = setDate(outBound, year, monthOfYear, dayOfMonth);
            displayOutBoundDate();

            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundDate();
                displayInboundTime();
            }
        }

        /**
         * Rewrites the arrival string in data before updating the date label, which is formatted
         * in the device's time zone.
         */
        private void displayInboundDate() {
            data.setArrivalDate(getUTCDateTime(inBound));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            btnInDate.setText(sdf.format(inBound));
        }

        /**
         * The pickers use these getters as their starting values, and the outbound one also as the
         * arrival picker's minimum day.
         */
        Date getInBoundDateTime() {
            return inBound;
        }

        private void displayOutBoundDate() {
            data.setDepartureDate(getUTCDateTime(outBound));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            btnOutDate.setText(sdf.format(outBound));
        }

        /**
         * Follows the same rule as setOutBoundDate, here for a changed departure time.
         */
        public void setOutBoundTime(int hourOfDay, int minute) {
            outBound = setTime(outBound, hourOfDay, minute);
            displayOutBoundTime();

            if (outBound.after(inBound)) {
                inBound = outBound;
                displayInboundDate();
                displayInboundTime();
            }
        }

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
         * Replaces the day, with monthOfYear zero-based as DatePicker reports it; the hour and
         * minute are kept and the seconds carry over unchanged.
         */
        private Date setDate(Date now, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.set(year, monthOfYear, dayOfMonth, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));

            return c.getTime();
        }

        /**
         * Works like the activity's setTime; calls made inside LegViewModel resolve to this one.
         */
        private Date setTime(Date date, int hour, int minute) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute);

            return c.getTime();
        }

        /**
         * Formats to second precision in UTC and drops milliseconds: 14:30 local time in a UTC+2
         * zone becomes T12:30:00Z.
         */
        private String getUTCDateTime(Date dateTime) {
            // The 'Z' is a literal character, not a zone pattern. The formatter writes UTC, and
            // getDateFromUTCDateTime parses with the same pattern and zone, so the two round-trip.
            SimpleDateFormat utcDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utcDate.format(dateTime);
        }

        /**
         * Parses the same pattern as UTC; a ParseException is logged and the current time is
         * returned instead, so a date that fails to parse is shown as now.
         */
        private Date getDateFromUTCDateTime(String dateTime) {
            SimpleDateFormat utcDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                return utcDate.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return new Date();
        }

        /**
         * Null or empty input is never valid; otherwise the platform's email pattern must match
         * the whole string.
         */
        private boolean isValidEmail(CharSequence email) {
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }
}
