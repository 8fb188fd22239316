/*
 * Edit text that catches the back key before the soft keyboard sees it and hands it to a listener,
 * so the screen can hide the keyboard in its own way.
 */
package com.ralrarel.scaan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class PostReportTextView extends AppCompatEditText {

    private handleDismissingKeyboard handleDismissingKeyboard;

    public interface handleDismissingKeyboard {
        void dismissKeyboard();
    }

    public void setHandleDismissingKeyboard(handleDismissingKeyboard listener) {
        handleDismissingKeyboard = listener;
    }


    public PostReportTextView(Context context) {
        super(context);
    }

    public PostReportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostReportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the back key is consumed. The listener must be set first because it
        // is called without a null check, and all other keys go to the normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            handleDismissingKeyboard.dismissKeyboard();
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }
}
