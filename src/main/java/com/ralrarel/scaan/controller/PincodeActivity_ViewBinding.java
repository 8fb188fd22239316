/*
 * Binds PincodeActivity's annotated fields. It looks up each view by id in a source view, resolves
 * the white color and five strings from that view's resources, and clears the view references on
 * unbind. ButterKnife.bind(activity) uses the one-argument constructor, which takes the window's
 * decor view as the source.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

import in.arjsna.passcodeview.PassCodeView;

public class PincodeActivity_ViewBinding implements Unbinder {
  private PincodeActivity target;

  @UiThread
  public PincodeActivity_ViewBinding(PincodeActivity target) {
    // The decor view is the root of the activity's whole window, so every view inflated by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PincodeActivity_ViewBinding(PincodeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so a mismatched layout
    // is caught at bind time rather than on first use.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.changeEmail = Utils.findRequiredViewAsType(source, R.id.change_email, "field 'changeEmail'", TextView.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.btn_passcode, "field 'continueBtn'", Button.class);
    target.resendPibBtn = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'resendPibBtn'", Button.class);
    target.passCodeView = Utils.findRequiredViewAsType(source, R.id.pass_code_view, "field 'passCodeView'", PassCodeView.class);
    target.pinCodeTxt = Utils.findRequiredViewAsType(source, R.id.pincode_label, "field 'pinCodeTxt'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and strings are read once here, and unbind does not clear them.
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.dialogTitle = res.getString(R.string.dialog_title_check_email);
    target.dialogMessage = res.getString(R.string.dialog_message_sent_pin_code);
    target.resending = res.getString(R.string.toast_resending);
    target.enterPinSent = res.getString(R.string.toast_enter_pin_sent);
    target.authenticatingDevice = res.getString(R.string.toast_authenticating_device);
  }

  @Override
  @CallSuper
  public void unbind() {
    PincodeActivity target = this.target;
    // Unbind works only once, because target is set to null on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.changeEmail = null;
    target.continueBtn = null;
    target.resendPibBtn = null;
    target.passCodeView = null;
    target.pinCodeTxt = null;
  }
}
