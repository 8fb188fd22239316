/*
 * Assigns NewsDetailActivity's annotated view fields from its layout and clears them again,
 * matching the activity's @BindView fields one for one. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root it is given. unbind drops the
 * references and may run only once.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change surfaces at bind time rather than later.
    target.headline = Utils.findRequiredViewAsType(source, R.id.news_title_detail, "field 'headline'", TextView.class);
    target.blurb = Utils.findRequiredViewAsType(source, R.id.news_fullarticle_detail, "field 'blurb'", TextView.class);
    target.dates = Utils.findRequiredViewAsType(source, R.id.news_subtitle_dates, "field 'dates'", TextView.class);
    target.newImage = Utils.findRequiredViewAsType(source, R.id.news_detail_image, "field 'newImage'", ImageView.class);
    target.url_preview = Utils.findRequiredViewAsType(source, R.id.url_preview, "field 'url_preview'", LinearLayout.class);
    target.sourceImage = Utils.findRequiredViewAsType(source, R.id.sourceImage, "field 'sourceImage'", ImageView.class);
    target.sourceTitle = Utils.findRequiredViewAsType(source, R.id.sourceTitle, "field 'sourceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headline = null;
    target.blurb = null;
    target.dates = null;
    target.newImage = null;
    target.url_preview = null;
    target.sourceImage = null;
    target.sourceTitle = null;
  }
}
