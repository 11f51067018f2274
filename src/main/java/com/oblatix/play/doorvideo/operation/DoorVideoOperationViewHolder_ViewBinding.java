/*
 * Binds the call-operation holder's status texts, answer layout and mask, and the silent, answer
 * and hang-up buttons, each routed to the holder's one onClick, which must tell them apart by the
 * view it receives. Views are looked up by id in the given source and cast to their declared
 * types, failing immediately if any is absent. unbind releases everything and may run only once.
 */
package com.oblatix.play.doorvideo.operation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public final class DoorVideoOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind uses it as its already-cleared guard.
   */
  private DoorVideoOperationViewHolder target;

  /**
   * Private references to the clickable views survive the nulling of the holder's fields, so
   * unbind can still remove their listeners.
   */
  private View silentView;

  private View answerView;

  private View hangUpView;

  @UiThread
  public DoorVideoOperationViewHolder_ViewBinding(final DoorVideoOperationViewHolder target,
      View source) {
    this.target = target;

    // Reused for each clickable view so the same instance is both cast into the field and given a
    // listener.
    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'status'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.call_desc, "field 'desc'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_fl, "field 'answerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.silent, "field 'silent' and method 'onClick'");
    target.silent = Utils.castView(view, R.id.silent, "field 'silent'", ImageView.class);
    silentView = view;
    // Each listener forwards the clicked view itself, so one onClick handles silent, answer and
    // hang-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer, "field 'answer' and method 'onClick'");
    target.answer = Utils.castView(view, R.id.answer, "field 'answer'", ImageView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // answerMask is bound but, unlike answer, gets no listener.
    target.answerMask = Utils.findRequiredViewAsType(source, R.id.answer_mask, "field 'answerMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hang_up, "field 'hangUp' and method 'onClick'");
    target.hangUp = Utils.castView(view, R.id.hang_up, "field 'hangUp'", ImageView.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerDesc = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerDesc'", TextView.class);
    target.hangUpDesc = Utils.findRequiredViewAsType(source, R.id.hang_up_tv, "field 'hangUpDesc'", TextView.class);
  }

  @Override
  public final void unbind() {
    DoorVideoOperationViewHolder target = this.target;
    // Guards against a double release: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.desc = null;
    target.deviceName = null;
    target.answerLayout = null;
    target.silent = null;
    target.answer = null;
    target.answerMask = null;
    target.hangUp = null;
    target.answerDesc = null;
    target.hangUpDesc = null;

    // This runs after the holder fields are nulled, which works because these private copies were
    // kept. Clearing the listeners removes the views' captured reference to target.
    silentView.setOnClickListener(null);
    silentView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
