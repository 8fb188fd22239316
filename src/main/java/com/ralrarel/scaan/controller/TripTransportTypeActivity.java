/*
 * Shows six transport choices and returns the tapped one to the caller as an integer code in the
 * tripMode extra, with RESULT_OK. The codes are 0 none, 1 airplane, 2 boat, 3 car, 4 bus and 5
 * train. The same codes arrive in the optional TRANSPORT_MODE extra, which marks the current
 * choice on open. The cancel button ends with RESULT_CANCELED and no data, and the view bindings
 * are kept in an Unbinder that onDestroy releases.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.R;

public class TripTransportTypeActivity extends AppCompatActivity {

    @BindView(R.id.bus)
    ConstraintLayout bus;

    @BindView(R.id.train)
    ConstraintLayout train;

    @BindView(R.id.none)
    ConstraintLayout none;

    @BindView(R.id.airplane)
    ConstraintLayout airplane;

    @BindView(R.id.boat)
    ConstraintLayout boat;

    @BindView(R.id.car)
    ConstraintLayout car;

    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private final String TAG = TripV2DetailActionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_transport_type);
        unbinder = ButterKnife.bind(this);
        // All six choices share handleClick, which tells them apart by view id.
        bus.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        train.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        none.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        airplane.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        boat.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        car.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        handleClick(v);
                    }
                });
        cancelBtn.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelClick(v);
                    }
                });
        Intent intent = getIntent();
        // Without the extra, no choice is highlighted.
        if (intent.hasExtra("TRANSPORT_MODE")) {
            int selected = intent.getIntExtra("TRANSPORT_MODE", 0);
            highlightSelected(selected);
        }
    }

    /**
     * Makes the marker view for the given code visible; any code outside 1 to 5, including 0,
     * shows the none marker. For example, 3 shows car_selected and 9 shows none_selected.
     */
    private void highlightSelected(int selected) {
        LinearLayout itemFound;
        if (selected == 1) {
            itemFound = findViewById(R.id.airplane_selected);
        } else if (selected == 2) {
            itemFound = findViewById(R.id.boat_selected);
        } else if (selected == 3) {
            itemFound = findViewById(R.id.car_selected);
        } else if (selected == 4) {
            itemFound = findViewById(R.id.bus_selected);
        } else if (selected == 5) {
            itemFound = findViewById(R.id.train_selected);
        } else {
            itemFound = findViewById(R.id.none_selected);
        }
        itemFound.setVisibility(View.VISIBLE);
    }

    private void handleClick(View v) {
        // Stays -1 only if a view other than the six choices reaches this method.
        int selected = -1;
        switch (v.getId()) {
            case R.id.none:
                selected = 0;
                break;
            case R.id.airplane:
                selected = 1;
                break;
            case R.id.boat:
                selected = 2;
                break;
            case R.id.car:
                selected = 3;
                break;
            case R.id.bus:
                selected = 4;
                break;
            case R.id.train:
                selected = 5;
                break;
        }
        // The extra key here is tripMode, unlike the TRANSPORT_MODE key read on open.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("tripMode", selected);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

    }

    private void cancelClick(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is torn down.
        unbinder.unbind();
    }

}
