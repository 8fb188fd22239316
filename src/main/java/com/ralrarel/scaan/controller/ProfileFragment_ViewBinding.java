/*
 * Links each bound field of a ProfileFragment to its view in the inflated layout, finding each one
 * by id and class, and clears all of them again on unbind.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException naming the field if the id is missing or the view
    // has a different class.
    target.userTokenReveal = Utils.findRequiredViewAsType(source, R.id.link_token, "field 'userTokenReveal'", TextView.class);
    target.forename = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'forename'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.profile_surname, "field 'surname'", EditText.class);
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.profile_contact_number, "field 'contactNo'", EditText.class);
    target.smsPrompt = Utils.findRequiredViewAsType(source, R.id.sms_prompt, "field 'smsPrompt'", TextView.class);
    target.workNo = Utils.findRequiredViewAsType(source, R.id.profile_work_number, "field 'workNo'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.profile_mobile_number, "field 'mobileNo'", EditText.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'updateBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, and setUpDisplay detects this through
    // forename.
    target.userTokenReveal = null;
    target.forename = null;
    target.surname = null;
    target.contactNo = null;
    target.smsPrompt = null;
    target.workNo = null;
    target.mobileNo = null;
    target.updateBtn = null;
  }
}
