/*
 * Lists trip requests through a data-bound layout and turns clicks on it into detail screens or
 * view model calls. onAttach keeps the host Activity, which onCreateView hands to the handler that
 * shows the view model's error codes. The layout receives the view model, and this fragment as its
 * parent for the click callbacks below. Every screen launched from here uses request code 349, and
 * onActivityResult refreshes the view model when one of them returns RESULT_OK.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandlerService;
import com.ralrarel.scaan.viewmodels.TripV2RequestsViewModel;

public class TripV2RequestsFragment extends Fragment implements IFragmentTitle, IRecyclerViewToTripSummaryParent {
    private static final String TAG = TripV2RequestsFragment.class.getSimpleName();

    private Activity context;
    private TripV2RequestsViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.trip_v2_requests_fragment, container, false);
        // Scoped to this fragment rather than to the activity, so it lives as long as this
        // fragment does.
        viewModel = ViewModelProviders.of(this).get(TripV2RequestsViewModel.class);

        //Error Code
        StdErrorHandlerService service = new StdErrorHandlerService(context, binding.getRoot());
        // Observed with the view lifecycle owner, so messages stop when the view is destroyed and
        // resume with a new view; context is already set here because onAttach runs before
        // onCreateView.
        viewModel.errorCode.observe(getViewLifecycleOwner(), service::errorMessage);

        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.parent, this);
        // Needed so the LiveData bound in the layout updates with this fragment's view lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
    }

    public TripV2RequestsFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_travel_requests);
    }

    @Override
    public void cellClickedWithId(String id, boolean editable) {
        Log.i(TAG, "open trip with id = " + id);

        // Editable trips open the action screen, others a read-only summary; both get the id under
        // the key tripRequestId and the same request code, so onActivityResult treats them alike.
        if (editable) {
            Intent intent = new Intent(getActivity(), TripV2DetailActionActivity.class);
            intent.putExtra("tripRequestId", id);
            startActivityForResult(intent, 349);
        } else {
            Log.i(TAG, "trip is not editable");
            Intent intent = new Intent(getActivity(), TripV2NotEditableSummaryActivity.class);
            intent.putExtra("tripRequestId", id);
            startActivityForResult(intent, 349);
        }
    }

    @Override
    public void cellClickedActionWithId(String id, int actionId) {
        Log.i(TAG, "Open trip with id " + id + " with action " + actionId);

        // Action 0 opens the trip for editing; every other action id cancels the trip through the
        // view model without leaving this screen.
        if (actionId == 0) {
            cellClickedWithId(id,true);
        } else {
            viewModel.cancelTrip(id);
        }
    }

    @Override
    public void addNewTrip() {
        Log.i(TAG, "adding a trip");

        Intent intent = new Intent(getActivity(), TripV2DetailActionActivity.class);
        intent.putExtra("tripRequestId", "");
        // Shares request code 349, so a new trip that returns RESULT_OK also triggers the refresh.
        startActivityForResult(intent, 349);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads when a 349 launch returns RESULT_OK: from the server (a submitted trip comes back
        // from there), then from local data. Cancelled or unrelated results leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 349) {
            viewModel.onRefresh();
        }
    }
}
