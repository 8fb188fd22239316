package com.ralrarel.scaan.controller;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows the organisation's legal text from a raw HTML resource chosen by the device language,
 * scrollable inside its view.
 */
public class LegalBlurb extends Fragment implements IFragmentTitle {

    private Unbinder unbinder;

    @BindView(R.id.terms_conditions)
    HtmlTextView terms;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // HtmlTextView
        terms.setHtml(getFileResourceId());
        terms.setMovementMethod(new android.text.method.ScrollingMovementMethod());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound view when the view is destroyed; bind and unbind must pair once per
        // created view.
        unbinder.unbind();
    }

    /**
     * The current cultural language identifier. If not found, assume default as 'en'.
     *
     * @return Identifier of the applicable resource file (as an integer).
     */
    private int getFileResourceId() {
        String lang = this.getResources().getConfiguration().locale.getLanguage();
        // Codes longer than two characters are cut to two, so a language code such as "fil"
        // becomes "fi".
        if (lang != null && lang.length() > 2) lang = lang.substring(0, 2);
        // getIdentifier returns 0 when no raw resource has that name, which triggers the English
        // fallback.
        int resId = getResources().getIdentifier(GenerateFilename(lang), "raw", getActivity().getPackageName());
        if (resId == 0) {
            // If the English file is also absent, 0 is returned and passed on to setHtml.
            resId = getResources().getIdentifier(GenerateFilename("en"), "raw", getActivity().getPackageName());
        }
        return resId;
    }

    /**
     * @param language The two character language identifier.
     * @return The applicable resource file for this language. Ideally or file should be in lower case, but we ensure this is true anyway...
     */
    private String GenerateFilename(String language) {
        String indicator = "<lang>";
        // Raw resource names are lowercase, so the result is lowercased; e.g. pattern
        // "Legal_<lang>" with "fr" gives "legal_fr".
        return ConfigOrg.getInstance().getOrganisation().legalTextFile.replace(indicator, language).toLowerCase();
    }

    public String getTitle() {
        return getString(R.string.fragment_title_legal);
    }


}
