/*
 * Binds AuthenticationActivity's annotated fields. The one-argument constructor looks views up
 * under the window's decor view, and the two-argument one looks under any given root. Each view
 * lookup throws if the id is missing or the view is of the wrong type. The string array is loaded
 * from the source view's resources. unbind clears the view fields and can run only once.
 */
package com.ralrarel.scaan.controller;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        target.enterPinBtn = Utils.findRequiredViewAsType(source, R.id.link_signup, "field 'enterPinBtn'", TextView.class);
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'emailInput'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
        Resources res = source.getContext().getResources();
        target.permittedDomains = res.getStringArray(R.array.permitted_email_domains);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws, rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterPinBtn = null;
        target.emailInput = null;
        target.loginBtn = null;
    }
}
