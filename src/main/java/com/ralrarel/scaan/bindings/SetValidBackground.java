/*
 * Sets a layout's background from a two-entry TypedArray, using entry 0 when valid and entry 1
 * when not.
 */
package com.ralrarel.scaan.bindings;

import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

public class SetValidBackground {
    @BindingAdapter({"valid","typedArray"})
    public static  void SetValiatedBackground(ViewGroup layout, Boolean isValid, TypedArray arrays){
        if ( isValid != null) {
            int resID = arrays.getResourceId(isValid ? 0 : 1, -1);
            // A null flag, or an entry with no resource id (-1), leaves the background as it was.
            if (resID != -1) {
                layout.setBackgroundResource(resID);
            }
        }
    }
}
