/*
 * Full-screen editor for a piece of post text. It opens with the keyboard shown and the text from
 * the postText extra. Both the post button and the back key hand the current text back as a
 * RESULT_OK result under the same postText key. Back does not cancel: it returns the edited text
 * just as the post button does.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;

public class EnlargerEditTextActivity extends AppCompatActivity {

    @BindView(R.id.postLargeText)
    EditText postReportTextView;
    @BindView(R.id.btnPostEnlarge)
    Button postBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.enlarge_edittext);
        ButterKnife.bind(this);

        // Set to initial state open, instead of opening when user taps
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
            // passDataBackAndClean does before finishing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        String postText = getIntent().getStringExtra("postText");
        postReportTextView.setText(postText);

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passDataBackAndClean();
            }
        });
    }

    /**
     * handle the back pressed
     */
    @Override
    public void onBackPressed()
    {
        // Because super is not called, back closes the activity only through passDataBackAndClean.
        passDataBackAndClean();
    }

    /**
     * Pass the data back while close the keyboard
     */
    private void passDataBackAndClean() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden before finish so it does not stay open over the calling
            // screen.
            imm.hideSoftInputFromWindow(postReportTextView.getWindowToken(), 0);
        }

        Intent intent = new Intent();
        intent.putExtra("postText", postReportTextView.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }
}
