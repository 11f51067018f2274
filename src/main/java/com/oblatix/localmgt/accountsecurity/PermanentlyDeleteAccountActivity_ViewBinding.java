/*
 * Finds the permanent-delete screen's title bar, info text and delete button by id and assigns
 * them to the activity's fields; unbind nulls them again. Binding from the decor view needs the
 * content view to be set first, and a second unbind throws.
 */
package com.oblatix.localmgt.accountsecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

/** Binds the views of PermanentlyDeleteAccountActivity (written by hand in the generated form). */
public class PermanentlyDeleteAccountActivity_ViewBinding implements Unbinder {
  private PermanentlyDeleteAccountActivity target;

  @UiThread
  public PermanentlyDeleteAccountActivity_ViewBinding(PermanentlyDeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermanentlyDeleteAccountActivity_ViewBinding(PermanentlyDeleteAccountActivity target, View source) {
    this.target = target;
    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mInfoTV = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTV'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermanentlyDeleteAccountActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mInfoTV = null;
    target.mDeleteBtn = null;
  }
}
