/*
 * Fills LegalBlurb's terms field with the HtmlTextView found under a given root view, and clears
 * it on unbind; a second unbind throws IllegalStateException because the first one drops the
 * target.
 */
package com.ralrarel.scaan.controller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LegalBlurb_ViewBinding implements Unbinder {
  private LegalBlurb target;

  @UiThread
  public LegalBlurb_ViewBinding(LegalBlurb target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or its view is not an HtmlTextView.
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms_conditions, "field 'terms'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalBlurb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;
  }
}
