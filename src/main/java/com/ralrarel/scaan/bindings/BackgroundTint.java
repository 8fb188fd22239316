/*
 * Data-binding adapters for view backgrounds: one tints the background with a single color value,
 * and the other picks a red or green color resource from a nullable error flag.
 */
package com.ralrarel.scaan.bindings;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.ralrarel.scaan.R;

public class BackgroundTint {
    @BindingAdapter("backgroundTint")
    public static void convertQuantityToString(View view, int count) {
        // The int is used as a color value, not a resource id, and is wrapped as a one-color
        // ColorStateList.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(count));
    }

    @BindingAdapter("backgroundToErrorRedGreen")
    public static void BooleanToErrorRedGreen(View view, Boolean isError) {
        if (isError !=null) {
            // An error is red and no error green. Null leaves the background unchanged.
            view.setBackgroundResource(isError? R.color.red:R.color.green);
        }
    }

}
