/*
 * Puts a password check in front of the app. The button is usable only once the required
 * permissions are granted, and a non-empty password is posted to the server; success opens
 * AuthenticationActivity. Permissions are checked again on every onResume, both through the
 * checker's return value and through its callback. LoadToast shows that each post is in progress
 * and then its outcome.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.permissions.PermissionCallBack;
import com.ralrarel.scaan.utilities.permissions.PermissionChecker;

import java.net.HttpURLConnection;

import net.steamcrafted.loadtoast.LoadToast;

public class PasswordActivity extends AppCompatActivity {
    private static final String TAG = "PasswordActivity";

    @BindView(R.id.input_password)
    EditText passwordText;

    @BindView(R.id.btn_password)
    Button passwordBtn;

    @BindString(R.string.dialog_title_permissions)
    String permissionTitle;

    @BindString(R.string.dialog_message_permissions_required_start)
    String permissionsNeeds;

    @BindString(R.string.dialog_message_enable_permissions_in_settings)
    String enablePermissions;

    private DialogHelper dialogHelper;

    private PermissionChecker permissionChecker;

    private WebAPIService webAPIService;

    private LoadToast loadToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_activity);

        ButterKnife.bind(this);

        webAPIService = new WebAPIService();

        dialogHelper = new DialogHelper();

        permissionChecker = new PermissionChecker(this);

        loadToast = new LoadToast(this);
        loadToast.setTranslationY(200);

        passwordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordText.getText().toString();

                // Empty input sends nothing and shows no message.
                if (!password.isEmpty()) {
                    postPassword(password);
                }
            }
        });
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The returned value sets the button state now, and the callback can change it again when
        // the checker later reports granted or denied.
        boolean requestPermissions = permissionChecker.isPermissionsGranted(this, new PermissionCallBack() {
            @Override
            public void onGranted() {
                enableButton(true);
            }

            @Override
            public void onDenied() {
                enableButton(false);
            }
        });

        enableButton(requestPermissions);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the same checker that onResume queries.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void enableButton(boolean enable) {
        passwordBtn.setEnabled(enable);

        // A disabled button is dimmed to half opacity.
        passwordBtn.setAlpha(enable ? 1f : 0.5f);
    }

    private void postPassword(String password) {
        loadToast.setText(getString(R.string.txt_checking_password));
        loadToast.show();

        // The body is Void, so success carries no data, only the outcome.
        webAPIService.postAccess(password, new CallResponse<Void>(this) {
            @Override
            public void onSuccess(Void serverData) {
                loadToast.success();

                // This activity is not finished, so it stays on the back stack beneath
                // AuthenticationActivity.
                Intent authLoginIntent = new Intent(PasswordActivity.this, AuthenticationActivity.class);

                startActivity(authLoginIntent);
            }

            @Override
            public void onFailure(boolean withinApp) {
                loadToast.error();
            }

            @Override
            public boolean onError(int responseCode, ErrorResponseDTO error) {
                // Returns true only for 401 Unauthorized and false for every other code;
                // CallResponse decides what each answer leads to.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return true;
                }

                return false;
            }
        });
    }
}
