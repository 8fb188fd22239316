/*
 * Collects a round-trip travel request on one screen and posts it to the server. LegViewModel
 * holds an outward and an inbound TravelLeg, each with one TravelMethod, plus four local Date
 * values; it keeps those dates in order and writes each change both into the legs, as UTC strings,
 * and into the date and time text views. setupListeners wires each widget to a LegViewModel
 * setter: text fields on every keystroke, spinners on selection, and pickers through CallBacks
 * once a value is chosen. City pickers return through onActivityResult. submitTravel validates the
 * legs, builds a TripRequestDTO and locks the form with enableInputs while the call in webCall is
 * pending.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.app.AlertDialog;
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
 * The screen and its LegViewModel share the bound views. The view model writes labels, panels and
 * warnings directly instead of going through observers.
 */
public class RoundTripActivity extends AppCompatActivity {

    private static final String TAG = "RoundTripActivity";

    @BindView(R.id.back_btn) ImageView btnBack;
    @BindView(R.id.txt_from) TextView departure;
    @BindView(R.id.btn_from) RelativeLayout btnFrom;
    @BindView(R.id.txt_to) TextView destination;
    @BindView(R.id.btn_to) RelativeLayout btnTo;

    @BindView(R.id.txt_out_depart_date) TextView btnOutDepartDate;
    @BindView(R.id.txt_out_arrive_date) TextView btnOutArriveDate;
    @BindView(R.id.txt_out_depart_time) TextView btnOutDepartTime;
    @BindView(R.id.txt_out_arrive_time) TextView btnOutArriveTime;
    @BindView(R.id.transportation_out_type) Spinner transportationOutType;
    @BindView(R.id.out_num_detail) EditText outTransportationNum;
    @BindView(R.id.out_additional_detail) EditText outTransportationDetail;
    @BindView(R.id.transportation_out_detail_lbl) TextView transportationOutDetailLbl;
    @BindView(R.id.transport_out_ref_panel) LinearLayout transportOutRefPanel;
    @BindView(R.id.transport_out_add_detail_panel) LinearLayout transportOutAddDetailPanel;
    @BindView(R.id.transportation_out_type_prompt) TextView transportationOutTypePrompt;

    @BindView(R.id.txt_in_depart_date) TextView btnInDepartDate;
    @BindView(R.id.txt_in_arrive_date) TextView btnInArriveDate;
    @BindView(R.id.txt_in_depart_time) TextView btnInDepartTime;
    @BindView(R.id.txt_in_arrive_time) TextView btnInArriveTime;
    @BindView(R.id.transportation_in_type) Spinner transportationInType;
    @BindView(R.id.in_num_detail) EditText inTransportationNum;
    @BindView(R.id.in_additional_detail) EditText inTransportationDetail;
    @BindView(R.id.transportation_in_detail_lbl) TextView transportationInDetailLbl;
    @BindView(R.id.transport_in_ref_panel) LinearLayout transportInRefPanel;
    @BindView(R.id.transport_in_add_detail_panel) LinearLayout transportInAddDetailPanel;
    @BindView(R.id.transportation_in_type_prompt) TextView transportationInTypePrompt;

