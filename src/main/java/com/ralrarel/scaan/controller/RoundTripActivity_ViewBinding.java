/*
 * Connects RoundTripActivity's fields to the views in its window and loads three string arrays
 * from resources for it. Most view fields come in matching "out" and "in" groups: dates and times,
 * a reference panel, an additional detail panel, a type spinner with its prompt and label, and
 * number and detail inputs. Contact fields, purpose, remarks, the official switch and the submit
 * controls sit alongside them. unbind clears the view fields and detaches this object from the
 * activity, so it can run only once.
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

public class RoundTripActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the bindings as cleared.
   */
  private RoundTripActivity target;

  /**
   * This form searches the whole window from its decor view, so the activity's content view must
   * already be set, or the required lookups throw.
   */
  @UiThread
  public RoundTripActivity_ViewBinding(RoundTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form searches under any root view passed in, and the single-argument constructor
   * delegates here.
   */
  @UiThread
  public RoundTripActivity_ViewBinding(RoundTripActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and that class; a missing or mismatched view throws
    // IllegalStateException naming the field, and the fields after it are left unset.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
    // The from and to selectors are bound as RelativeLayouts, while departure and destination are
    // the TextViews that show the chosen values.
    target.btnFrom = Utils.findRequiredViewAsType(source, R.id.btn_from, "field 'btnFrom'", RelativeLayout.class);
    target.btnTo = Utils.findRequiredViewAsType(source, R.id.btn_to, "field 'btnTo'", RelativeLayout.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'destination'", TextView.class);
    target.btnOutDepartDate = Utils.findRequiredViewAsType(source, R.id.txt_out_depart_date, "field 'btnOutDepartDate'", TextView.class);
    target.btnOutDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_out_depart_time, "field 'btnOutDepartTime'", TextView.class);
    target.btnOutArriveDate = Utils.findRequiredViewAsType(source, R.id.txt_out_arrive_date, "field 'btnOutArriveDate'", TextView.class);
    target.btnOutArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_out_arrive_time, "field 'btnOutArriveTime'", TextView.class);
    // These two LinearLayout panels are bound as containers, separately from the inputs they hold.
    target.transportOutRefPanel = Utils.findRequiredViewAsType(source, R.id.transport_out_ref_panel, "field 'transportOutRefPanel'", LinearLayout.class);
    target.transportOutAddDetailPanel = Utils.findRequiredViewAsType(source, R.id.transport_out_add_detail_panel, "field 'transportOutAddDetailPanel'", LinearLayout.class);
    // The out group's type spinner comes with its own prompt and detail label TextViews, mirrored
    // below by the in group.
    target.transportationOutType = Utils.findRequiredViewAsType(source, R.id.transportation_out_type, "field 'transportationOutType'", Spinner.class);
    target.transportationOutTypePrompt = Utils.findRequiredViewAsType(source, R.id.transportation_out_type_prompt, "field 'transportationOutTypePrompt'", TextView.class);
    target.transportationOutDetailLbl = Utils.findRequiredViewAsType(source, R.id.transportation_out_detail_lbl, "field 'transportationOutDetailLbl'", TextView.class);
    target.outTransportationNum = Utils.findRequiredViewAsType(source, R.id.out_num_detail, "field 'outTransportationNum'", EditText.class);
    target.outTransportationDetail = Utils.findRequiredViewAsType(source, R.id.out_additional_detail, "field 'outTransportationDetail'", EditText.class);
    // The four contact inputs sit between the out and in groups and are all EditTexts.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // The in group uses the same layout ids as the out group, with "in" in place of "out", and the
    // same view classes.
    target.btnInDepartDate = Utils.findRequiredViewAsType(source, R.id.txt_in_depart_date, "field 'btnInDepartDate'", TextView.class);
    target.btnInDepartTime = Utils.findRequiredViewAsType(source, R.id.txt_in_depart_time, "field 'btnInDepartTime'", TextView.class);
    target.btnInArriveDate = Utils.findRequiredViewAsType(source, R.id.txt_in_arrive_date, "field 'btnInArriveDate'", TextView.class);
    target.btnInArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_in_arrive_time, "field 'btnInArriveTime'", TextView.class);
    target.transportInRefPanel = Utils.findRequiredViewAsType(source, R.id.transport_in_ref_panel, "field 'transportInRefPanel'", LinearLayout.class);
    target.transportInAddDetailPanel = Utils.findRequiredViewAsType(source, R.id.transport_in_add_detail_panel, "field 'transportInAddDetailPanel'", LinearLayout.class);
    target.transportationInType = Utils.findRequiredViewAsType(source, R.id.transportation_in_type, "field 'transportationInType'", Spinner.class);
    target.transportationInTypePrompt = Utils.findRequiredViewAsType(source, R.id.transportation_in_type_prompt, "field 'transportationInTypePrompt'", TextView.class);
    target.transportationInDetailLbl = Utils.findRequiredViewAsType(source, R.id.transportation_in_detail_lbl, "field 'transportationInDetailLbl'", TextView.class);
    target.inTransportationNum = Utils.findRequiredViewAsType(source, R.id.in_num_detail, "field 'inTransportationNum'", EditText.class);
    target.inTransportationDetail = Utils.findRequiredViewAsType(source, R.id.in_additional_detail, "field 'inTransportationDetail'", EditText.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    // The official switch is bound as a SwitchCompat, next to the unofficial warning text.
    target.official = Utils.findRequiredViewAsType(source, R.id.official, "field 'official'", SwitchCompat.class);
    target.unofficialWarning = Utils.findRequiredViewAsType(source, R.id.unofficial_warning, "field 'unofficialWarning'", TextView.class);
    // A ProgressBar is bound under the name spinner; it is separate from the two Spinner type
    // selectors.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);

    // The arrays are resolved through the source view's Context, so they come from the same
    // resources as the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.transportationTypes = res.getStringArray(R.array.transportation_types);
    target.transportationDetailsTypes = res.getStringArray(R.array.transportation_details_types);
    target.transportationModelTypes = res.getStringArray(R.array.transportation_model_types);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundTripActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here; the three string arrays set in the constructor remain on
    // the activity.
    target.btnBack = null;
    target.btnFrom = null;
    target.btnTo = null;
    target.departure = null;
    target.destination = null;
    target.btnOutDepartDate = null;
    target.btnOutDepartTime = null;
    target.btnOutArriveDate = null;
    target.btnOutArriveTime = null;
    target.transportOutRefPanel = null;
    target.transportOutAddDetailPanel = null;
    target.transportationOutType = null;
    target.transportationOutTypePrompt = null;
    target.transportationOutDetailLbl = null;
    target.outTransportationNum = null;
    target.outTransportationDetail = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.email = null;
    target.btnInDepartDate = null;
    target.btnInDepartTime = null;
    target.btnInArriveDate = null;
    target.btnInArriveTime = null;
    target.transportInRefPanel = null;
    target.transportInAddDetailPanel = null;
    target.transportationInType = null;
    target.transportationInTypePrompt = null;
    target.transportationInDetailLbl = null;
    target.inTransportationNum = null;
    target.inTransportationDetail = null;
    target.purpose = null;
    target.remarks = null;
    target.official = null;
    target.unofficialWarning = null;
    target.spinner = null;
    target.btnSubmit = null;
  }
}
