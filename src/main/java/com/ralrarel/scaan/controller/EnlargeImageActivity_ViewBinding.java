/*
 * Binds EnlargeImageActivity's single ImageView by id, under the window's decor view by default or
 * under a given root. Binding throws if the view is missing or is not an ImageView. unbind nulls
 * the field, releases the activity reference, and throws if it is called a second time.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class EnlargeImageActivity_ViewBinding implements Unbinder {
    private EnlargeImageActivity target;

    @UiThread
    public EnlargeImageActivity_ViewBinding(EnlargeImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnlargeImageActivity_ViewBinding(EnlargeImageActivity target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.enlargeImageView, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnlargeImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the null check above and throw.
        this.target = null;

        target.image = null;
    }
}
