/*
 * Binds CitySelectionActivity's back button, search field and result list, looking each one up by
 * id under the decor view or under a supplied root. A missing or mistyped view throws at bind
 * time. unbind nulls the three fields and drops the reference to the activity.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class CitySelectionActivity_ViewBinding implements Unbinder {
    private CitySelectionActivity target;

    @UiThread
    public CitySelectionActivity_ViewBinding(CitySelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelectionActivity_ViewBinding(CitySelectionActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectionActivity target = this.target;
        // Guards against a second unbind: the first call sets target to null, so a repeat call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.city = null;
        target.recycleView = null;
    }
}
