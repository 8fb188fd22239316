/*
 * Fills LoginEmailActivity's email field and login button from its view tree, and its three
 * permission strings from resources. Unbind clears only the two view fields, leaving the strings
 * set, and a second unbind throws IllegalStateException.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class LoginEmailActivity_ViewBinding implements Unbinder {
  private LoginEmailActivity target;

  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target, View source) {
    this.target = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'emailInput'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    // Strings are read from the resources of the root view's context, so they follow that
    // context's configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    //noinspection deprecation
    target.permissionTitle = res.getString(R.string.dialog_title_permissions);
    //noinspection deprecation
    target.permissionsNeeds = res.getString(R.string.dialog_message_permissions_required_start);
    //noinspection deprecation
    target.enablePermissions = res.getString(R.string.dialog_message_enable_permissions_in_settings);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEmailActivity target = this.target;
    // The target reference is the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.loginBtn = null;
  }
}
