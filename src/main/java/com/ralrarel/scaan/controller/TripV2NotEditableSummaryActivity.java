/*
 * Shows a read-only trip summary by binding TripV2NotEditableSummaryViewModel to the layout and
 * giving it the trip id from the launching intent. Load state drives a toast, error codes go to
 * the shared error handler, and the layout calls close to finish.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.enums.LoadingState;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandlerService;
import com.ralrarel.scaan.viewmodels.TripV2NotEditableSummaryViewModel;

import net.steamcrafted.loadtoast.LoadToast;

public class TripV2NotEditableSummaryActivity extends AppCompatActivity {

    private TripV2NotEditableSummaryViewModel viewModel;
    private StdErrorHandlerService stdErrorHandler;
    private LoadToast loadToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_v2_not_editable_summary);
        viewModel = ViewModelProviders.of(this).get(TripV2NotEditableSummaryViewModel.class);
        // generated binding variable ids
        dataBinding.setVariable(BR.viewModel, viewModel);
        // Exposes this activity to the layout, which is how close is reached.
        dataBinding.setVariable(BR.activity, this);

        stdErrorHandler = new StdErrorHandlerService(this, dataBinding.getRoot());
        loadToast = new LoadToast(this);

        viewModel.errorCode.observe(this, value -> stdErrorHandler.errorMessage(value));
        // LOADING shows the toast offset by 250, SUCCESS and FAILED switch it to the matching end
        // state, and null is skipped.
        viewModel.isLoading.observe(this, value -> {
            if (value == null) { return; }
            switch (value) {
                case LOADING:
                    loadToast.setText(getString(R.string.loading_trip_details))
                            .setTranslationY(250)
                            .show();
                    break;
                case SUCCESS:
                    loadToast.success();
                    break;
                case FAILED:
                    loadToast.error();
                    break;
            }
        });

        Intent intent = getIntent();
        // Without the extra the view model never gets an id; an empty id is passed on as is.
        if(intent.hasExtra("tripRequestId")){
            String tripId = intent.getStringExtra("tripRequestId");
            viewModel.setTripId(tripId);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause during a load switches the toast to its error state instead of leaving it
        // loading.
        if(viewModel.isLoading.getValue() == LoadingState.LOADING){ loadToast.error(); }
    }

    public void close(){
        finish();
    }
}
