/*
 * Shows and edits the user's profile. The form is first filled from the first UserProfile stored
 * in the default Realm. When the network is up and the fragment is attached, it then fetches the
 * profile from the server, writes it back to Realm and redraws from there. Pressing update checks
 * the contact number format and that the forename and surname are not blank, then sends every
 * field plus the stored FCM token and saves the returned profile. One Realm instance lives from
 * onViewCreated to onDestroyView, where the pending fetch is cancelled and the views are unbound;
 * the token link opens a dialog that can copy the FCM token.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import java.util.regex.Pattern;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit2.Call;

public class ProfileFragment extends Fragment implements IFragmentTitle
{
    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * These view fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.profile_contact_number)
    EditText contactNo;

    @BindView(R.id.profile_name)
    EditText forename;

    @BindView(R.id.link_token)
    TextView userTokenReveal;

    @BindView(R.id.profile_work_number)
    EditText workNo;

    @BindView(R.id.profile_mobile_number)
    EditText mobileNo;

    @BindView(R.id.sms_prompt)
    TextView smsPrompt;

    @BindView(R.id.profile_surname)
    EditText surname;

    @BindView(R.id.btn_update)
    AppCompatButton updateBtn;

    /**
     * A contact number must be a plus sign, then a first digit from 1 to 9, then 3 to 19 more
     * digits, so 4 to 20 digits in all. For example, "+447700" passes, while "+0447700" and
     * "447700" fail.
     */
    private Pattern contactNumRegex = Pattern.compile("^\\+[1-9][0-9]{3,19}$");

    // api wrapper
    private WebAPIService webAPIService;

    // realm database
    private Realm realm;

    // utilities
    private Utilities utils;

    // butter knife wrapper
    private Unbinder unbinder;

    /**
     * Handle of the profile fetch still in flight, kept so onDestroyView can cancel it; it is null
     * when no fetch is pending.
     */
    private Call<ServerHeaderDTO<UserProfile>> profileWebCall;

    private LoadToast loadToast;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Binding has to come before any view field is used; the returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        webAPIService = new WebAPIService();
        utils = new Utilities();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        // This Realm is closed in onDestroyView, and both setUpDisplay and the fetch callback rely
        // on it staying open until then.
        realm = Realm.getDefaultInstance();
        loadToast = new LoadToast(getActivity());
        loadToast.setTranslationY(200);

        userTokenReveal.setOnClickListener(v -> { displayFCMToken(); });
        // Only the contact number gates the call here; the blank-name checks run later, inside
        // updateMyProfile.
        updateBtn.setOnClickListener((v) -> {if (detailsValid()) {updateMyProfile();}});

        // The locally stored copy is shown at once; a successful fetch then overwrites it and
        // calls setUpDisplay again.
        setUpDisplay();
        getMyProfile();
    }

    private boolean detailsValid()
    {
        // Because the pattern is anchored at both ends, find() succeeds only when the whole text
        // matches.
        boolean valid = contactNumRegex.matcher(contactNo.getText()).find();

        if (! valid)
        {
            contactNo.setError(getString(R.string.profile_phone_num_invalid_format));
        }

        return valid;
    }

    /**
     * Send the edited profile to the server API
     */
    private void updateMyProfile(){
        // The keyboard is hidden and focus moves to the button even when validation then fails.
        closeKeyboard();
        updateBtn.requestFocus();

        if (validate())
        {
            loadToast.setText(getString(R.string.toast_updating_user_profile));
            loadToast.show();

            // The work and mobile numbers are sent as typed; of the three numbers, only the
            // contact number has been format-checked.
            webAPIService.putUserProfile(forename.getText().toString(), surname.getText().toString(), utils.getFcmToken(),  contactNo.getText().toString(), workNo.getText().toString(), mobileNo.getText().toString(), new CallResponse<UserProfile>(getActivity()) {
                @Override
                public void onSuccess(UserProfile result) {
                    loadToast.success();

                    // Records that the FCM token has reached the server, since it went out with
                    // this profile.
                    utils.setFcmTokenUpdatedNotified();

                    // save to realm, using its own instance since the view's Realm may be closed
                    try (Realm saveRealm = Realm.getDefaultInstance()) {
                        saveRealm.beginTransaction();
                        // copyToRealmOrUpdate replaces the stored object that has the same primary
                        // key instead of adding a second one.
                        saveRealm.copyToRealmOrUpdate(result);
                        saveRealm.commitTransaction();
                    }
                }

                @Override
                public void onFailure(boolean silentFail) {
                    loadToast.error();
                }
            });
        }
    }

    /**
     * Validate the details fill in the required fields
     * @return true if all good
     */
    private boolean validate(){
        boolean passed = true;

        // trim() makes a whitespace-only name count as empty; both names are always checked, so
        // both errors can appear together.
        if (forename.getText().toString().trim().length() == 0) {
            forename.setError(getString(R.string.error_msg_not_empty));
            passed = false;
        }

        if (surname.getText().toString().trim().length() == 0) {
            surname.setError(getString(R.string.error_msg_not_empty));
            passed = false;
        }

        return passed;
    }

    /**
     * Grab the latest profile from the server API
     */
    private void getMyProfile(){
        FragmentActivity fragmentActivity = getActivity();
        // With no network or no host activity, nothing is fetched and the form keeps the local
        // copy.
        if (webAPIService.networkAvailable() && (fragmentActivity != null))
        {
            loadToast.setText(getString(R.string.toast_grabbing_user_profile));
            loadToast.show();

            profileWebCall = webAPIService.getUserProfile(new CallResponse<UserProfile>(fragmentActivity) {
                @Override
                public void onResponse(){
                    // Clearing the handle once a response arrives means onDestroyView only cancels
                    // a call that is still outstanding.
                    profileWebCall = null;
                }

                @Override
                public void onSuccess(UserProfile result) {
                    // save to realm
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(result);
                    realm.commitTransaction();

                    setUpDisplay();

                    loadToast.success();
                }

                @Override
                public void onFailure(boolean silentFail) {
                    loadToast.error();
                }
            });
        }
    }

    private void displayFCMToken(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String savedToken = utils.getFcmToken();
        Log.i(TAG, "FCM Token shown");
        builder.setTitle("Your fcm token".concat(" (DEBUGGING ONLY!)"));
        builder.setMessage(savedToken);
        builder.setCancelable(true);
        builder.setPositiveButton("Copy", (dialog, which) ->
        {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy action reads the token again when pressed instead of reusing savedToken.
            ClipData clip = ClipData.newPlainText("FCM Token", utils.getFcmToken());
            clipboard.setPrimaryClip(clip);
            Log.i(TAG, "FCM Token copied");
        });
        builder.setNegativeButton("Dismiss", (dialog,which)-> {
            dialog.cancel();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Update the local profile display
     */
    private void setUpDisplay(){
        // Only the first stored profile is read; if none is stored, the fields keep whatever they
        // already show.
        UserProfile profile = realm.where(UserProfile.class).findFirst();

        // forename is null once the views are unbound, so this also skips the redraw after
        // onDestroyView.
        if ((profile != null) && (forename != null)) {
            forename.setText(utils.replaceNull(profile.getForename()));
            surname.setText(utils.replaceNull(profile.getSurname()));
            workNo.setText(utils.replaceNull(profile.getWorkNumber()));
            contactNo.setText(utils.replaceNull(profile.getContactNumber()));
            mobileNo.setText(utils.replaceNull(profile.getMobileNumber()));
        }
    }

    /**
     * Closes(hides) the keyboard
     */
    private void closeKeyboard(){
        Activity activity = getActivity();
        if(activity != null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding the keyboard needs the window token of the focused view; when nothing has
            // focus, the method does nothing.
            View v = activity.getCurrentFocus();
            if(imm != null && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Unbind the butter knife
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The field is null once a response has arrived, so only an unfinished fetch is cancelled.
        if (profileWebCall != null)
        {
            profileWebCall.cancel();
        }

        // Unbinding nulls every bound view field; the Realm is closed last, and a new one is
        // opened if the view is created again.
        unbinder.unbind();
        realm.close();
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.fragment_title_profile);
    }
}
