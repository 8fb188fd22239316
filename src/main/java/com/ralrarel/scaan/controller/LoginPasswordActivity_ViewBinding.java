/*
 * Binds LoginPasswordActivity's password field and button by id and sets both to null on unbind.
 * When it is given only the activity, it binds from the window's decor view.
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

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws IllegalStateException instead of clearing the
   * fields twice.
   */
  private LoginPasswordActivity target;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another class.
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordText'", EditText.class);
    target.passwordBtn = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'passwordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;
    target.passwordBtn = null;
  }
}
