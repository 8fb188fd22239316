/*
 * Fragment that shows emergency contacts through data binding and EmergencyContactsViewModel.
 * onCreateView inflates the layout, gets the view model scoped to this fragment, wires three
 * helper services to it, and sets the binding's viewModel and parent variables. onViewCreated then
 * asks the view model to load the contacts. The helpers are created with each new view and closed
 * in onDestroyView. getTitle supplies the screen title through IFragmentTitle.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandlerService;
import com.ralrarel.scaan.viewModelHelpers.dialog.DialogService;
import com.ralrarel.scaan.viewModelHelpers.intentAction.IntentActionService;
import com.ralrarel.scaan.viewmodels.EmergencyContactsViewModel;

public class EmergencyContactsFragmentV2 extends Fragment implements IFragmentTitle {
    private static final String TAG = "EmergencyContactsFragmentV2";

    private Activity context;
    private EmergencyContactsViewModel viewModel;
    private IntentActionService intentActionService;
    private StdErrorHandlerService stdErrorHandler;
    private DialogService dialogService;

    public EmergencyContactsFragmentV2() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity. The services built in onCreateView receive this reference, which relies on
        // onAttach having run first.
        this.context = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding vdb =
                DataBindingUtil.inflate(inflater, R.layout.emergency_contacts, container, false);

        // Scoped to this fragment, so the same view model instance is returned each time the view
        // is recreated while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(EmergencyContactsViewModel.class);
        intentActionService = new IntentActionService(context, viewModel);
        stdErrorHandler = new StdErrorHandlerService(context, vdb, viewModel);
        dialogService = new DialogService(context, viewModel);

        // binding variable ids: view model and handler
        vdb.setVariable(BR.viewModel, viewModel);
        vdb.setVariable(BR.parent, this);
        // Setting the lifecycle owner lets bound observable data in the layout follow this
        // fragment's lifecycle.
        vdb.setLifecycleOwner(this);

        return vdb.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.loadContacts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each helper is closed when the view goes away. Each new view builds fresh helpers in
        // onCreateView.
        dialogService.close();
        stdErrorHandler.close();
        intentActionService.close();
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_contact_ssu);
    }
}
