/*
 * Shows a confirmation dialog with a five-second countdown that runs the not-okay action by itself
 * when time runs out, unless the activity is finishing. onCreate collects one indicator view per
 * second from the count_down layout. It then starts a CountDownTimer whose ticks decrement the
 * shared seconds field, update the shown number and hide one indicator. The confirm button and the
 * timer's finish both go through triggerNotOkay, while cancelling stops the timer and calls
 * onCancel instead.
 */
package com.ralrarel.scaan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NotOkICEDialog extends Dialog {

    private Activity context;
    private NotICEDialogCallBack callback;
    private TextView secs;
    private final int countDownTime = 5;
    private int seconds = countDownTime;
    private ArrayList<View> countDown = new ArrayList<>();
    private CountDownTimer timer;

    public NotOkICEDialog(@NonNull Activity context, NotICEDialogCallBack callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ice_not_ok);
        secs = findViewById(R.id.secs);
        TextView cancel = findViewById(R.id.cancel_btn);
        TextView confirm = findViewById(R.id.confirm_btn);

        LinearLayout countBg = findViewById(R.id.count_down);
        // The count_down layout needs at least as many children as the starting seconds, five, one
        // indicator per remaining second.
        for  (int i =0; i<seconds; i++) {
            countDown.add(countBg.getChildAt(i));
        }

        cancel.setOnClickListener(view -> cancel());

        confirm.setOnClickListener(view -> triggerNotOkay());
        // The cancel button and the back key both cancel the dialog.
        setOnCancelListener(dialog -> {
            timer.cancel();
            callback.onCancel();
        });

        timer = new CountDownTimer(seconds * 1000, 1000){
            public void onTick(long millisUntilFinished){
                // The value is decremented before use so the index stays in range: a tick turning
                // 5 into 4 shows 4 and hides child 4.
                seconds --;
                displaySeconds(seconds);
                countDown.get(seconds).setVisibility(View.INVISIBLE);
            }

            public void onFinish(){
                if (context != null && !context.isFinishing()) {
                    triggerNotOkay();
                }
            }
        };

        displaySeconds(seconds);
        timer.start();

    }

    private void triggerNotOkay() {
        // Stopping the timer first keeps a pending tick or finish from firing after dismissal;
        // dismiss does not run the cancel listener, so onCancel is not called on this path.
        timer.cancel();
        dismiss();
        callback.onActionTriggered();
    }

    private void displaySeconds(int seconds) {
        secs.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(seconds));
    }

    /**
     * Both methods have empty bodies, so callers override only the events they need.
     */
    public static class NotICEDialogCallBack {

        public void onCancel() { }
        public void onActionTriggered() {  }
    }
}
