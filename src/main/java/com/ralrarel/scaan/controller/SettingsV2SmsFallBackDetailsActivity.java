/*
 * Shows SMS fall-back details through a data-bound layout that holds a SettingsSMSDetailViewModel
 * and this activity as parent, and refreshes the view model on every resume. The activity closes
 * in one of two ways: plainly, or with a RESULT_OK result carrying a navToProfile flag that the
 * caller can read to move to the profile screen.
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
import com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel;

public class SettingsV2SmsFallBackDetailsActivity extends AppCompatActivity {

    private SettingsSMSDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_v2_sms_fall_back_details);

        viewModel = ViewModelProviders.of(this).get(SettingsSMSDetailViewModel.class);

        // Binding variable ids for the view model and this activity
        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.parent, this);

        binding.setLifecycleOwner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each return to the foreground, so changes made on other screens show up.
        viewModel.update();
    }

    //region Navigation
    public void close() {
        finish();
    }

    public void navigateToProfile() {
        Intent resultIntent = new Intent();
        // The caller must read this boolean extra from the result intent; close sets no result, so
        // only this path reports it.
        resultIntent.putExtra("navToProfile", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
    //endregion
}
