/*
 * Login screen that takes an email address, checks its form locally, and posts it with device
 * details to the web API to request a PIN. When the post succeeds, the email is stored through
 * Utilities and PincodeActivity opens with the returned request id. A 400 reply instead marks the
 * email field as not permitted. onResume shows the link to PincodeActivity only when Utilities
 * reports a non-empty stored request id, so a user who has a pending request can go straight to
 * entering the PIN. Back presses are swallowed, so the screen is left only by moving forward.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import net.steamcrafted.loadtoast.LoadToast;

public class AuthenticationActivity extends AppCompatActivity {
    private static final String TAG = "AuthenticationActivity";

    @BindView(R.id.input_email)
    EditText emailInput;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.link_signup)
    TextView enterPinBtn;
    @BindArray(R.array.permitted_email_domains)
    String[] permittedDomains;

    private Utilities util;
    private WebAPIService webAPIService;
    private LoadToast loadToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.authentication_fragment);
        // Binding must run right after setContentView and before the listeners are set up, because
        // the annotated view fields stay null until then.
        ButterKnife.bind(this);

        webAPIService = new WebAPIService();
        util = new Utilities();
        loadToast = new LoadToast(this);

        enterPinBtn.setEnabled(true);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { login(); }
        });

        enterPinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PincodeActivity without a REQUEST_ID extra, unlike the path taken after a
                // successful post.
                Intent intent = new Intent(AuthenticationActivity.this, PincodeActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so the link appears when the user returns
        // to this screen. INVISIBLE rather than GONE keeps the link's space in the layout.
        String requestId = util.getRequestId();
        if (requestId != null && !requestId.isEmpty()) {
            enterPinBtn.setVisibility(View.VISIBLE);
        } else {
            enterPinBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    public void login() {
        String email = emailInput.getText().toString().toLowerCase();

        if (validateEmail(email)) {
            postAuth(email);
        }
    }

    private boolean validateEmail(String email) {
        boolean valid = true;
        if ( email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.txt_invalid_email));
            valid = false;
        } else {
            emailInput.setError(null);
        }

        return valid;
    }

    public void postAuth(String email) {
        loadToast.setText(getString(R.string.toast_generating_pin));
        loadToast.show();

        // Sends the email together with the Android ID, the device name and the stored FCM token.
        // The toast stays in its loading state until onSuccess or onFailure marks it.
        webAPIService.postUserAuth(email,this.util.getAndroidID(this),this.util.getDeviceName(),
                getFCMToken(),new CallResponse<AuthenticationDTO>(this) {
            @Override
            public void onSuccess(AuthenticationDTO response) {
                loadToast.success();

                // The email is saved only after the server accepts it, so a rejected address is
                // not stored here.
                util.setLoginEmail(email);
                Intent intent = new Intent(AuthenticationActivity.this, PincodeActivity.class);
                intent.putExtra("REQUEST_ID", response.getRequestId());
                startActivity(intent);
            }

            @Override
            public boolean onError(int responseCode, ErrorResponseDTO errorResponse) {
                // Only a 400 is handled here, and it is shown as a not-permitted-email error on
                // the field. Every other code returns false.
                if (responseCode == ResponseCodes.BAD_REQUEST_400) {
                    emailInput.setError(getString(R.string.txt_not_permitted_email));
                    return true;
                }

                return false;
            }

            @Override
            public void onFailure(boolean fatalError) { loadToast.error(); }
        });
    }

    private String getFCMToken() {
        SharedPreferences pref =
                getSharedPreferences("fcmtoken", MODE_PRIVATE);
        // Reads the token from the private 'fcmtoken' preferences file. If none has been saved,
        // the literal 'nil' is sent instead.
        return pref.getString("fcmToken", "nil");
    }

}
