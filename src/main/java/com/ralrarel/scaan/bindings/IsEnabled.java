/*
 * Binds a view's enabled state and dims a disabled view to half opacity, restoring full opacity
 * when it is enabled.
 */
package com.ralrarel.scaan.bindings;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class IsEnabled {

    @BindingAdapter("enabled")
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if(enabled) {
            view.setAlpha(1.0f);
        }
        else {
            view.setAlpha(0.5f);
        }
    }

}
