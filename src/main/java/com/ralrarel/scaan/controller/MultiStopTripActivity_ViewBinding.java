/*
 * Binds MultiStopTripActivity's view fields to the views with matching ids and fills its string
 * and string-array fields from resources, then nulls only the view fields on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. Each lookup through findRequiredViewAsType throws if the id is absent or
 * the view has another type, so a layout change that drops or retypes one of these ids fails at
 * bind time, not later when the field is used.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class MultiStopTripActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null marks the binding as spent.
   */
  private MultiStopTripActivity target;

  @UiThread
  public MultiStopTripActivity_ViewBinding(MultiStopTripActivity target) {
    // Uses the whole window as the search root, so ids are looked up across the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiStopTripActivity_ViewBinding(MultiStopTripActivity target, View source) {
    this.target = target;

    // Each line pairs a layout id with a field and its expected type; the quoted field name
    // appears only in the error message when the lookup fails.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
    target.btnFrom = Utils.findRequiredViewAsType(source, R.id.btn_from, "field 'btnFrom'", RelativeLayout.class);
    target.btnTo = Utils.findRequiredViewAsType(source, R.id.btn_to, "field 'btnTo'", RelativeLayout.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'destination'", TextView.class);
    // These four are typed as TextView despite the btn prefix; a Button in the layout would still
    // pass, since Button extends TextView.
    target.btnOutDate = Utils.findRequiredViewAsType(source, R.id.txt_out_date, "field 'btnOutDate'", TextView.class);
    target.btnOutTime = Utils.findRequiredViewAsType(source, R.id.txt_out_time, "field 'btnOutTime'", TextView.class);
    target.btnInDate = Utils.findRequiredViewAsType(source, R.id.txt_in_date, "field 'btnInDate'", TextView.class);
    target.btnInTime = Utils.findRequiredViewAsType(source, R.id.txt_in_time, "field 'btnInTime'", TextView.class);
    target.transportRefPanel = Utils.findRequiredViewAsType(source, R.id.transport_ref_panel, "field 'transportRefPanel'", LinearLayout.class);
    target.transportAddDetailPanel = Utils.findRequiredViewAsType(source, R.id.transport_add_detail_panel, "field 'transportAddDetailPanel'", LinearLayout.class);
    target.transportationType = Utils.findRequiredViewAsType(source, R.id.transportation_type, "field 'transportationType'", Spinner.class);
    target.transportationTypePrompt = Utils.findRequiredViewAsType(source, R.id.transportation_type_prompt, "field 'transportationTypePrompt'", TextView.class);
    target.transportationDetailLbl = Utils.findRequiredViewAsType(source, R.id.transportation_detail_lbl, "field 'transportationDetailLbl'", TextView.class);
    target.transportationNum = Utils.findRequiredViewAsType(source, R.id.num_detail, "field 'transportationNum'", EditText.class);
    target.transportationDetail = Utils.findRequiredViewAsType(source, R.id.additional_detail, "field 'transportationDetail'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    // Must be a SwitchCompat in the layout; a plain Switch fails the type check.
    target.official = Utils.findRequiredViewAsType(source, R.id.official, "field 'official'", SwitchCompat.class);
    target.unofficialWarning = Utils.findRequiredViewAsType(source, R.id.unofficial_warning, "field 'unofficialWarning'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.tripRemarks = Utils.findRequiredViewAsType(source, R.id.trip_remarks, "field 'tripRemarks'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnAddLeg = Utils.findRequiredViewAsType(source, R.id.btn_add_leg, "field 'btnAddLeg'", Button.class);
    target.remarksPanel = Utils.findRequiredViewAsType(source, R.id.remarks_panel, "field 'remarksPanel'", ScrollView.class);
    target.travelLegPanel = Utils.findRequiredViewAsType(source, R.id.travelLeg_panel, "field 'travelLegPanel'", ScrollView.class);

    // Strings come from the root view's context, so that context's locale and configuration decide
    // which resource variants are loaded.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.transportationTypes = res.getStringArray(R.array.transportation_types);
    target.transportationDetailsTypes = res.getStringArray(R.array.transportation_details_types);
    target.transportationModelTypes = res.getStringArray(R.array.transportation_model_types);
    target.titleTxt = res.getString(R.string.activity_title_multi_stop_trip);
    target.problemTitle = res.getString(R.string.dialog_title_problem);
    target.unavailableOnUNDSS = res.getString(R.string.txt_unavailable_on_undss);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiStopTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the strings and arrays set in the constructor stay on the
    // activity after unbind.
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
    target.tripRemarks = null;
    target.title = null;
    target.btnSubmit = null;
    target.btnNext = null;
    target.btnAddLeg = null;
    target.remarksPanel = null;
    target.travelLegPanel = null;
  }
}
