/*
 * Binds MainActivity's seven annotated view fields to views found by id under a source view, by
 * default the window's decor view, and sets them back to null on unbind. findRequiredViewAsType
 * fails when an id is missing or has the wrong type, naming the field in its message.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerList'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.scaanLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'scaanLogo'", ImageView.class);
    target.socketConnectionIcon = Utils.findRequiredViewAsType(source, R.id.connection_icon, "field 'socketConnectionIcon'", ImageView.class);
    target.buildFlag = Utils.findRequiredViewAsType(source, R.id.build_flag, "field 'buildFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.toolbar = null;
    target.title = null;
    target.scaanLogo = null;
    target.socketConnectionIcon = null;
    target.buildFlag = null;
  }
}
