/*
 * Profile screen: onResume loads the user's profile from the server into Realm once and fills the
 * form from Realm. The update button validates the form, sends the edited fields with
 * putUserProfile, stores the reply in Realm and restarts into MainActivity. One Realm instance,
 * opened in onCreate and closed in onDestroy, is shared by every callback; if opening it fails,
 * realm stays null and onResume loads nothing. profileFenced and profileWebCall carry state
 * between the resume, callback and destroy steps.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit2.Call;

public class LoginProfile extends AppCompatActivity {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    @BindView(R.id.profile_contact_number)
    EditText contactNo;

    @BindView(R.id.profile_work_number)
    EditText workNo;

    @BindView(R.id.profile_name)
    EditText forename;

    @BindView(R.id.profile_mobile_number)
    EditText mobileNo;

    @BindView(R.id.profile_surname)
    EditText surname;

    @BindView(R.id.btn_update)
    AppCompatButton updateBtn;

    private WebAPIService webAPIService;
    private Utilities utils;
    private Realm realm;
    /**
     * Matches a plus sign followed by 4 to 20 digits or whitespace characters and nothing else.
     * "+44 123 123 1234" passes with 15 characters after the plus, "0044 123" fails because it has
     * no plus, and "+44" fails because it has only two.
     */
    private Pattern contactNumRegex = Pattern.compile("^\\+[0-9\\s]{4,20}$");
    private Call<ServerHeaderDTO<UserProfile>> profileWebCall;
    private LoadToast loadToast;
    /**
     * Set after the first successful fetch; onResume then skips getMyProfile, so returning to the
     * screen does not reload the server copy over the form through setUpDisplay.
     */
    private boolean profileFenced = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_profile);
        ButterKnife.bind(this);

        webAPIService = new WebAPIService();
        utils = new Utilities();
        // If the default Realm cannot be opened, realm stays null, a dialog is shown, and pressing
        // OK finishes the activity.
        try {
            realm = Realm.getDefaultInstance();
        } catch(Exception e){
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.DialogConfirmOKAlert(this,
                    getString(R.string.dialog_title_problem),
                    getString(R.string.dialog_cannot_open_database),
                    (dialog, which) -> finish()
            );
        }

        updateBtn.setOnClickListener(v -> {
            // Invalid input leaves the keyboard open and sends nothing; validate has already
            // marked the failing fields.
            if(validate()) {
                // The keyboard is hidden using the focused field's window token before focus moves
                // to the button.
                closeKeyboard();
                updateBtn.requestFocus();
                updateMyProfile();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (realm != null) {
            // A new toast is created on each resume while Realm is open.
            loadToast = new LoadToast(this);
            loadToast.setTranslationY(200);

            if (!profileFenced) {
                getMyProfile();
            }
        }
    }

    /**
     * field validating
     * @return validation successful or not
     */
    private boolean validate(){
        // Every check runs even after one fails, so all invalid fields show an error at once; the
        // work and mobile numbers are not checked.
        boolean valid = true;

        Matcher contactNumMatcher = contactNumRegex.matcher(contactNo.getText());
        if(!contactNumMatcher.find()){
            contactNo.setError("Invalid international number format (i.e. \"+44 123 123 1234\")");
            valid = false;
        }

        // Trimming rejects names made only of spaces.
        if (forename.getText().toString().trim().length() == 0) {
            forename.setError(getString(R.string.error_msg_not_empty));
            valid = false;
        }

        if (surname.getText().toString().trim().length() == 0) {
            surname.setError(getString(R.string.error_msg_not_empty));
            valid = false;
        }

        return valid;
    }

    /**
     * grabbing logged-in user's profile info from server
     */
    private void getMyProfile() {
        // With no network, nothing is fetched and no toast appears, so the form keeps its current
        // text.
        if (webAPIService.networkAvailable()) {
            loadToast.setText(getString(R.string.toast_grabbing_user_profile));
            loadToast.show();

            profileWebCall = webAPIService.getUserProfile(new CallResponse<UserProfile>(this) {
                @Override
                public void onResponse() {
                    // Cleared once a response arrives, so onDestroy cancels only a call that is
                    // still pending.
                    profileWebCall = null;
                }

                @Override
                public void onSuccess(UserProfile response) {
                    profileFenced = true;
                    // onDestroy closes realm, so a reply that arrives after the activity is
                    // destroyed is not written and the toast shows an error.
                    if (!realm.isClosed()) {
                        // Inside the transaction, copyToRealmOrUpdate inserts the profile or
                        // overwrites the stored one with the same primary key; setUpDisplay then
                        // reads it back.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();

                        setUpDisplay();

                        loadToast.success();
                    } else {
                        loadToast.error();
                    }
                }

                @Override
                public void onFailure(boolean noInternet) {
                    loadToast.error();
                }
            });
        }
    }

    /**
     * posting logged-in user's updated profile info to server
     */
    private void updateMyProfile(){
        loadToast.setText(getString(R.string.toast_updating_user_profile));
        loadToast.show();

        // The value of utils.getFcmToken() is sent between the surname and the contact number; the
        // work and mobile numbers go as typed and may be empty.
        webAPIService.putUserProfile(forename.getText().toString(), surname.getText().toString(),
                utils.getFcmToken(), contactNo.getText().toString(), workNo.getText().toString(),
                mobileNo.getText().toString(), new CallResponse<UserProfile>(LoginProfile.this) {
                    @Override
                    public void onSuccess(UserProfile response) {
                        // saving the updated profile in realm
                        utils.settingLoginProfile(false);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();

                        loadToast.success();

                        // These two flags start MainActivity in a fresh task and clear earlier
                        // activities, so the login screens are not left on the back stack.
                        Intent intent = new Intent(LoginProfile.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(boolean noInternet) {
                        loadToast.error();
                    }
                });
    }

    /**
     * called to display data from realm
     */
    private void setUpDisplay(){
        // Reads the first stored UserProfile; if none is stored, or the views are no longer bound,
        // the form is left unchanged.
        UserProfile userProfile = realm.where(UserProfile.class).findFirst();
        if(userProfile != null && forename != null) {
            forename.setText(utils.replaceNull(userProfile.getForename()));
            surname.setText(utils.replaceNull(userProfile.getSurname()));
            workNo.setText(utils.replaceNull(userProfile.getWorkNumber()));
            contactNo.setText(utils.replaceNull(userProfile.getContactNumber()));
            mobileNo.setText(utils.replaceNull(userProfile.getMobileNumber()));
        }
    }

    private void closeKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling first stops a pending fetch from delivering after Realm is closed.
        if(profileWebCall != null) {
            profileWebCall.cancel();
        }
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignores the back key by not calling super.
        return;
    }

}
