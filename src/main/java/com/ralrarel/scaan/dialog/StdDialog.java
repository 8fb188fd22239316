/*
 * Builds a themed popup with a title, a message and up to two buttons whose texts and actions come
 * from the constructor. onCreate fills the layout from the stored strings and hides the negative
 * button when its text is empty. It then wires each button to call its listener with this dialog
 * and the matching button constant before dismissing.
 */
package com.ralrarel.scaan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.R;

/**
 * Used to provide a simple OK button on a popup dialog
 */

public class StdDialog extends Dialog {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * OnClickListener here is DialogInterface.OnClickListener, inherited through Dialog.
     */
    private OnClickListener okAction;
    private OnClickListener noAction;

    public StdDialog (@NonNull Activity context, String title, String message, String positiveBtnTxt, DialogInterface.OnClickListener okAction, String negativeBtnTxt, DialogInterface.OnClickListener noAction) {
        super(context, R.style.Theme_Dialog);
        this.title = title;
        this.message = message;
        this.positiveText = positiveBtnTxt;
        this.negativeText = negativeBtnTxt;
        this.okAction = okAction;
        this.noAction = noAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        TextView title = findViewById(R.id.title);
        TextView message = findViewById(R.id.message);
        TextView noBtn = findViewById(R.id.cancel_btn);
        TextView yesBtn = findViewById(R.id.ok_btn);
        title.setText(this.title);
        message.setText(this.message);
        noBtn.setText(this.negativeText);
        yesBtn.setText(this.positiveText);

        // An empty negative text gives a single-button dialog; GONE removes the button from the
        // layout, so its listener below cannot be reached by a click.
        if(negativeText.isEmpty()) {
            noBtn.setVisibility(View.GONE);
        }
        //dismiss dialog  when on cancel button is clicked
        noBtn.setOnClickListener(view -> {
            // The listener runs while the dialog is still showing, and dismiss follows it.
            noAction.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            dismiss();
        });
        yesBtn.setOnClickListener(view -> {
            okAction.onClick(this, DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });


    }
}
