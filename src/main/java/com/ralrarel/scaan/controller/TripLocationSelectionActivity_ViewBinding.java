/*
 * Connects TripLocationSelectionActivity's annotated view fields to the views of its layout, and
 * clears them again. The one-argument constructor looks up the views under the activity's decor
 * view, and the two-argument one accepts any root. unbind nulls each field and refuses a second
 * call by throwing IllegalStateException.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class TripLocationSelectionActivity_ViewBinding implements Unbinder {
  private TripLocationSelectionActivity target;

  @UiThread
  public TripLocationSelectionActivity_ViewBinding(TripLocationSelectionActivity target) {
    // The decor view is the window's root, so every view in the content layout is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripLocationSelectionActivity_ViewBinding(TripLocationSelectionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view has another type;
    // the quoted field name identifies the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.locationLbl = Utils.findRequiredViewAsType(source, R.id.location_lbl, "field 'locationLbl'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.autoCompletion = Utils.findRequiredViewAsType(source, R.id.auto_completion, "field 'autoCompletion'", LinearLayout.class);
    target.recycleFrequent = Utils.findRequiredViewAsType(source, R.id.recycle_frequent, "field 'recycleFrequent'", RecyclerView.class);
    target.recentLocations = Utils.findRequiredViewAsType(source, R.id.recent_locations, "field 'recentLocations'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripLocationSelectionActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.city = null;
    target.locationLbl = null;
    target.recycleView = null;
    target.autoCompletion = null;
    target.recycleFrequent = null;
    target.recentLocations = null;
  }
}
