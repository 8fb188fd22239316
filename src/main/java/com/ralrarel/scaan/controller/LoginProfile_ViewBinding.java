/*
 * Binds LoginProfile's five EditText fields and its update button by id and sets all six fields to
 * null on unbind. When it is given only the activity, it uses the window's decor view.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class LoginProfile_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private LoginProfile target;

  @UiThread
  public LoginProfile_ViewBinding(LoginProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginProfile_ViewBinding(LoginProfile target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or the view is not of the named
    // class, so the layout set in onCreate must contain all six views.
    target.forename = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'forename'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.profile_surname, "field 'surname'", EditText.class);
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.profile_contact_number, "field 'contactNo'", EditText.class);
    target.workNo = Utils.findRequiredViewAsType(source, R.id.profile_work_number, "field 'workNo'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.profile_mobile_number, "field 'mobileNo'", EditText.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'updateBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forename = null;
    target.surname = null;
    target.contactNo = null;
    target.workNo = null;
    target.mobileNo = null;
    target.updateBtn = null;
  }
}
