/*
 * Assigns PasswordActivity's password field and button from the layout, and fills its three
 * @BindString fields from the resources of the root view's context. The one-argument constructor
 * uses the activity's decor view as the root. unbind clears only the two view fields. The string
 * fields keep their values because they hold no view references.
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

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordText'", EditText.class);
    target.passwordBtn = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'passwordBtn'", Button.class);

    // The strings are read once at bind time, so they reflect the configuration active at that
    // moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.permissionTitle = res.getString(R.string.dialog_title_permissions);
    target.permissionsNeeds = res.getString(R.string.dialog_message_permissions_required_start);
    target.enablePermissions = res.getString(R.string.dialog_message_enable_permissions_in_settings);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;
    target.passwordBtn = null;
  }
}
