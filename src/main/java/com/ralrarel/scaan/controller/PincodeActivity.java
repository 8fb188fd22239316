/*
 * Runs the PIN step of login: the user types the six-digit code sent by email, and the activity
 * posts it with the stored request id through WebAPIService. A resend button asks the server to
 * send the code again, and the change-email link leaves this screen. The request id and login
 * email are kept through Utilities, so the screen can be reopened without the intent extra. A
 * "VERIFIED" answer stores the returned tokens, clears the pending login data and starts
 * LoginProfile as a fresh task.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.dto.rest.receive.AuthTokensDTO;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import in.arjsna.passcodeview.PassCodeView;

import net.steamcrafted.loadtoast.LoadToast;

public class PincodeActivity extends AppCompatActivity {

    private static final String TAG = "PincodeActivity";

    @BindView(R.id.email) TextView email;
    @BindView(R.id.change_email) TextView changeEmail;
    @BindView(R.id.btn_passcode) Button continueBtn;
    @BindView(R.id.btn_resend) Button resendPibBtn;
    @BindView(R.id.pass_code_view) PassCodeView passCodeView;
    @BindView(R.id.pincode_label) TextView pinCodeTxt;

    WebAPIService webAPIService;
    LoadToast loadToast;
    Utilities util;
    DialogHelper dialogHelper;

    /**
     * Identifies the pending login on the server and is sent with both the resend call and the PIN
     * call.
     */
    String requestId;

    @BindColor(R.color.white) int colorWhite;

    @BindString(R.string.dialog_title_check_email) String dialogTitle;
    @BindString(R.string.dialog_message_sent_pin_code) String dialogMessage;
    @BindString(R.string.toast_resending) String resending;
    @BindString(R.string.toast_enter_pin_sent) String enterPinSent;
    @BindString(R.string.toast_authenticating_device) String authenticatingDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_code);
        ButterKnife.bind(this);
        util = new Utilities();

        addUnderline(changeEmail);

        // An intent carrying REQUEST_ID starts a fresh request, so its id is saved for later.
        // Without the extra, the id saved earlier through Utilities is reused.
        Intent i = getIntent();
        if (i.hasExtra("REQUEST_ID")) {
            requestId = i.getStringExtra("REQUEST_ID");
            util.setRequestId(requestId);
        }
        else {
            requestId = util.getRequestId();
        }

        Typeface fontAwesome = Typeface.createFromAsset(getAssets(), "fonts/arialunicodems.ttf");

        webAPIService = new WebAPIService();
        dialogHelper = new DialogHelper();
        loadToast = new LoadToast(this);

        passCodeView.setKeyTextColor(colorWhite);
        passCodeView.setTypeFace(fontAwesome);
        loadToast = new LoadToast(this);
        loadToast.setTranslationY(200);

        // The check-your-email dialog appears only for a fresh request, not when the screen is
        // reopened from the saved id.
        if (i.hasExtra("REQUEST_ID")) {
            dialogHelper.DialogOkAlert(this, dialogTitle, dialogMessage);
        }

        // Copies each change in the pass code view into the label, and validate later reads the
        // entered PIN from that label.
        passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                pinCodeTxt.setText(text);
            }
        });

        email.setText(util.getLoginEmail());

        continueBtn.setOnClickListener(view -> validate(pinCodeTxt.getText().toString()));

        resendPibBtn.setOnClickListener(view -> resendMyEmail());

        changeEmail.setOnClickListener(view -> {
            // When Config.BUILD() returns 102, the activity just finishes and returns to whatever
            // is beneath it. Otherwise it opens LoginEmailActivity as the only activity in a new
            // task.
            if (Config.BUILD() == 102) {
                finish();
            }
            else {
                Intent in = new Intent(this, LoginEmailActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
    }


    /**
     * Asks the server to resend the PIN for requestId. The returned status is saved in every
     * successful response, and only "UNVERIFIED" is shown as success.
     */
    private void resendMyEmail() {

        loadToast.setText(resending);
        loadToast.show();
        webAPIService.resendPinCode(requestId, new CallResponse<AuthenticationDTO>(this) {
            @Override
            public void onSuccess(AuthenticationDTO response) {
                util.saveAuthStatus(response.getStatus());

                if (response.getStatus().equals("UNVERIFIED")) {
                    loadToast.success();
                }else {
                    loadToast.error();
                }
            }

            @Override
            public void onFailure(boolean rest) {
                loadToast.error();
            }
        });
    }

    /**
     * Only a PIN of exactly six characters is posted. For example, "12345" shows the enter-PIN
     * toast and makes no call.
     */
    private void validate(String pin) {

        if (pin.length() == 6) {
            postPin(pin);
        } else {
            Toast.makeText(this, enterPinSent, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the PIN with requestId, and the saved auth status is updated from every successful
     * response.
     */
    private void postPin(String pin){

        loadToast.setText(authenticatingDevice);
        loadToast.show();
        webAPIService.postPinCode(requestId, pin,
                new CallResponse<AuthTokensDTO>(this) {

            @Override
            public void onFailure(boolean b) {
                loadToast.error();
            }

            @Override
            public void onSuccess(AuthTokensDTO response) {
                util.saveAuthStatus(response.getStatus());

                if (response.getStatus().equals("VERIFIED")) {
                    loadToast.success();

                    // The tokens go to WebAPIService. The request id, saved user token and login
                    // email are cleared so this pending login is not resumed.
                    webAPIService.setGeoToken(response.getGeoToken());
                    webAPIService.setUserToken(response.getUserToken());
                    util.setRequestId(null);
                    util.saveUserToken(null);
                    util.setLoginEmail("");
                    util.settingLoginProfile(true);

                    Intent intent = new Intent(PincodeActivity.this, LoginProfile.class);
                    // Clearing the task removes this screen and the login screens under it from
                    // the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    loadToast.error();
                    // Any status other than "VERIFIED" clears the typed digits so the user can try
                    // again.
                    passCodeView.reset();
                }
            }
        });
    }

    /**
     * Keeps the view's existing paint flags and adds underline to them.
     */
    private void addUnderline(TextView txtView){
        txtView.setPaintFlags(txtView.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
    }
}
