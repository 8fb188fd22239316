/*
 * Binds a tooltip that appears when the view is clicked and closes when tapped. Styling attributes
 * left unbound arrive as 0 and fall back to white background, black text, size 15, bottom gravity
 * and padding 24.
 */
package com.ralrarel.scaan.bindings;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.BindingAdapter;

public class Tooltip {
    @BindingAdapter(value = {"tooltip", "toolTipBackgroundColor", "toolTipTextColor", "toolTipPosition", "toolTipTextSize", "toolTipPadding"}, requireAll = false)
    public static void TooltipBinder(View v, String message, int backgroundColor, int textColor, int position, float textSize, int padding) {
        // A null or empty message builds no tooltip and leaves the view's click listener as it
        // was.
        if (message != null && !message.isEmpty()) {
            com.tooltip.Tooltip tooltip = new com.tooltip.Tooltip.Builder(v)
                    .setText(message)
                    .setBackgroundColor(backgroundColor == 0 ? Color.WHITE : backgroundColor)
                    .setTextColor(textColor == 0 ? Color.BLACK : textColor)
                    .setTextSize(textSize == 0 ? 15 : textSize)
                    .setGravity(position == 0 ? Gravity.BOTTOM : position)
                    .setCornerRadius(20)
                    .setPadding(padding == 0 ? 24 : padding)
                    .setCancelable(true)
                    .setDismissOnClick(true)
                    .build();

            // Setting this listener replaces any click listener the view already had.
            v.setOnClickListener((e) -> {
                tooltip.show();
            });
        }
    }
}
