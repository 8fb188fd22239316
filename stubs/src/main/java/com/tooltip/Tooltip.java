// Stand-in for the android-tooltip library's Tooltip (com.tooltip), which is not served here: a
// rounded text bubble in a PopupWindow, placed beside its anchor view on the side the gravity
// names (top, bottom, start/left or end/right), shown and dismissed on request.
package com.tooltip;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final View anchor;
    private final int gravity;
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        TextView text = new TextView(anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        if (builder.textSize > 0) text.setTextSize(builder.textSize);
        text.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(builder.cornerRadius);
        text.setBackground(bubble);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A cancelable tooltip closes on a touch outside it.
        popup.setOutsideTouchable(builder.cancelable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        if (builder.dismissOnClick) text.setOnClickListener(v -> dismiss());
    }

    public void show() {
        if (isShowing()) return;
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int x = at[0] + (anchor.getWidth() - width) / 2;
        int y = at[1] + (anchor.getHeight() - height) / 2;
        int side = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        if ((side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) y = at[1] - height;
        else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) x = at[0] - width;
        else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) x = at[0] + anchor.getWidth();
        else y = at[1] + anchor.getHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private int backgroundColor = 0xFF616161;
        private int textColor = 0xFFFFFFFF;
        private float textSize;
        private int gravity = Gravity.BOTTOM;
        private float cornerRadius;
        private int padding = 24;
        private boolean cancelable;
        private boolean dismissOnClick;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /** In scaled pixels. */
        public Builder setTextSize(float size) {
            textSize = size;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }

        public Tooltip show() {
            Tooltip tooltip = build();
            tooltip.show();
            return tooltip;
        }
    }
}
