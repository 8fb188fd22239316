/*
 * Binds DeviceLockRequiredActivity's skip button, set-PIN button and instruction text. Each view
 * is found by id under the window's decor view or under a given root, and binding throws at once
 * if a view is missing or of the wrong class. unbind clears the three fields and can run only
 * once.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class DeviceLockRequiredActivity_ViewBinding implements Unbinder {
    private DeviceLockRequiredActivity target;

    @UiThread
    public DeviceLockRequiredActivity_ViewBinding(DeviceLockRequiredActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceLockRequiredActivity_ViewBinding(DeviceLockRequiredActivity target, View source) {
        this.target = target;

        target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", Button.class);
        target.pinBtn = Utils.findRequiredViewAsType(source, R.id.set_pin_btn, "field 'pinBtn'", Button.class);
        target.instruction = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'instruction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceLockRequiredActivity target = this.target;
        // The target is cleared before the fields, so any later unbind call throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skipBtn = null;
        target.pinBtn = null;
        target.instruction = null;
    }
}
