/*
 * Fills TripOneWayActivity's fields with the views of its trip form and with two string arrays,
 * and clears the views on unbind. The constructor resolves each field by id under a root view,
 * which defaults to the decor view of the activity's window. It then reads transportation_types
 * and transportation_details_types from the resources of that root's context. unbind nulls the
 * view fields but leaves the two arrays set, and a second call throws IllegalStateException.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class TripOneWayActivity_ViewBinding implements Unbinder {
  private TripOneWayActivity target;

  @UiThread
  public TripOneWayActivity_ViewBinding(TripOneWayActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripOneWayActivity_ViewBinding(TripOneWayActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has another type, and the
    // error names the field; every id below must therefore exist in the one layout.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
    target.btnFrom = Utils.findRequiredViewAsType(source, R.id.btn_from, "field 'btnFrom'", RelativeLayout.class);
    target.btnTo = Utils.findRequiredViewAsType(source, R.id.btn_to, "field 'btnTo'", RelativeLayout.class);
    // The from and to labels are txt_from and txt_to, while their tap targets are the separate
    // btn_from and btn_to layouts.
    target.departure = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'destination'", TextView.class);
    // Outbound and inbound dates and times are four separate TextViews, although their fields
    // carry btn names.
    target.btnOutDate = Utils.findRequiredViewAsType(source, R.id.txt_out_date, "field 'btnOutDate'", TextView.class);
    target.btnOutTime = Utils.findRequiredViewAsType(source, R.id.txt_out_time, "field 'btnOutTime'", TextView.class);
    target.btnInDate = Utils.findRequiredViewAsType(source, R.id.txt_in_date, "field 'btnInDate'", TextView.class);
    target.btnInTime = Utils.findRequiredViewAsType(source, R.id.txt_in_time, "field 'btnInTime'", TextView.class);
    target.transportRefPanel = Utils.findRequiredViewAsType(source, R.id.transport_ref_panel, "field 'transportRefPanel'", LinearLayout.class);
    target.transportAddDetailPanel = Utils.findRequiredViewAsType(source, R.id.transport_add_detail_panel, "field 'transportAddDetailPanel'", LinearLayout.class);
    target.transportationType = Utils.findRequiredViewAsType(source, R.id.transportation_type, "field 'transportationType'", Spinner.class);
    target.transportationTypePrompt = Utils.findRequiredViewAsType(source, R.id.transportation_type_prompt, "field 'transportationTypePrompt'", TextView.class);
    target.transportationDetailLbl = Utils.findRequiredViewAsType(source, R.id.transportation_detail_lbl, "field 'transportationDetailLbl'", TextView.class);
    // transportationNum binds num_detail and transportationDetail binds additional_detail, so
    // these field names differ from their ids.
    target.transportationNum = Utils.findRequiredViewAsType(source, R.id.num_detail, "field 'transportationNum'", EditText.class);
    target.transportationDetail = Utils.findRequiredViewAsType(source, R.id.additional_detail, "field 'transportationDetail'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.official = Utils.findRequiredViewAsType(source, R.id.official, "field 'official'", SwitchCompat.class);
    target.unofficialWarning = Utils.findRequiredViewAsType(source, R.id.unofficial_warning, "field 'unofficialWarning'", TextView.class);
    // spinner is a ProgressBar, not a Spinner; the transport picker is transportationType.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);

    // Resources come from the root view's context, which for the one-argument constructor is the
    // activity's window.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays are loaded once here, and unbind does not clear them.
    target.transportationTypes = res.getStringArray(R.array.transportation_types);
    target.transportationDetailsTypes = res.getStringArray(R.array.transportation_details_types);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripOneWayActivity target = this.target;
    // A null target means this binding was already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnFrom = null;
    target.btnTo = null;
    target.departure = null;
    target.destination = null;
    target.btnOutDate = null;
    target.btnOutTime = null;
    target.btnInDate = null;
    target.btnInTime = null;
    target.transportRefPanel = null;
    target.transportAddDetailPanel = null;
    target.transportationType = null;
    target.transportationTypePrompt = null;
    target.transportationDetailLbl = null;
    target.transportationNum = null;
    target.transportationDetail = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.email = null;
    target.purpose = null;
    target.remarks = null;
    target.official = null;
    target.unofficialWarning = null;
    target.spinner = null;
    target.btnSubmit = null;
  }
}
