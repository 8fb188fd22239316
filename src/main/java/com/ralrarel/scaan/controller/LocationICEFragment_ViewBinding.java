/*
 * Connects twelve view fields of LocationICEFragment to views found by id under a root view, and
 * sets the same twelve fields back to null on unbind so the fragment keeps no view references
 * after release. The target reference doubles as the bound flag: it is set in the constructor and
 * cleared by the first unbind.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class LocationICEFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private LocationICEFragment target;

  @UiThread
  public LocationICEFragment_ViewBinding(LocationICEFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails, and the quoted
    // field name is used to describe the failure.
    target.iceBtn = Utils.findRequiredViewAsType(source, R.id.iceBtn, "field 'iceBtn'", Button.class);
    // The field name and the layout id differ here: notIceBtn is bound to iceBtnNotOk.
    target.notIceBtn = Utils.findRequiredViewAsType(source, R.id.iceBtnNotOk, "field 'notIceBtn'", Button.class);
    target.trackingSwitch = Utils.findRequiredViewAsType(source, R.id.trackingSwitch, "field 'trackingSwitch'", SwitchCompat.class);
    target.iceStatusLblOK = Utils.findRequiredViewAsType(source, R.id.iceStatusLblOK, "field 'iceStatusLblOK'", TextView.class);
    target.iceStatusLblNOTOK = Utils.findRequiredViewAsType(source, R.id.iceStatusLblNOTOK, "field 'iceStatusLblNOTOK'", TextView.class);
    target.trackingView = Utils.findRequiredViewAsType(source, R.id.tracking_view, "field 'trackingView'", RelativeLayout.class);
    target.missingProfile = Utils.findRequiredViewAsType(source, R.id.missing_profile, "field 'missingProfile'", RelativeLayout.class);
    // Bound as a TextView although it acts as a button, so the layout must declare it as a
    // TextView or a subclass of it.
    target.missingProfileBtn = Utils.findRequiredViewAsType(source, R.id.missing_profile_btn, "field 'missingProfileBtn'", TextView.class);
    target.criticalWarning = Utils.findRequiredViewAsType(source, R.id.critical_warning, "field 'criticalWarning'", RelativeLayout.class);
    target.warningPrompt = Utils.findRequiredViewAsType(source, R.id.warning_prompt, "field 'warningPrompt'", TextView.class);
    target.warningActionBtn = Utils.findRequiredViewAsType(source, R.id.warning_action_btn, "field 'warningActionBtn'", TextView.class);
    // Bound as a plain View with no class check, so any kind of view with the separator1 id is
    // accepted.
    target.trackingLine = Utils.findRequiredView(source, R.id.separator1, "field 'trackingLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationICEFragment target = this.target;
    // Calling unbind twice throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so later calls see the bindings as
    // already cleared.
    this.target = null;

    target.iceBtn = null;
    target.notIceBtn = null;
    target.trackingSwitch = null;
    target.iceStatusLblOK = null;
    target.iceStatusLblNOTOK = null;
    target.trackingView = null;
    target.missingProfile = null;
    target.missingProfileBtn = null;
    target.criticalWarning = null;
    target.warningPrompt = null;
    target.warningActionBtn = null;
    target.trackingLine = null;
  }
}
