/*
 * Second login step, reached when the email's domain matched no organisation: it shows the stored
 * email and lets the user name the organisation as an email address, a domain or a URL. The entry
 * is reduced to a bare domain and looked up; an unknown one shows an inline error, while a known
 * one becomes the current organisation and the stored email is posted for authentication, with the
 * same success path as the email screen. A 400 reply opens a dialog whose OK closes this screen,
 * as does the change email link.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.configuration.OrgConfigSettings;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import java.util.Date;

import net.steamcrafted.loadtoast.LoadToast;

public class LoginOrganisationActivity extends AppCompatActivity {
    private static final String TAG = LoginOrganisationActivity.class.getSimpleName();

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.change_email)
    TextView changeEmail;

    @BindView(R.id.btn_next)
    Button nextBtn;

    @BindView(R.id.help)
    TextView help;

    @BindView(R.id.organisation)
    EditText organisation;

    @BindView(R.id.domain_error)
    LinearLayoutCompat domainError;

    @BindView(R.id.error_msg)
    TextView errorMsg;

    @BindString(R.string.login_org_error_prompt)
    String unsupportedOrganisation;

    @BindString(R.string.login_org_error_email_dialog_title)
    String invalidEmailTitle;

    @BindString(R.string.txt_not_permitted_email_org)
    String invalidEmail;

    /**
     * Holds the email saved by LoginEmailActivity, plus the expiry, request id and status written
     * after authentication.
     */
    private Utilities util;
    private LoadToast loadToast;
    /**
     * Created only once a known organisation has been made current.
     */
    private WebAPIService webAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_organisation);
        ButterKnife.bind(this);
        this.util = new Utilities();
        this.loadToast = new LoadToast(this);
        addUnderline(changeEmail);
        addUnderline(help);
        // Shows the address the email screen stored before it sent the user here.
        email.setText(util.getLoginEmail());
        // The entry is lowercased before the lookup, so case does not matter.
        nextBtn.setOnClickListener(v -> checkDomain(organisation.getText().toString().toLowerCase()));
        help.setOnClickListener(v -> helpAction());
        // Closing this screen returns to the activity that opened it, where the email can be
        // changed.
        changeEmail.setOnClickListener(v -> finish());
    }

    //-------------------------------------------------------------------

    private void checkDomain(String check) {
        // We determine if the user supplied an email address or a domain.
        // Either way we obtain just the domain.
        String domain = (check.contains("@")) ? getEmailDomain(check) : check.replaceFirst("^(https?://)?(www\\.)?", "");
        OrgConfigSettings config = ConfigOrg.getInstance().getOrganisationByDomain(domain);
        if (config == null) {
            this.errorMsg.setText(unsupportedOrganisation);
            // The inline error stays visible until a later entry matches a configured
            // organisation.
            domainError.setVisibility(View.VISIBLE);
        } else {
            domainError.setVisibility(View.GONE);
            // Made current before the call, because the success handler reads this organisation's
            // requiresPassword flag.
            ConfigOrg.getInstance().setOrganisation(config.identifier);
            webAPIService = new WebAPIService();
            // Posts the stored email, not the text typed here, so the typed entry only selects the
            // organisation.
            postAuth(util.getLoginEmail());
        }
    }

    //-------------------------------------------------------------------

    private void postAuth(String email) {
        loadToast.setText(getString(R.string.toast_generating_pin));
        loadToast.show();
        webAPIService.postUserAuth(email, util.getAndroidID(this), util.getDeviceName(), util.getFcmToken(),
                                   new CallResponse<AuthenticationDTO>(LoginOrganisationActivity.this) {
                                       @Override
                                       public void onSuccess(AuthenticationDTO response) {
                                           if (!isFinishing()) {
                                               loadToast.success();
                                           }
                                           // The expiry is now plus Config.verificationLifeSpan
                                           // minutes, which the email screen checks to decide
                                           // whether to prefill the address.
                                           util.setVerifyStatusExpires(nowPlusMins(Config.verificationLifeSpan));
                                           util.setRequestId(response.getRequestId());

                                           util.saveAuthStatus("VERIFYING");
                                           // Organisations that require a password go to the
                                           // password screen; all others go to PIN entry.
                                           if (ConfigOrg.getInstance().getOrganisation().requiresPassword) {
                                               Intent intent = new Intent(LoginOrganisationActivity.this, LoginPasswordActivity.class);
                                               startActivity(intent);
                                           } else {
                                               Intent intent = new Intent(LoginOrganisationActivity.this, PincodeActivity.class);
                                               startActivity(intent);
                                           }
                                       }

                                       @Override
                                       public boolean onError(int code, ErrorResponseDTO response) {
                                           if (!isFinishing()) {
                                               loadToast.error();
                                           }
                                           // A 400 reply means the email is not allowed for this
                                           // organisation: OK closes this screen, Cancel keeps it
                                           // open, and the error is reported as handled.
                                           if (code == ResponseCodes.BAD_REQUEST_400) {
                                               // Show an error dialog and send the user back to the Email activity.
                                               DialogHelper helper = new DialogHelper();
                                               helper.DialogEitherOr(LoginOrganisationActivity.this, invalidEmailTitle, invalidEmail,
                                                                     (dialog, id) -> finish(), // OK
                                                                     (dialog, id) -> { } // Cancel
                                                                     );
                                               return true;
                                           }
                                           // Any other code is left to CallResponse to handle.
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
                                           // passed to the base class.
                                           return super.onException(exception);
                                       }
                                   });
    }

    //-------------------------------------------------------------------

    private String getEmailDomain(String email) {
        // Called only when the entry contains '@'; it keeps everything after the first one.
        return email.substring(email.indexOf("@") + 1);
    }

    //-------------------------------------------------------------------

    private void helpAction() {

    }

    //-------------------------------------------------------------------

    private void addUnderline(TextView tv) {
        // Combining with OR adds underlining while keeping the flags the view already has.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    //-------------------------------------------------------------------

    private Date nowPlusMins(int minutes) {
        Date now = new Date();
        long nowMillis = now.getTime();
        // Converts minutes to milliseconds; for example, 10 minutes adds 600000 ms to the current
        // time.
        return new Date(nowMillis + minutes * 60000);
    }
}
