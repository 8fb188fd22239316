package com.ralrarel.scaan.bindings;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;

/**
 * Fades the view out (collapsing true) or in (collapsing false) and calls onCollapsed when the
 * animation ends. Null means no animation is pending.
 */
public class isCollapsed {

    @BindingAdapter(value = { "collapsing", "onCollapsed" }, requireAll = false)
    public static void setCollapsing(View view, Boolean collapsing, ICallMethod onCollapsed) {
        if (collapsing == null) {
            return;
        }
        view.animate().alpha(collapsing ? 0f : 1f).setDuration(200).withEndAction(onCollapsed == null ? null : onCollapsed::callMethod);
    }

}
