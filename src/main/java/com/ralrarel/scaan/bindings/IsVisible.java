package com.ralrarel.scaan.bindings;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class IsVisible {

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // A hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
