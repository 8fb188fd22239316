/*
 * Tints an ImageView by replacing the color of its drawn pixels with a color resource while
 * keeping their alpha.
 */
package com.ralrarel.scaan.bindings;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

public class TintVectorImage {
    @BindingAdapter("tintVector")
    public static void TintImageVector(ImageView imageView, int colorID) {
        // colorID is a resource id, resolved through the view's context before it is used as the
        // filter color.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorID), PorterDuff.Mode.SRC_IN);
    }
}
