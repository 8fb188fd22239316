/*
 * Settings screen built with data binding. The layout gets a SettingsViewModel and this fragment
 * as variables, so its handlers can call the public methods here, and the model is refreshed on
 * each resume. A navigating flag stops either detail screen from opening twice before a result
 * comes back. onActivityResult clears that flag and, when the SMS fall-back screen returns OK
 * asking for it, switches MainActivity to the profile screen.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.viewmodels.SettingsViewModel;

public class SettingsV2Fragment extends Fragment implements IFragmentTitle
{
    private final String TAG = SettingsV2Fragment.class.getSimpleName();

    private Activity activity;
    private SettingsViewModel viewModel;

    private boolean navigating = false;

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The host is cast once here and later used for dialogs, intents, and the cast to
        // MainActivity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater , R.layout.settings_v2_fragment, container, false);

        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);

        // generated binding variable ids for the view model and this fragment
        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.parent, this);
        // Setting the lifecycle owner lets the binding observe LiveData with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        viewModel.update();
    }

    // OnClick event to log the user out when the button is pressed
    public void logOut()
    {
        DialogHelper dialogHelper = new DialogHelper();
        // The title and message share the log-off string; only the positive choice logs out, and
        // the negative one does nothing.
        dialogHelper.DialogEitherOr(activity, getString(R.string.settings_log_off), getString(R.string.settings_log_off),(dialog, which) -> {
            Utilities u = new Utilities();
            u.logOut(getActivity());
        },(dialog, which) -> {});
    }


    public void openSmsFallBackDetails()
    {
        // Repeated taps are ignored until onActivityResult resets the flag.
        if (! navigating)
        {
            navigating = true;
            viewModel.openingDetails();
            Intent intent = new Intent(activity, SettingsV2SmsFallBackDetailsActivity.class);
            // request code for the SMS fall back details screen
            startActivityForResult(intent, 59);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        super.onActivityResult(requestCode, responseCode, intent);
        // This runs for every result, including the location screen's request 60, so both the
        // model state and the flag are reset whichever screen closed.
        viewModel.detailsClosed();
        navigating = false;

        if ((responseCode == Activity.RESULT_OK) && (requestCode == 59))
        {
            // The screen switches only for an OK result to request 59 carrying a true navToProfile
            // extra.
            if (intent.hasExtra("navToProfile") && intent.getBooleanExtra("navToProfile", false))
            {
                // navigation drawer position of the profile screen
                ((MainActivity) activity).selectItem(6);
            }
        }
    }

    public void openLocationDetails(){
        if (! navigating)
        {
            navigating = true;
            // Unlike the SMS screen, this one does not notify the view model before opening.
            Intent intent = new Intent(activity, SettingsV2LocationDetailsActivity.class);
            // request code for the location details screen
            startActivityForResult(intent, 60);
        }
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.fragment_title_settings);
    }
}
