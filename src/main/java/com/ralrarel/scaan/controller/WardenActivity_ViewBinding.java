/*
 * Fills and later clears the view fields of WardenActivity for ButterKnife.bind. The constructor
 * looks up each id in the given root view and casts it to the field's type, and unbind sets every
 * one of those fields back to null.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class WardenActivity_ViewBinding implements Unbinder {
  private WardenActivity target;

  @UiThread
  public WardenActivity_ViewBinding(WardenActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WardenActivity_ViewBinding(WardenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or holds a view of another
    // type; the quoted field name appears in that error.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.lbl_ok, "field 'ok'", TextView.class);
    target.notOk = Utils.findRequiredViewAsType(source, R.id.lbl_not_ok, "field 'notOk'", TextView.class);
    target.eventDetail = Utils.findRequiredViewAsType(source, R.id.event_details, "field 'eventDetail'", TextView.class);
    target.event_reason = Utils.findRequiredViewAsType(source, R.id.event_reason, "field 'event_reason'", TextView.class);
    target.tdyDetail = Utils.findRequiredViewAsType(source, R.id.tdy_detail, "field 'tdyDetail'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okBtn'", Button.class);
    target.notOkBtn = Utils.findRequiredViewAsType(source, R.id.btn_not_ok, "field 'notOkBtn'", Button.class);
    target.shareLocation = Utils.findRequiredViewAsType(source, R.id.switch_provide_location, "field 'shareLocation'", SwitchCompat.class);
    target.enableGps = Utils.findRequiredViewAsType(source, R.id.switch_enable_gps, "field 'enableGps'", SwitchCompat.class);
    target.shareLocationPanel = Utils.findRequiredViewAsType(source, R.id.share_location_panel, "field 'shareLocationPanel'", LinearLayout.class);
    target.gpsPanel = Utils.findRequiredViewAsType(source, R.id.gps_panel, "field 'gpsPanel'", LinearLayout.class);
    target.locationDescriptionPanel = Utils.findRequiredViewAsType(source, R.id.location_detail_panel, "field 'locationDescriptionPanel'", LinearLayout.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
    target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
  }

  /**
   * Can succeed only once: the first call clears target, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WardenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.location = null;
    target.ok = null;
    target.notOk = null;
    target.eventDetail = null;
    target.event_reason = null;
    target.tdyDetail = null;
    target.okBtn = null;
    target.notOkBtn = null;
    target.shareLocation = null;
    target.enableGps = null;
    target.shareLocationPanel = null;
    target.gpsPanel = null;
    target.locationDescriptionPanel = null;
    target.tick = null;
    target.cross = null;
  }
}
