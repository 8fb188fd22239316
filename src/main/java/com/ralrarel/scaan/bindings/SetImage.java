/*
 * Sets an ImageView's drawable from an array, either by index into a TypedArray of resources or by
 * a Boolean that picks entry 1 for true and entry 0 for false.
 */
package com.ralrarel.scaan.bindings;

import android.content.res.TypedArray;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class SetImage {
    @BindingAdapter({"iconIndex","typedArray"})
    public static  void setImageResource(ImageView imageView, int index, TypedArray array){
        imageView.setImageResource(array.getResourceId(index,-1));
    }

    @BindingAdapter({"iconState","typedArray"})
    public static  void setImageResource(ImageView imageView, Boolean index, int[] array){
        imageView.setImageResource(array[index?1:0]);
    }


}
