/*
 * Lets the user pick a departure or arrival city and returns it to the calling activity. The
 * boolean TRAVEL_DIRECTION extra chooses the side: false uses departure fields and the from label,
 * and true uses arrival fields and the to label. On open, up to ten cities counted from trip legs
 * stored in Realm are listed. Typing in the city field starts a delayed server search whose
 * results replace that list. A CityLocationSelectedEvent received over EventBus while the screen
 * is resumed ends the activity with the city's id, name and country code, and the back button ends
 * it cancelled.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.Events.CityLocationSelectedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;
import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.view.CityRecycleAdapter;
import com.ralrarel.scaan.view.FrequentLocationsRecycleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class TripLocationSelectionActivity extends AppCompatActivity {

    private static final String TAG = TripLocationSelectionActivity.class.toString();
    private boolean isTyping = false;
    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Quiet period after the last edit before a search starts; each edit restarts it, so four
     * quick letters give one lookup 400 ms after the fourth.
     */
    private final long DELAY = 400; // milliseconds
    /**
     * false selects departure fields and true selects arrival fields; it stays false when the
     * extra is absent.
     */
    private boolean direction = false;
    /**
     * Records whether search results have replaced the frequent list, so the visibility switch
     * happens only on the first results.
     */
    private boolean autoCompletionVisible = false;

    @BindView(R.id.back_btn)
    ImageView btnBack;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.location_lbl)
    TextView locationLbl;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.auto_completion)
    LinearLayout autoCompletion;

    @BindView(R.id.recycle_frequent)
    RecyclerView recycleFrequent;

    @BindView(R.id.recent_locations)
    LinearLayout recentLocations;

    /**
     * The search in progress, kept so that a newer lookup or onDestroy can cancel it.
     */
    private Call<ServerHeaderDTO<List<CityLocationDTO>>> webCall;
    private WebAPIService webAPIService;
    private Utilities util;
    private CityRecycleAdapter adapter;
    private FrequentLocationsRecycleAdapter frequentAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; used for the frequent-location queries.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_location_selection);
        ButterKnife.bind(this);
        // The Realm must be open before displayMostPopularCities queries it at the end of
        // onCreate.
        this.realm = Realm.getDefaultInstance();
        webAPIService = new WebAPIService();
        util = new Utilities();
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (!isTyping) {
                    isTyping = true;
                }
                // restart the delay so the lookup only runs once typing pauses
                timer.cancel();
                timer = new Timer();

                // The task runs on the timer's own thread, not the UI thread, and reads the
                // editable when it fires, so it searches the latest text.
                timer.schedule( new TimerTask() {
                    public void run() {
                        isTyping = false;
                        updateList(s.toString().trim());
                    }
                }, DELAY);
            }
        });
        btnBack.setOnClickListener(view -> backBtn());
        Intent intent = getIntent();
        // Without the extra, the screen keeps the label from its layout and direction stays false.
        if (intent.hasExtra("TRAVEL_DIRECTION")) {
            direction = intent.getBooleanExtra("TRAVEL_DIRECTION", false);
            if (!direction) {
                locationLbl.setText(getString(R.string.trip_from_txt));

            } else {
                locationLbl.setText(getString(R.string.trip_to_lbl));
            }
        }

        // Runs after direction is read, so the list matches the side being chosen.
        displayMostPopularCities(direction);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means selection events are handled only
        // while the screen is in the foreground.
        EventBus.getDefault().register(this);
        requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void requestFocus() {
        // The short delay lets the window settle before the field is focused and the soft keyboard
        // is requested; SHOW_IMPLICIT leaves the final decision to the input method.
        new Handler().postDelayed(() -> {
            city.setFocusableInTouchMode(true);
            city.requestFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(city, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * One row of the frequent list: a city together with the number of stored legs that use its
     * name on the chosen side.
     */
    public class TripLegCount {
        private int id;
        private String city;
        private String countryCode;
        private long count;

        TripLegCount(int id, String city, String countryCode, long count) {
            this.id = id;
            this.city = city;
            this.countryCode = countryCode;
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    /**
     * Builds the frequent list from the distinct city names on the chosen side among legs with a
     * non-null id, counts each name, sorts by count descending and cuts to max. For example, legs
     * departing from A, A and B give A with 2 and B with 1; with max 10, max is clamped to 2 and
     * both are returned.
     */
    private List<TripLegCount> getMostFrequentLocations(boolean direction, int max) {
        List<TripLegCount> cities = new ArrayList<>();
        final String nameVariable;
        final String idVariable;
        if (!direction) {
            nameVariable = "departureCityName";
            idVariable = "departureCityId";
        } else {
            nameVariable = "arrivalCityName";
            idVariable = "arrivalCityId";
        }
        // distinct keeps one leg per name, so the id and country code of each row come from that
        // leg.
        RealmResults<TripSummaryLeg> legs = realm.where(TripSummaryLeg.class).
                isNotNull(idVariable).
                distinct(nameVariable).
                findAll();
        if (!direction) {
            for (TripSummaryLeg leg : legs) {
                // Each distinct name triggers one extra count query, and that query filters on the
                // name alone.
                long count = realm.where(TripSummaryLeg.class).equalTo(nameVariable, leg.getDepartureCityName()).count();
                cities.add(new TripLegCount(leg.getDepartureCityId(), leg.getDepartureCityName(), leg.getDepartureCountryCode(), count));
            }
        } else {
            for (TripSummaryLeg leg : legs) {
                long count = realm.where(TripSummaryLeg.class).equalTo(nameVariable, leg.getArrivalCityName()).count();
                cities.add(new TripLegCount(leg.getArrivalCityId(), leg.getArrivalCityName(), leg.getArrivalCountryCode(), count));
            }
        }
        // most used first
        Collections.sort(cities, (city1, city2) -> Long.compare(city2.getCount(), city1.getCount()));
        List<TripLegCount> display = new ArrayList<>();
        // Clamping keeps the index inside the list when fewer cities exist than requested; an
        // empty store gives an empty list.
        if (max > cities.size()) {
            max = cities.size();
        }
        for (int index = 0; index < max; index++) {
            TripLegCount item = cities.get(index);
            display.add(item);
        }
        return display;
    }

    /**
     * Called from the timer thread with the trimmed text. Any previous lookup is cancelled first,
     * so only the latest search can deliver results.
     */
    private void updateList(String txt) {
        if (webAPIService.networkAvailable()) {
            if (webCall != null) {
                webCall.cancel();
            }
            webCall = webAPIService.getCities(txt, null, new CallResponse<List<CityLocationDTO>>(TripLocationSelectionActivity.this) {

                @Override
                public void onResponse() {
                    // Clears the stored call once the callback reports a response, so later
                    // cancels skip a finished call.
                    webCall = null;
                }

                @Override
                public void onSuccess(List<CityLocationDTO> args) {
                    displayCities(args);
                }
            });
        } else {
            // The toast is posted to the UI thread because this method runs on the timer's thread.
            runOnUiThread(() -> Toast.makeText(TripLocationSelectionActivity.this, getString(R.string.txt_no_network_connection_available), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * The first results hide the frequent list and show the search panel; later results only swap
     * in a new adapter.
     */
    private void displayCities(List<CityLocationDTO> cities) {
        if (!autoCompletionVisible) {
            autoCompletion.setVisibility(View.VISIBLE);
            recentLocations.setVisibility(View.GONE);
            autoCompletionVisible = true;
        }
        adapter = new CityRecycleAdapter(TripLocationSelectionActivity.this, cities);
        recycleView.setAdapter(adapter);
    }

    private void displayMostPopularCities(boolean direction) {
        List<TripLegCount> popular = getMostFrequentLocations(direction, 10);
        // With nothing stored, the frequent section is hidden rather than shown empty.
        if (popular.size() > 0) {
            frequentAdapter = new FrequentLocationsRecycleAdapter(TripLocationSelectionActivity.this, popular);
            recycleFrequent.setAdapter(frequentAdapter);
        } else {
            recentLocations.setVisibility(View.GONE);
        }

    }


    /**
     * The result carries cityId, cityName and cityCountryCode taken from the chosen
     * CityLocationDTO, then the screen closes with RESULT_OK.
     */
    @Subscribe
    public void onEvent(final CityLocationSelectedEvent event) {
        CityLocationDTO data = event.getData();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cityId", data.getId());
        resultIntent.putExtra("cityName", data.getName());
        resultIntent.putExtra("cityCountryCode", data.getCountryCode());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Reports RESULT_CANCELED with no data, so the caller receives no city.
     */
    public void backBtn() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending timer and the in-flight search are cancelled first so no callback touches a
        // finishing activity. The Realm is closed last.
        timer.cancel();
        if (webCall != null) {
            webCall.cancel();
        }
        realm.close();
    }
}
