/*
 * Binds PostReport's six annotated views from the fragment's inflated root, matching
 * ButterKnife.bind(this, rootView) in onCreateView. It clears them again when the fragment's
 * onDestroyView calls unbind.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PostReport_ViewBinding implements Unbinder {
  private PostReport target;

  @UiThread
  public PostReport_ViewBinding(PostReport target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the post_report layout or the view has another
    // type, so a mismatch is caught when the fragment's view is created.
    target.postTxtBox = Utils.findRequiredViewAsType(source, R.id.postText, "field 'postTxtBox'", EditText.class);
    target.postBtn = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'postBtn'", Button.class);
    target.launchCamera = Utils.findRequiredViewAsType(source, R.id.report_open_camera, "field 'launchCamera'", Button.class);
    target.reportImage = Utils.findRequiredViewAsType(source, R.id.report_image, "field 'reportImage'", ImageView.class);
    target.segmented5 = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented5'", SegmentedGroup.class);
    target.removeMedia = Utils.findRequiredViewAsType(source, R.id.report_remove_media, "field 'removeMedia'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReport target = this.target;
    // Unbind works only once, because target is set to null on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postTxtBox = null;
    target.postBtn = null;
    target.launchCamera = null;
    target.reportImage = null;
    target.segmented5 = null;
    target.removeMedia = null;
  }
}
