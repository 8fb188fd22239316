// Stand-in for the load-toast library's LoadToast (net.steamcrafted.loadtoast), which is not
// served here: a small label laid over the top of the activity's content that shows a progress
// text, then turns green on success or red on error and goes away a moment later.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {
    private static final int HIDE_AFTER_MS = 1000;

    private final TextView view;
    private final GradientDrawable background = new GradientDrawable();
    private final Runnable hide;

    public LoadToast(Context context) {
        view = new TextView(context);
        hide = () -> view.setVisibility(View.GONE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setTextColor(Color.WHITE);
        background.setCornerRadius(3 * padding);
        view.setBackground(background);
        view.setVisibility(View.GONE);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public LoadToast setText(String text) {
        view.setText(text);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        view.setTranslationY(pixels);
        return this;
    }

    public LoadToast show() {
        view.removeCallbacks(hide);
        background.setColor(Color.DKGRAY);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        return this;
    }

    public void success() {
        finish(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void error() {
        finish(Color.rgb(0xC6, 0x28, 0x28));
    }

    private void finish(int color) {
        background.setColor(color);
        view.setVisibility(View.VISIBLE);
        view.removeCallbacks(hide);
        view.postDelayed(hide, HIDE_AFTER_MS);
    }
}
