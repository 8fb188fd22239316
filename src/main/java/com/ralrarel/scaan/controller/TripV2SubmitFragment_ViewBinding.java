/*
 * Binds the views and the color that TripV2SubmitFragment declares with ButterKnife annotations,
 * and drops the view references again on unbind.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrarel.scaan.R;

public class TripV2SubmitFragment_ViewBinding implements Unbinder {
  private TripV2SubmitFragment target;

  @UiThread
  public TripV2SubmitFragment_ViewBinding(TripV2SubmitFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type, with the string
    // naming the field in the error when that fails; direct assignment works only because these
    // fragment fields are not private.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", AppCompatImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.statusLine1 = Utils.findRequiredViewAsType(source, R.id.status_text_1, "field 'statusLine1'", TextView.class);
    target.statusLine2 = Utils.findRequiredViewAsType(source, R.id.status_text_2, "field 'statusLine2'", TextView.class);
    target.statusMsg = Utils.findRequiredViewAsType(source, R.id.status_msg, "field 'statusMsg'", TextView.class);
    target.tap = Utils.findRequiredViewAsType(source, R.id.tap, "field 'tap'", RelativeLayout.class);
    target.tapPrompt = Utils.findRequiredViewAsType(source, R.id.tap_prompt, "field 'tapPrompt'", TextView.class);
    Context context = source.getContext();
    // Resolved once from the view's context when binding.
    target.errorColor = ContextCompat.getColor(context, R.color.red_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripV2SubmitFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // errorColor is an int and keeps its value after unbind.
    target.backBtn = null;
    target.animationView = null;
    target.statusLine1 = null;
    target.statusLine2 = null;
    target.statusMsg = null;
    target.tap = null;
    target.tapPrompt = null;
  }
}
