/*
 * Binds the help activity's two message text views to its fields and sends clicks on the close
 * image to its onClick, through a listener that drops rapid repeat clicks. The close view is held
 * separately so unbind can remove its listener; unbind clears the fields and throws if it is
 * called a second time.
 */
package com.oblatix.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;

public class TimeRollerHelpActivity_ViewBinding implements Unbinder {
  private TimeRollerHelpActivity target;

  private View closeIvView;

  @UiThread
  public TimeRollerHelpActivity_ViewBinding(TimeRollerHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeRollerHelpActivity_ViewBinding(final TimeRollerHelpActivity target, View source) {
    this.target = target;

    View view;
    target.sdCardMessage = Utils.findRequiredViewAsType(source, R.id.sd_card_message, "field 'sdCardMessage'", TextView.class);
    target.cloudHelpMessage = Utils.findRequiredViewAsType(source, R.id.cloud_help_message, "field 'cloudHelpMessage'", TextView.class);
    // This view fills no field and only carries the click handler, so it is found without a type
    // cast.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRollerHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdCardMessage = null;
    target.cloudHelpMessage = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
