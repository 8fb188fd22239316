/*
 * Prompt screen that asks the user to set a device lock. Skip simply closes the screen. The other
 * button opens the system screen for choosing a new password, and this screen closes as soon as
 * that screen returns, whatever its result.
 */
package com.ralrarel.scaan.controller;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;

public class DeviceLockRequiredActivity extends AppCompatActivity {
    private static final String TAG = "DeviceLockRequiredActivity";

    @BindView(R.id.skip_btn)
    Button skipBtn;
    @BindView(R.id.set_pin_btn)
    Button pinBtn;
    @BindView(R.id.instruction)
    TextView instruction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_lock_required);
        ButterKnife.bind(this);

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPin();
            }
        });

        instruction.setText(getString(R.string.txt_pin_instruction));
        // Uniform auto-sizing lets the instruction text shrink to fit its view instead of being
        // cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(instruction, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    private void setPin() {
        // open the system screen for setting up a device lock
        Intent lockIntent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        // Launched for a result so that onActivityResult fires when the user leaves the system
        // screen.
        startActivityForResult(lockIntent, 348);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any request and result code, so cancelling the system screen closes this
        // prompt just as setting a lock does.
        finish();
    }
}
