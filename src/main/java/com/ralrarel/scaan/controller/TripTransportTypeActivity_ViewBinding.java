/*
 * Binds TripTransportTypeActivity's six transport option layouts and its cancel button to fields,
 * and clears them on unbind. Lookups run under the given root view or, by default, the window's
 * decor view. Each lookup fails if an id is absent or the view is not of the expected type. unbind
 * nulls each field and throws IllegalStateException when called a second time.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class TripTransportTypeActivity_ViewBinding implements Unbinder {
  private TripTransportTypeActivity target;

  @UiThread
  public TripTransportTypeActivity_ViewBinding(TripTransportTypeActivity target) {
    // The decor view is the root of the whole window, so the content layout's ids are found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripTransportTypeActivity_ViewBinding(TripTransportTypeActivity target, View source) {
    this.target = target;

    target.bus = Utils.findRequiredViewAsType(source, R.id.bus, "field 'bus'", ConstraintLayout.class);
    target.train = Utils.findRequiredViewAsType(source, R.id.train, "field 'train'", ConstraintLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ConstraintLayout.class);
    target.airplane = Utils.findRequiredViewAsType(source, R.id.airplane, "field 'airplane'", ConstraintLayout.class);
    target.boat = Utils.findRequiredViewAsType(source, R.id.boat, "field 'boat'", ConstraintLayout.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", ConstraintLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripTransportTypeActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bus = null;
    target.train = null;
    target.none = null;
    target.airplane = null;
    target.boat = null;
    target.car = null;
    target.cancelBtn = null;
  }
}
