/*
 * Shows the help screen as a fragment tied through data binding to a HelpViewModel, and turns taps
 * on a segmented control into a choice of feedback, FAQ or contact section in that view model. It
 * also supplies its own screen title and can open the view model's survey link in an outside app
 * through an ACTION_VIEW intent.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.net.Uri;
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
import com.ralrarel.scaan.enums.FaqsSwitchItem;
import com.ralrarel.scaan.viewmodels.HelpViewModel;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HelpFragment extends Fragment implements IFragmentTitle {
    /**
     * Set in onCreateView and read both by the segment listener and by openBrowser, so neither may
     * run before the view has been created.
     */
    private HelpViewModel viewModel;

    /**
     * Cached in onCreateView so that onViewCreated, which the Fragment lifecycle always calls
     * afterwards, can attach its listener.
     */
    private SegmentedGroup viewOption;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bind the view and view model
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_fragment, container, false);


        // Scoped to this fragment, so the same view model instance is handed back while the
        // fragment lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this).get(HelpViewModel.class);
        // Binding variable ids: 4 is the view model, 1 is this fragment as handler
        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.parent, this);
        // Gives the binding a lifecycle to watch, so lifecycle-aware values in the view model
        // update the layout only while this fragment is active.
        binding.setLifecycleOwner(this);

        View view = binding.getRoot();

        // Looked up from the binding's root after inflation, because the control is not reached
        // through a binding variable.
        viewOption = view.findViewById(R.id.viewOption);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each checked change tells the view model which section to show; the layout follows
        // through the binding.
        viewOption.setOnCheckedChangeListener((group, checkedId) -> {

            // An id that matches none of the three cases leaves the current selection unchanged.
            switch (checkedId) {
                case R.id.feedback:
                    viewModel.switchSelected(FaqsSwitchItem.FEEDBACK);
                    break;
                case R.id.faqs:
                    viewModel.switchSelected(FaqsSwitchItem.FAQS);
                    break;
                case R.id.contact:
                    viewModel.switchSelected(FaqsSwitchItem.CONTACT);
                    break;
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_help);
    }

    /**
     * Open external browser at the specified URL (the link to the survey).
     */
    public void openBrowser() {
        Intent openBrowser = new Intent(Intent.ACTION_VIEW);
        // The target is whatever surveyLink holds in the view model at the moment of the call.
        openBrowser.setData(Uri.parse(viewModel.surveyLink));
        startActivity(openBrowser);
    }
}
