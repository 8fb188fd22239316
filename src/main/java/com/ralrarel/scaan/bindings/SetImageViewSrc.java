/*
 * Binds an integer drawable resource id to an ImageView through the src attribute.
 */
package com.ralrarel.scaan.bindings;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class SetImageViewSrc {
    @BindingAdapter("src")
    public static void loadResource(ImageView view, int resID)
    {
        view.setImageResource(resID);
    }
}
