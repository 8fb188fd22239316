/*
 * Password screen: a non-empty entry is posted through WebAPIService.postAccess while a LoadToast
 * shows progress, and success opens PincodeActivity. The click listener is the only caller of
 * postPassword, and back presses are ignored.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;

import net.steamcrafted.loadtoast.LoadToast;

public class LoginPasswordActivity extends AppCompatActivity {

    private static final String TAG = "LoginPasswordActivity";

    @BindView(R.id.input_password)
    EditText passwordText;
    @BindView(R.id.btn_password)
    Button passwordBtn;

    private LoadToast loadToast;

    private WebAPIService webAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);

        webAPIService = new WebAPIService();
        loadToast = new LoadToast(this);
        // Moves the toast 200 down from its default vertical position.
        loadToast.setTranslationY(200);

        passwordBtn.setOnClickListener(v -> {
            String password = passwordText.getText().toString();
            // An empty field does nothing and shows no error; a password of only spaces is not
            // empty, so it is sent.
            if(!password.isEmpty()){
                postPassword(password);
            }
        });
    }

    /**
     * posting password to server to be checked
     */
    private void postPassword(String password){
        // The same toast is reused for each attempt and is marked as success or error by whichever
        // callback runs.
        loadToast.setText(getString(R.string.txt_checking_password));
        loadToast.show();

        webAPIService.postAccess(password, new CallResponse<Void>(this) {
            @Override
            public void onSuccess(Void result) {
                loadToast.success();

                // This activity is not finished, so it stays on the back stack beneath
                // PincodeActivity.
                Intent intent = new Intent(LoginPasswordActivity.this, PincodeActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onError(int code, ErrorResponseDTO error) {
                loadToast.error();
                // The boolean goes back to CallResponse; only UNAUTHORISED_401 returns true, and
                // every other code returns false.
                if(code == ResponseCodes.UNAUTHORISED_401){
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onFailure(boolean noInternet) {
                loadToast.error();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Returning without calling super ignores the back key, so the user cannot go back from
        // this screen.
        return;
    }

}
