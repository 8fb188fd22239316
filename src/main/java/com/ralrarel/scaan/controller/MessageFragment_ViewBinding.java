/*
 * Binds MessageFragment's three view fields to the views with matching ids under the given root
 * and nulls them on unbind. findRequiredViewAsType throws if an id is missing or the view has
 * another type, so layout changes to these ids fail at bind time.
 */
package com.ralrarel.scaan.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarel.scaan.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_chat, "field 'mListView'", RecyclerView.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mButtonSend'", Button.class);
    target.mEditTextMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEditTextMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mButtonSend = null;
    target.mEditTextMessage = null;
  }
}
