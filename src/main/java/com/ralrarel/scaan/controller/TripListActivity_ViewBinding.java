/*
 * Binds the back button, list, panel and no-connection text of TripListActivity by id and type,
 * and loads the two trip leg status string arrays from resources. Unbinding nulls only the four
 * view fields and leaves the arrays in place; a second unbind throws IllegalStateException.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class TripListActivity_ViewBinding implements Unbinder {
  private TripListActivity target;

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target) {
    // The single-argument form searches the whole window through its decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'btnBack'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.listPanel = Utils.findRequiredViewAsType(source, R.id.list_panel, "field 'listPanel'", LinearLayout.class);
    target.noConnection = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'noConnection'", TextView.class);
    // The arrays come from the resources of the view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.modelLegStatus = res.getStringArray(R.array.trip_leg_status);
    target.statusTranslation = res.getStringArray(R.array.trip_leg_status_translation);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind throw rather than run again.
    this.target = null;

    target.btnBack = null;
    target.recycleView = null;
    target.listPanel = null;
    target.noConnection = null;
  }
}
