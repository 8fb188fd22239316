/*
 * First login step: takes an email address, checks its form and looks up the organisation
 * configured for its domain. On a match the organisation is made current and the address is posted
 * to the authentication service with the device id, device name and FCM token; success stores a
 * verification expiry, a request id and the VERIFYING status, then opens the password or PIN
 * screen as the organisation requires. An unknown domain sends the user to
 * LoginOrganisationActivity to name the organisation instead. The login button stays disabled
 * while required permissions are missing, and the back button does nothing.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.configuration.OrgConfigSettings;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.utilities.permissions.PermissionCallBack;
import com.ralrarel.scaan.utilities.permissions.PermissionChecker;

import java.util.Date;

import net.steamcrafted.loadtoast.LoadToast;

public class LoginEmailActivity extends AppCompatActivity {
    private static final String TAG = LoginEmailActivity.class.getSimpleName();

    @BindView(R.id.btn_login)
    Button loginBtn;

    @BindView(R.id.input_email)
    EditText emailInput;

    @BindString(R.string.dialog_message_enable_permissions_in_settings)
    String enablePermissions;

    @BindString(R.string.dialog_title_permissions)
    String permissionTitle;

    @BindString(R.string.dialog_message_permissions_required_start)
    String permissionsNeeds;

    /**
     * Shared store for the login email, verification expiry, request id and auth status, which the
     * organisation screen also reads.
     */
    private Utilities util;
    private LoadToast loadToast;
    /**
     * Created only after a known organisation has been made current, just before the
     * authentication call.
     */
    private WebAPIService webAPIService;
    /**
     * Created in onCreate and used by onResume and onRequestPermissionsResult, which both run
     * after it.
     */
    private PermissionChecker permissionChecker;

    //-------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        ButterKnife.bind(this);

        this.util = new Utilities();
        loadToast = new LoadToast(this);

        loginBtn.setOnClickListener(v -> checkDomain());
        permissionChecker = new PermissionChecker(this);

        // If a pin code is still 'pending' (so not yet expired) we fill in the last
        // email address that was used.
        Date dExpires = util.getVerifyStatusExpires();
        // Prefills the email only while an earlier verification is still pending; for example, an
        // expiry ten minutes ahead fills the field, while a past or unset (null) expiry leaves it
        // empty.
        if (dExpires != null && dExpires.after(new Date())) {
            emailInput.setText(util.getLoginEmail());
        }
    }

    /*
     * If a permission is denied the login button will be disabled until all permissions are granted.
     */
    protected void onResume() {
        super.onResume();

        // The return value gives the permission state now, and the callback can change the button
        // later once the user answers a permission request.
        boolean permissionGranted = permissionChecker.isPermissionsGranted(this, new PermissionCallBack() {
            @Override
            public void onGranted() {
                enableButton(true);
            }

            @Override
            public void onDenied() {
                enableButton(false);
            }
        });

        // Applies the current state at once, so the button is never left enabled while permissions
        // are still missing.
        enableButton(permissionGranted);
    }

    //-------------------------------------------------------------------

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so the checker can match the request and fire the onGranted or onDenied
        // callback registered in onResume.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Disabling back button
    }

    //-------------------------------------------------------------------

    private void enableButton(boolean enable) {
        loginBtn.setEnabled(enable);
        // Dims the disabled button to half opacity so its state is visible as well as enforced.
        loginBtn.setAlpha((enable) ? 1 : 0.5f);
    }

    //-------------------------------------------------------------------

    private void checkDomain() {
        String email = this.emailInput.getText().toString().toLowerCase();

        // An invalid address has already had its error shown by validateEmail, so nothing more
        // happens.
        if (!validateEmail(email)) return;

        String domain = getDomain(email);
        OrgConfigSettings config = ConfigOrg.getInstance().getOrganisationByDomain(domain);
        // Saved before branching, because LoginOrganisationActivity shows and posts this stored
        // address when the domain is unknown.
        util.setLoginEmail(email);

        if (config == null) {
            startActivity(new Intent(LoginEmailActivity.this, LoginOrganisationActivity.class));
            return;
        }

        // Made current before the call, because the success handler reads this organisation's
        // requiresPassword flag.
        ConfigOrg.getInstance().setOrganisation(config.identifier);
        webAPIService = new WebAPIService();
        postAuth(email);

        return;
    }

    //-------------------------------------------------------------------

    private void postAuth(String email) {
        loadToast.setText(getString(R.string.toast_generating_pin));
        // The toast stays up until one of the callbacks below marks it as success or error.
        loadToast.show();
        webAPIService.postUserAuth(email, util.getAndroidID(this), util.getDeviceName(), util.getFcmToken(),
                                   new CallResponse<AuthenticationDTO>(LoginEmailActivity.this) {
                                       @Override
                                       public void onSuccess(AuthenticationDTO response) {
                                           // The toast is left alone if the activity is already
                                           // finishing.
                                           if (!isFinishing()) {
                                               loadToast.success();
                                           }
                                           // The expiry is now plus Config.verificationLifeSpan
                                           // minutes; onCreate compares it with the current time
                                           // to decide whether to prefill the email.
                                           util.setVerifyStatusExpires(nowPlusMins(Config.verificationLifeSpan));
                                           util.setRequestId(response.getRequestId());

                                           util.saveAuthStatus("VERIFYING");
                                           // Organisations that require a password go to the
                                           // password screen; all others go straight to PIN entry.
                                           if (ConfigOrg.getInstance().getOrganisation().requiresPassword) {
                                               Intent intent = new Intent(LoginEmailActivity.this, LoginPasswordActivity.class);
                                               startActivity(intent);
                                           } else {
                                               Intent intent = new Intent(LoginEmailActivity.this, PincodeActivity.class);
                                               startActivity(intent);
                                           }
                                       }

                                       @Override
                                       public boolean onError(int code, ErrorResponseDTO response) {
                                           if (!isFinishing()) {
                                               loadToast.error();
                                           }
                                           // A 400 reply means the address is not allowed: the
                                           // error is shown on the email field and reported as
                                           // handled, while any other code returns false and is
                                           // left to CallResponse.
                                           if (code == ResponseCodes.BAD_REQUEST_400) {
                                               emailInput.setError(getString(R.string.txt_not_permitted_email));
                                               return true;
                                           }
                                           return false;
                                       }

                                       @Override
                                       public void onFailure(boolean isTimeout) {
                                           if (!isFinishing()) {
                                               loadToast.error();
                                           }
                                       }

                                       @Override
                                       public boolean onException(Throwable exception) {
                                           if (!isFinishing()) {
                                               loadToast.error();
                                           }
                                           // After the toast is updated, the exception is still
                                           // passed to the base class, which decides whether it
                                           // counts as handled.
                                           return super.onException(exception);
                                       }
                                   });
    }

    //-------------------------------------------------------------------

    private String getDomain(String email) {
        return email.substring(email.indexOf("@") + 1);
    }

    //-------------------------------------------------------------------

    /**
     * Checks if supplied email is a valid one.
     *
     * @param email contains the email address to check.
     * @return a boolean to indicate if the email is valid.
     */
    private boolean validateEmail(String email) {
        boolean result = true;
        // Both an empty string and a string that fails the platform email pattern count as
        // invalid.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.txt_invalid_email));
            result = false;
        } else {
            // A valid address clears any error left on the field from an earlier attempt.
            emailInput.setError(null);
        }
        return result;
    }

    /**
     * Returns a date object for when the verification status expires.
     *
     * @return a date object of calculated passed present date and passed minutes.
     */
    private Date nowPlusMins(int minutes) {
        Date now = new Date();
        long nowMillis = now.getTime();
        // Converts minutes to milliseconds; for example, 15 minutes adds 900000 ms to the current
        // time.
        return new Date(nowMillis + minutes * 60000);
    }
}