    @BindView(R.id.name) EditText name;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.purpose) EditText purpose;
    @BindView(R.id.remarks) EditText remarks;
    @BindArray(R.array.transportation_types) String[] transportationTypes;
    @BindArray(R.array.transportation_details_types) String[] transportationDetailsTypes;
    @BindArray(R.array.transportation_model_types) String[] transportationModelTypes;
    @BindView(R.id.official) SwitchCompat official;
    @BindView(R.id.unofficial_warning) TextView unofficialWarning;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.spinner) ProgressBar spinner;

    /**
     * Built in onCreate after setupListeners. The listeners only dereference it when an event
     * fires, so it must exist before any widget callback runs.
     */
    private LegViewModel viewModel;
    /**
     * Non-null only between posting a trip and the callback's onResponse. onDestroy uses it to
     * cancel a request that is still pending.
     */
    private Call<ServerHeaderDTO<TripRequestConfirmationDTO>> webCall;
    /**
     * Checked by picker and prompt click handlers as well as by setEnabled, so a handler will not
     * open a dialog while a submit is in progress.
     */
    private boolean controlsEnabled = true;

    private WebAPIService webAPIService;
    private Utilities util;
    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_trip);
        // The binding must run before anything below. LegViewModel's constructor writes into the
        // bound text views.
        ButterKnife.bind(this);

        dialogHelper = new DialogHelper();
        webAPIService = new WebAPIService();
        util = new Utilities();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both spinners share one adapter built from transportation_types. Selection positions are
        // later used as indexes into transportationDetailsTypes and transportationModelTypes, so
        // all three arrays must have the same length and order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.transportation_types, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        transportationInType.setAdapter(adapter);
        transportationOutType.setAdapter(adapter);

        setupListeners();
        // Constructing the view model fills all eight date and time views and stamps both legs
        // with their initial departure and arrival times.
        viewModel = new LegViewModel();

        //Select the first transport type by default
        transportationInType.setSelection(0);
        transportationOutType.setSelection(0);
    }

    /**
     * Lets pickDate and pickTime report a result without knowing which field is being edited. Each
     * anonymous subclass overrides only the hook its picker calls, and the other stays a no-op.
     */
    abstract class CallBacks {
        void setTime(int hourOfDay, int minute){}

        void setDate(int year, int month, int dayOfMonth){}
    }

    /**
     * Owns both legs and the four timestamps. Contact details, purpose, remarks and the official
     * flag live only on outTravelLeg. The city setters write mirrored values into both legs, so
     * the outward arrival city is the inbound departure city.
     */
    class LegViewModel {
        private TravelLeg outTravelLeg;
        private TravelLeg inTravelLeg;

        /**
         * Both formatters use the device's default time zone, so the views show local time while
         * the legs receive UTC strings.
         */
        private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        /**
         * Each Date field is replaced and never mutated. Setters may share one Date object between
         * two fields, because setDate and setTime always return a new Date.
         */
        private Date inDeparture;
        private Date outDeparture;
        private Date outArrival;
        private Date inArrival;

        LegViewModel() {
            outTravelLeg = new TravelLeg();
            inTravelLeg = new TravelLeg();
            outDeparture = new Date();
            outArrival = new Date();
            inDeparture = new Date();
            inArrival = new Date();

            //Create 1 travel method for each
            outTravelLeg.getMethods().add(new TravelMethod());
            inTravelLeg.getMethods().add(new TravelMethod());

            // Each display call pushes its value into the matching leg as well as the view.
            // Without these calls, a leg would carry no dates until the user touched a picker.
            displayOutDepartTime();
            displayOutDepartDate();
            displayOutArrivalDate();
            displayOutArrivalTime();
            displayInDepartTime();
            displayInDepartDate();
            displayInArrivalDate();
            displayInArrivalTime();
        }

        /**
         * The order is outward then inbound. submitTravel adds legs in this order and reads
         * remarks from index 0.
         */
        private TravelLeg[] getTravelLegs(){
            return new TravelLeg[]{outTravelLeg, inTravelLeg};
        }

        /**
         * Returns one message per problem and an empty list when the trip can be sent. Only
         * outTravelLeg's contact and cities are checked, because the setters store contact data
         * there and mirror cities into the inbound leg. An empty string counts the same as null,
         * because the text watchers store "" after a field is cleared.
         */
        private ArrayList<String> validate(){
            ArrayList<String> errors = new ArrayList<>();

            //Cross field validation
            if (outTravelLeg.getContact().getEmail()==null || outTravelLeg.getContact().getEmail().isEmpty()) {
                // With no email, a name and an address must be given together or not at all.
                // Leaving both blank passes.
                if ((outTravelLeg.getContact().getName() != null && !outTravelLeg.getContact().getName().isEmpty())){
                    if (outTravelLeg.getContact().getAddress()==null || outTravelLeg.getContact().getAddress().isEmpty()) {
                        errors.add(getString(R.string.dialog_trip_validation_message_contact_address));
                    }
                }

                if ((outTravelLeg.getContact().getAddress() != null && !outTravelLeg.getContact().getAddress().isEmpty())){
                    if (outTravelLeg.getContact().getName()==null || outTravelLeg.getContact().getName().isEmpty()) {
                        errors.add(getString(R.string.dialog_trip_validation_message_contact_name));
                    }
                }
            } else {
                // Once an email is given, it must match the platform email pattern, and both name
                // and address become required.
                if (!isValidEmail(outTravelLeg.getContact().getEmail())) {
                    errors.add(getString(R.string.dialog_trip_validation_message_email));
                }
                if (outTravelLeg.getContact().getName()==null || outTravelLeg.getContact().getName().isEmpty()) {
                    errors.add(getString(R.string.dialog_trip_validation_message_contact_name));
                }
                if (outTravelLeg.getContact().getAddress()==null || outTravelLeg.getContact().getAddress().isEmpty()) {
                    errors.add(getString(R.string.dialog_trip_validation_message_contact_address));
                }
            }

            if (outTravelLeg.getArrivalCityId() == null) {
                errors.add(getString(R.string.dialog_trip_validation_message_arrival));
            }
            if(outTravelLeg.getDepartureCityId() == null) {
                errors.add(getString(R.string.dialog_trip_validation_message_departure));
            }

            // A transport reference is required unless the method is NONE. The method value comes
            // from transportationModelTypes, upper-cased, and the message is the localized leg
            // prefix followed by the current label of the detail field.
            if (!outTravelLeg.getMethods().get(0).getMethod().equals("NONE") && (outTravelLeg.getMethods().get(0).getReference() == null || outTravelLeg.getMethods().get(0).getReference().isEmpty())) {
                errors.add(getString(R.string.txt_departure) + transportationOutDetailLbl.getText().toString());
            }

            if (!inTravelLeg.getMethods().get(0).getMethod().equals("NONE") && (inTravelLeg.getMethods().get(0).getReference() == null || inTravelLeg.getMethods().get(0).getReference().isEmpty())) {
                errors.add(getString(R.string.txt_arrival) + transportationInDetailLbl.getText().toString());
            }

            return errors;
        }

        /**
         * One pick sets both legs. The destination is where the outward leg arrives and where the
         * inbound leg departs.
         */
        private void setDestination(int id, String location) {
            outTravelLeg.setArrivalCityId(id);
            inTravelLeg.setDepartureCityId(id);
            destination.setText(location);
        }

        private void setDeparture(int id, String location) {
            outTravelLeg.setDepartureCityId(id);
            inTravelLeg.setArrivalCityId(id);
            departure.setText(location);
        }

        /**
         * These setters copy raw text from the watchers, untrimmed, into the outward leg only.
         */
        public void setContactName(String name) {
            outTravelLeg.getContact().setName(name);
        }

        public void setContactAddress(String addr) {
            outTravelLeg.getContact().setAddress(addr);
        }

        public void setPhone(String phone) {
            outTravelLeg.getContact().setTelephone(phone);
        }

        public void setEmail(String email) {
            outTravelLeg.getContact().setEmail(email);
        }

        public void setTravelPurpose(String travelPurpose) {
            outTravelLeg.setPurpose(travelPurpose);
        }

        public void setRemarks(String remark) {
            outTravelLeg.setRemarks(remark);
        }

        /**
         * The switch reads "official", while the leg stores the inverse flag. Turning the switch
         * off sets unofficial to true and shows the warning.
         */
        public void setOfficial(boolean isContactOfficial) {
            outTravelLeg.setUnofficial(!isContactOfficial);
            if (!isContactOfficial) {
                unofficialWarning.setVisibility(View.VISIBLE);
            } else {
                unofficialWarning.setVisibility(View.GONE);
            }
        }

        public void setOutTransportationDetail(String remark) {
            outTravelLeg.getMethods().get(0).setRemarks(remark);
        }

        public void setOutTransportationReference(String reference) {
            outTravelLeg.getMethods().get(0).setReference(reference);
        }

        public void setInTransportationDetail(String remark) {
            inTravelLeg.getMethods().get(0).setRemarks(remark);
        }

        public void setInTransportationReference(String reference) {
            inTravelLeg.getMethods().get(0).setReference(reference);
        }

        /**
         * The name is the detail label for the chosen position, and the type is the method code
         * stored on the leg. An empty label marks the choice that needs no reference.
         */
        public void setTransportInType(String name, String type){
            inTravelLeg.getMethods().get(0).setMethod(type.toUpperCase(Locale.ROOT));
            transportationInDetailLbl.setText(name);

            // Clearing the reference field fires its text watcher, which stores "" as the
            // reference. A value typed for a previous transport type is therefore not kept.
            if (name.equals("")){
                //Reset panel if they changed to none
                transportInRefPanel.setVisibility(View.GONE);
                transportInAddDetailPanel.setVisibility(View.GONE);
                inTransportationNum.setText("");
            } else {
                transportInRefPanel.setVisibility(View.VISIBLE);
                transportInAddDetailPanel.setVisibility(View.VISIBLE);
            }
        }

        public void setTransportOutType(String name, String type){
            outTravelLeg.getMethods().get(0).setMethod(type.toUpperCase(Locale.ROOT));
            transportationOutDetailLbl.setText(name);

            if (name.equals("")){
                //Reset panel if they changed to none
                transportOutRefPanel.setVisibility(View.GONE);
                transportOutAddDetailPanel.setVisibility(View.GONE);
                outTransportationNum.setText("");
            } else {
                transportOutRefPanel.setVisibility(View.VISIBLE);
                transportOutAddDetailPanel.setVisibility(View.VISIBLE);
            }
        }

        /**
         * setDate keeps the current time of day. Example: departure at 10:00 on day D and arrival
         * at 08:00 on D+1; choosing D gives 08:00 on D, which is before departure, so arrival
         * snaps to 10:00 on D and the time view is refreshed.
         */
        public void setOutArrivalDate(int year, int month, int dayOfMonth){
            outArrival = setDate(outArrival, year, month, dayOfMonth);
            if (outArrival.before(outDeparture)) {
                //Reset outward arrival date if earlier than departure
                outArrival = outDeparture;
                displayOutArrivalTime();
            }
            // Passes the chosen day to setInDepartDate, which keeps the inbound departure's own
            // time, clamps it to outArrival if that is still earlier, and then pushes inbound
            // arrival forward if needed.
            if (outArrival.after(inDeparture)) {
                //Reset inbound departure date if earlier than outward arrival
                setInDepartDate(year, month, dayOfMonth);
            }
            displayOutArrivalDate();
        }

        public void setInArrivalDate(int year, int month, int dayOfMonth){
            // The date picker already limits the day to the inbound departure day. The clamp
            // catches a same-day choice whose kept time is earlier than the departure time.
            inArrival = setDate(inArrival, year, month, dayOfMonth);
            if (inArrival.before(inDeparture)) {
                //Reset inbound arrival date if earlier than departure
                inArrival = inDeparture;
                displayInArrivalTime();
            }
            displayInArrivalDate();
        }

        /**
         * The candidate time is built twice on the same day. A time equal to departure is
         * rejected, because after() is strict: with departure at 09:00, choosing 09:00 shows the
         * toast.
         */
        public void setOutArrivalTime(int hour, int minute){
            if (setTime(outArrival, hour, minute).after(outDeparture)){
                //Only apply change if arrival is after departure
                outArrival = setTime(outArrival, hour, minute);
                displayOutArrivalTime();
            } else {
                Toast.makeText(RoundTripActivity.this, getString(R.string.toast_arrival_after_departure), Toast.LENGTH_LONG).show();
            }

            // Runs even when the new time was rejected. Pushing the outward arrival later can move
            // the whole inbound leg forward, departure first and then arrival.
            if (outArrival.after(inDeparture)) {
                //Reset inbound departure date and time if earlier than outward arrival
                inDeparture = outArrival;
                displayInDepartTime();
                displayInDepartDate();

                if (inDeparture.after(inArrival)){
                    //Reset inbound arrival date and time if earlier than inbound departure
                    inArrival = inDeparture;
                    displayInArrivalDate();
                    displayInArrivalTime();
                }
            }
        }

        /**
         * Only bounded by inbound departure. Unlike the outward version, nothing else depends on
         * inbound arrival, so no cascade follows.
         */
        public void setInArrivalTime(int hour, int minute){
            if (setTime(inArrival, hour, minute).after(inDeparture)){
                //Only apply change if arrival is after departure
                inArrival = setTime(inArrival, hour, minute);
                displayInArrivalTime();
            } else {
                Toast.makeText(RoundTripActivity.this, getString(R.string.toast_arrival_after_departure), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Moves only the outward arrival when needed. The inbound leg is not compared here.
         */
        public void setOutDepartDate(int year, int month, int dayOfMonth){
            outDeparture = setDate(outDeparture, year, month, dayOfMonth);
            if (outDeparture.after(outArrival)) {
                //Reset outward arrival date and time if earlier than departure
                outArrival = outDeparture;
                displayOutArrivalDate();
                displayOutArrivalTime();
            }
            displayOutDepartDate();
        }

        /**
         * Enforces outArrival <= inDeparture <= inArrival in that order. The first clamp can move
         * inDeparture forward, which is why the inbound arrival check follows it.
         */
        public void setInDepartDate(int year, int month, int dayOfMonth){
            inDeparture = setDate(inDeparture, year, month, dayOfMonth);
            if (inDeparture.before(outArrival)) {
                //Reset inbound departure date and time if earlier than outward arrival
                inDeparture = outArrival;
                displayInDepartTime();
            }
            if (inDeparture.after(inArrival)){
                //Reset inbound arrival date and time if earlier than inbound departure
                inArrival = inDeparture;
                displayInArrivalDate();
                displayInArrivalTime();
            }
            displayInDepartDate();
        }

        /**
         * The date and time display methods for one value each write the same full timestamp to
         * the leg. The split into date and time exists only in the views.
         */
        private void displayOutArrivalDate(){
            outTravelLeg.setArrivalDate(getUTCDateTime(outArrival));
            btnOutArriveDate.setText(dateFormatter.format(outArrival));
        }

        /**
         * These getters return the stored Date objects. The pickers only read them to seed their
         * initial values and minimum dates.
         */
        public Date getOutArrivalDateTime(){
            return outArrival;
        }

        public Date getInArrivalDateTime(){
            return inArrival;
        }

        public Date getOutDepartDateTime(){
            return outDeparture;
        }

        public Date getInDepartDateTime(){
            return inDeparture;
        }

        private void displayOutDepartDate(){
            outTravelLeg.setDepartureDate(getUTCDateTime(outDeparture));
            btnOutDepartDate.setText(dateFormatter.format(outDeparture));
        }

        private void displayInDepartDate(){
            inTravelLeg.setDepartureDate(getUTCDateTime(inDeparture));
            btnInDepartDate.setText(dateFormatter.format(inDeparture));
        }

        private void displayInArrivalDate(){
            inTravelLeg.setArrivalDate(getUTCDateTime(inArrival));
            btnInArriveDate.setText(dateFormatter.format(inArrival));
        }

        /**
         * Always applied, with no lower bound. A later departure drags the outward arrival along
         * so the arrival is never before it.
         */
        public void setOutDepartTime(int hour, int minute){
            outDeparture = setTime(outDeparture, hour, minute);
            displayOutDepartTime();

            if(outDeparture.after(outArrival)){
                //Fix arrival earlier than departure
                outArrival = outDeparture;
                displayOutArrivalDate();
                displayOutArrivalTime();
            }
        }

        /**
         * Rejected with a toast unless the new time is strictly after the outward arrival. When
         * accepted, inbound arrival is pushed forward if the new departure passes it.
         */
        public void setInDepartTime(int hour, int minute){
            if (setTime(inDeparture, hour, minute).after(outArrival)){
                //Only apply change if after outward arrival
                inDeparture = setTime(inDeparture, hour, minute);
                displayInDepartTime();

                if (inDeparture.after(inArrival)){
                    //Fix return arrival earlier than inbound departure
                    inArrival = inDeparture;
                    displayInArrivalDate();
                    displayInArrivalTime();
                }
            } else {
                Toast.makeText(RoundTripActivity.this, getString(R.string.toast_return_depart_after_in_arrival), Toast.LENGTH_LONG).show();
            }
        }

        private void displayOutArrivalTime(){
            outTravelLeg.setArrivalDate(getUTCDateTime(outArrival));
            btnOutArriveTime.setText(timeFormatter.format(outArrival));
        }

        private void displayInArrivalTime(){
            inTravelLeg.setArrivalDate(getUTCDateTime(inArrival));
            btnInArriveTime.setText(timeFormatter.format(inArrival));
        }

        private void displayOutDepartTime(){
            outTravelLeg.setDepartureDate(getUTCDateTime(outDeparture));
            btnOutDepartTime.setText(timeFormatter.format(outDeparture));
        }

        private void displayInDepartTime(){
            inTravelLeg.setDepartureDate(getUTCDateTime(inDeparture));
            btnInDepartTime.setText(timeFormatter.format(inDeparture));
        }

        /**
         * Calendar months are zero-based, like the values DatePickerDialog delivers. The
         * five-argument set keeps the hour and minute, and also the seconds and milliseconds, of
         * the given date. Example: 10:30 with month 4 and day 2 becomes day 2 of the fifth month
         * at 10:30.
         */
        @SuppressWarnings("deprecation")
        private Date setDate(Date date, int year, int month, int day) {
            Calendar mcurrentTime = Calendar.getInstance();
            mcurrentTime.setTime(date);
            mcurrentTime.set(year, month, day, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE));
            return mcurrentTime.getTime();
        }

        /**
         * Mirrors setDate by keeping year, month, day, seconds and milliseconds while replacing
         * hour and minute.
         */
        @SuppressWarnings("deprecation")
        private Date setTime(Date date, int hour, int minute) {
            Calendar mcurrentTime = Calendar.getInstance();
            mcurrentTime.setTime(date);
            mcurrentTime.set(mcurrentTime.get(Calendar.YEAR), mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH), hour, minute);
            return mcurrentTime.getTime();
        }

        /**
         * Formats in UTC with a literal Z appended. Example: 10:30 local on a device at UTC+2
         * becomes T08:30:00Z on the same day.
         */
        private String getUTCDateTime(Date date){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
        }

        /**
         * Null and empty input both return false before the pattern is tried.
         */
        private boolean isValidEmail(CharSequence target) {
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }

    }

    /**
     * Seeds the dialog from date. When minimumDate is given, earlier days are blocked, and moving
     * it to midnight keeps its whole day selectable. With null, as for outward departure, any day
     * can be chosen.
     */
    private void pickDate(final CallBacks action, Date date, Date minimumDate) {
        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTime(date);

        int year = mcurrentTime.get(Calendar.YEAR);
        int month = mcurrentTime.get(Calendar.MONTH);
        int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(RoundTripActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                action.setDate(selectedyear, selectedmonth, selectedday);
            }
        }, year, month, day);

        if (minimumDate != null) {
            datePicker.getDatePicker().setMinDate(setTime(minimumDate, 0, 0).getTime());
        }

        datePicker.show();
    }

    /**
     * Uses a 24-hour clock. No limit is set here; LegViewModel accepts or rejects the time after
     * it is chosen.
     */
    private void pickTime(final CallBacks action, Date date) {
        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTime(date);

        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(RoundTripActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                action.setTime(selectedHour, selectedMinute);
            }
        }, hour, minute, true);

        timePicker.show();
    }

    /**
     * Every picker handler passes the current stored value so the dialog opens on it. Date pickers
     * also pass the lower bound of that field, mirroring the order LegViewModel enforces.
     */
    private void setupListeners(){
        transportationOutTypePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Simulate clicking on the spinner
                if (controlsEnabled){
                    transportationOutType.performClick();
                }
            }
        });

        // The same position indexes both resource arrays, giving the visible label and the method
        // code.
        transportationOutType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                viewModel.setTransportOutType(transportationDetailsTypes[pos], transportationModelTypes[pos]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        transportationInTypePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Simulate clicking on the spinner
                if (controlsEnabled) {
                    transportationInType.performClick();
                }
            }
        });

        transportationInType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                viewModel.setTransportInType(transportationDetailsTypes[pos], transportationModelTypes[pos]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Outward departure time, with no minimum enforced.
        btnOutDepartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            viewModel.setOutDepartTime(hourOfDay, minute);
                        }
                    }, viewModel.getOutDepartDateTime());
                }
            }
        });

        btnOutDepartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int dayOfMonth) {
                            viewModel.setOutDepartDate(year, month, dayOfMonth);
                        }
                    }, viewModel.getOutDepartDateTime(),null);
                }
            }
        });

        btnOutArriveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            viewModel.setOutArrivalTime(hourOfDay, minute);
                        }
                    }, viewModel.getOutArrivalDateTime());
                }
            }
        });

        // Outward arrival days start at the outward departure day.
        btnOutArriveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int dayOfMonth) {
                            viewModel.setOutArrivalDate(year, month, dayOfMonth);
                        }
                    }, viewModel.getOutArrivalDateTime(), viewModel.getOutDepartDateTime());
                }
            }
        });

        btnInDepartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            viewModel.setInDepartTime(hourOfDay, minute);
                        }
                    }, viewModel.getInDepartDateTime());
                }
            }
        });

        // Inbound departure days start at the outward arrival day, so the return cannot be picked
        // before the outward trip ends.
        btnInDepartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int dayOfMonth) {
                            viewModel.setInDepartDate(year, month, dayOfMonth);
                        }
                    }, viewModel.getInDepartDateTime(), viewModel.getOutArrivalDateTime());
                }
            }
        });

        btnInArriveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickTime(new CallBacks() {
                        @Override
                        void setTime(int hourOfDay, int minute) {
                            viewModel.setInArrivalTime(hourOfDay, minute);
                        }
                    }, viewModel.getInArrivalDateTime());
                }
            }
        });

        btnInArriveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsEnabled) {
                    pickDate(new CallBacks() {
                        @Override
                        void setDate(int year, int month, int dayOfMonth) {
                            viewModel.setInArrivalDate(year, month, dayOfMonth);
                        }
                    }, viewModel.getInArrivalDateTime(), viewModel.getInDepartDateTime());
                }
            }
        });

        // All text watchers push on onTextChanged, so the model always holds the full current text
        // of each field.
        outTransportationDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setOutTransportationDetail(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        outTransportationNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setOutTransportationReference(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        inTransportationDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setInTransportationDetail(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        inTransportationNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setInTransportationReference(charSequence.toString());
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

        // Only fires on a toggle. Until the switch is changed, the leg keeps whatever unofficial
        // value it was created with.
        official.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                viewModel.setOfficial(checked);
            }
        });

        // Request code 345 marks a departure pick and 346 a destination pick. onActivityResult
        // switches on these same values.
        btnFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "From clicked");
                Intent intent = new Intent(RoundTripActivity.this, CitySelectionActivity.class);
                startActivityForResult(intent, 345);
            }
        });

        btnTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RoundTripActivity.this, CitySelectionActivity.class);
                startActivityForResult(intent, 346);
                Log.i(TAG, "To clicked");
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
     * Nothing is sent while validate returns errors; the user gets one dialog listing them all.
     */
    private void submitTravel() {
        ArrayList<String> errors = viewModel.validate();
        if (errors.size() == 0) {
            // A fresh random UUID is generated on every submit attempt that reaches this point.
            TripRequestDTO trip = new TripRequestDTO(UUID.randomUUID().toString());

            for (TravelLeg leg : viewModel.getTravelLegs()) {
                trip.addLeg(leg);
            }

            //Send empty remarks when none were entered
            if (viewModel.getTravelLegs()[0].getRemarks()== null){
                trip.setRemarks("");
            } else {
                trip.setRemarks(viewModel.getTravelLegs()[0].getRemarks());
            }

            // With no network, only a toast is shown and the form stays editable.
            if (webAPIService.networkAvailable()) {
                spinner.setVisibility(View.VISIBLE);
                // Locks the form and shows progress before the call starts, so the legs can't be
                // edited while the request is pending.
                enableInputs(false);

                // The returned call is kept so onDestroy can cancel it.
                webCall = webAPIService.postTripRequest(trip, new CallResponse<TripRequestConfirmationDTO>(this) {
                    @Override
                    public void onResponse() {
                        // Clears the pending call and unlocks the form. Success additionally
                        // closes the screen.
                        webCall = null;
                        enableInputs(true);
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(TripRequestConfirmationDTO response) {
                        RoundTripActivity.this.finish();
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.txt_no_network_connection_available), Toast.LENGTH_LONG).show();
            }
        } else {
            // Builds the intro, one bullet line per error, then the footer. The last error line's
            // newline plus two more leaves two blank lines before the footer.
            StringBuilder message = new StringBuilder(getString(R.string.dialog_trip_validation_message_intro)).append("\n");
            for (String error : errors) {
                message.append("  \u2022 ").append(error).append("\n");
            }
            message.append("\n").append("\n").append(getString(R.string.dialog_trip_validation_message_footer));
            dialogHelper.DialogOkAlert(RoundTripActivity.this, getString(R.string.dialog_title_problem), message.toString());
        }
    }

    /**
     * Toggles every input that can start a change or a navigation, and sets the flag that the
     * click handlers check. The submit button is also dimmed to half opacity while disabled.
     */
    private void enableInputs(boolean enable) {
        controlsEnabled = enable;

        btnBack.setEnabled(enable);

        btnFrom.setEnabled(enable);
        btnTo.setEnabled(enable);

        btnOutDepartTime.setEnabled(enable);
        btnOutArriveTime.setEnabled(enable);
        btnOutDepartDate.setEnabled(enable);
        btnOutArriveDate.setEnabled(enable);
        transportationOutType.setEnabled(enable);
        transportationOutTypePrompt.setEnabled(enable);

        name.setEnabled(enable);
        address.setEnabled(enable);
        phone.setEnabled(enable);
        email.setEnabled(enable);

        btnInDepartTime.setEnabled(enable);
        btnInArriveTime.setEnabled(enable);
        btnInDepartDate.setEnabled(enable);
        btnInArriveDate.setEnabled(enable);
        transportationInType.setEnabled(enable);
        transportationInTypePrompt.setEnabled(enable);

        purpose.setEnabled(enable);
        remarks.setEnabled(enable);

        official.setEnabled(enable);
        btnSubmit.setEnabled(enable);
        if (enable){
            btnSubmit.setAlpha(1f);
        } else {
            btnSubmit.setAlpha(0.5f);
        }
    }

    /**
     * Only a successful result carrying all four city extras is used. Cancelled picks and
     * incomplete results leave both legs unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK &&
                data != null &&
                data.hasExtra("cityId") &&
                data.hasExtra("cityName") &&
                data.hasExtra("cityRegion") &&
                data.hasExtra("cityCountryCode")){
            int id = data.getIntExtra("cityId", 0);
            // Shown as name, region and country code separated by commas. Only the id is stored on
            // the legs.
            String location = data.getStringExtra("cityName") + ", " + data.getStringExtra("cityRegion") + ", " + data.getStringExtra("cityCountryCode");

            // Codes other than 345 and 346 are ignored.
            switch (requestCode) {
                case 346:
                    viewModel.setDestination(id, location);
                    break;
                case 345:
                    viewModel.setDeparture(id, location);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A request still pending when the screen is destroyed is cancelled.
        if (webCall != null) {
            webCall.cancel();
        }
    }

    /**
     * Used by pickDate to move a minimum date to 00:00 of its day. Seconds and milliseconds are
     * kept from the given date.
     */
    @SuppressWarnings("deprecation")
    private Date setTime(Date date, int hours, int minutes) {
        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTime(date);
        mcurrentTime.set(mcurrentTime.get(Calendar.YEAR), mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH), hours, minutes);
        return mcurrentTime.getTime();
    }
}
