/*
 * Wires LoginOrganisationActivity's views and three strings when the activity calls
 * ButterKnife.bind, and clears the view fields again on unbind. The one-argument constructor binds
 * against the window's decor view, so setContentView must already have run. The two-argument
 * constructor finds each view by id under the given source view and reads the strings from that
 * view's resources.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class LoginOrganisationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind is detected.
   */
  private LoginOrganisationActivity target;

  @UiThread
  public LoginOrganisationActivity_ViewBinding(LoginOrganisationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOrganisationActivity_ViewBinding(
      LoginOrganisationActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or the view is not of the named
    // class; the quoted field name labels that failure.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.changeEmail = Utils.findRequiredViewAsType(source, R.id.change_email, "field 'changeEmail'", TextView.class);
    target.organisation = Utils.findRequiredViewAsType(source, R.id.organisation, "field 'organisation'", EditText.class);
    target.domainError = Utils.findRequiredViewAsType(source, R.id.domain_error, "field 'domainError'", LinearLayoutCompat.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsg'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);

    // The strings come from the resources of the source view's context, so they follow that
    // context's locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.unsupportedOrganisation = res.getString(R.string.login_org_error_prompt);
    target.invalidEmail = res.getString(R.string.txt_not_permitted_email_org);
    target.invalidEmailTitle = res.getString(R.string.login_org_error_email_dialog_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOrganisationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven view fields are cleared; the three string fields keep their values after
    // unbind.
    target.email = null;
    target.changeEmail = null;
    target.organisation = null;
    target.domainError = null;
    target.errorMsg = null;
    target.nextBtn = null;
    target.help = null;
  }
}
