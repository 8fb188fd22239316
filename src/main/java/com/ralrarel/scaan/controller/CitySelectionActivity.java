/*
 * City picker that searches the web API as the user types and hands the chosen city back to the
 * caller as an activity result. Typing is debounced: each edit cancels the pending Timer and
 * schedules a new search 400 ms later, so only the last text of a burst is sent. Results replace
 * the RecyclerView adapter. A CityLocationSelectedEvent reaches onEvent through the EventBus,
 * which is registered only between onResume and onPause, and packs id, name, region and country
 * code into a RESULT_OK intent. The back button returns RESULT_CANCELED, and onDestroy cancels the
 * timer and any in-flight call.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.Events.CityLocationSelectedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.view.CityRecycleAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class CitySelectionActivity extends AppCompatActivity {
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.back_btn)
    ImageView btnBack;

    private WebAPIService webAPIService;
    private Utilities util;
    private CityRecycleAdapter adapter;
    /**
     * Holds the in-flight search so that onDestroy can cancel it. onResponse resets it to null
     * once a reply arrives.
     */
    private Call<ServerHeaderDTO<List<CityLocationDTO>>> webCall;

    private boolean isTyping = false;
    private Timer timer = new Timer();
    /**
     * Debounce delay: a search starts only after 400 ms pass with no further edit.
     */
    private final long DELAY = 400; // 400ms

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selection);
        ButterKnife.bind(this);

        webAPIService = new WebAPIService();
        this.util = new Utilities();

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

                // wait for 400ms, if still there is a new text then do not send it to server
                timer.cancel();
                timer = new Timer();
                // The task runs on the Timer's own background thread, not the UI thread. s is read
                // only when the task runs, so it holds the text as it is after the last edit.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isTyping = false;
                        updateList(s.toString());
                    }
                }, DELAY);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtn();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void updateList(final String text) {
        // With no network the search is skipped and a short toast is shown instead. runOnUiThread
        // is needed because this method is entered from the Timer thread.
        if (webAPIService.networkAvailable()) {
            webCall = webAPIService.getCities(text, null, new CallResponse<List<CityLocationDTO>>(this) {
                @Override
                public void onSuccess(List<CityLocationDTO> response) {
                    displayCities(response);
                }

                @Override
                public void onResponse() {
                    // Clearing the reference once a reply arrives keeps onDestroy from cancelling
                    // a call that has already finished.
                    webCall = null;
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CitySelectionActivity.this, getString(R.string.txt_no_network_connection_available), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void displayCities(List<CityLocationDTO> response) {
        // Each result set gets a new adapter and layout manager, replacing whatever list was shown
        // before.
        adapter = new CityRecycleAdapter(CitySelectionActivity.this, response);
        recycleView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CitySelectionActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
    }

    /**
     * This method set the result back and close the current page
     * @param event The data of the location we would like to process
     */
    @Subscribe
    public void onEvent(CityLocationSelectedEvent event) {
        CityLocationDTO dto = event.getData();

        // The keys cityId, cityName, cityRegion and cityCountryCode are how the calling activity
        // reads the choice, so renaming one breaks the caller's lookup.
        Intent intent = new Intent();
        intent.putExtra("cityId", dto.getId());
        intent.putExtra("cityName", dto.getName());
        intent.putExtra("cityRegion", dto.getRegion());
        intent.putExtra("cityCountryCode", dto.getCountryCode());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * This method set the result back and close the current page
     */
    public void backBtn() {
        setResult(Activity.RESULT_CANCELED);
        finish(); }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer stops a pending search from firing after the screen is gone.
        timer.cancel();

        if (webCall != null) {
            webCall.cancel();
        }
    }
}
