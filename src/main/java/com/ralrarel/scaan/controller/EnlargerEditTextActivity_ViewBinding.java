/*
 * Binds EnlargerEditTextActivity's text field and post button by id, under the decor view or under
 * a given root. Binding throws if either view is missing or of the wrong type. unbind clears both
 * fields and can be called only once.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class EnlargerEditTextActivity_ViewBinding implements Unbinder {
    private EnlargerEditTextActivity target;

    @UiThread
    public EnlargerEditTextActivity_ViewBinding(EnlargerEditTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnlargerEditTextActivity_ViewBinding(EnlargerEditTextActivity target, View source) {
        this.target = target;

        target.postReportTextView = Utils.findRequiredViewAsType(source, R.id.postLargeText, "field 'postReportTextView'", EditText.class);
        target.postBtn = Utils.findRequiredViewAsType(source, R.id.btnPostEnlarge, "field 'postBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnlargerEditTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the null check and throws.
        this.target = null;

        target.postReportTextView = null;
        target.postBtn = null;
    }
}
