/*
 * Binds the four button fields of TripFragment by looking up each id in the given view and
 * checking its type, then clears them again on unbind. The binding holds its target until unbind,
 * and a second unbind throws IllegalStateException.
 */
package com.ralrarel.scaan.controller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.btnOneWay = Utils.findRequiredViewAsType(source, R.id.btn_one_way, "field 'btnOneWay'", AppCompatButton.class);
    target.btnRoundTrip = Utils.findRequiredViewAsType(source, R.id.btn_round_trip, "field 'btnRoundTrip'", AppCompatButton.class);
    target.btnMultipleStops = Utils.findRequiredViewAsType(source, R.id.btn_multiple_stops, "field 'btnMultipleStops'", AppCompatButton.class);
    target.btnMyRequests = Utils.findRequiredViewAsType(source, R.id.btn_my_requests, "field 'btnMyRequests'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast instead of nulling the fields
    // twice.
    this.target = null;

    target.btnOneWay = null;
    target.btnRoundTrip = null;
    target.btnMultipleStops = null;
    target.btnMyRequests = null;
  }
}
