/*
 * Looks up the account-security screen's views by id and stores them in the activity's fields,
 * then clears those fields again in unbind. The one-argument constructor searches the whole
 * window, so it can only run after the activity's content view is set. Binding happens once per
 * instance, and unbind may run once: a second call throws.
 */
package com.oblatix.localmgt.accountsecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;

/** Binds the views of AccountSecurityActivity (written by hand in the generated form). */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as already cleared.
   */
  private AccountSecurityActivity target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The decor view is the window's root, so every id in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recentLoginLayout = Utils.findRequiredViewAsType(source, R.id.recent_login_layout, "field 'recentLoginLayout'", ViewGroup.class);
    target.userTerminalLayout = Utils.findRequiredViewAsType(source, R.id.user_terminal_layout, "field 'userTerminalLayout'", ViewGroup.class);
    target.terminalBindRetry = Utils.findRequiredViewAsType(source, R.id.terminal_bind_retry, "field 'terminalBindRetry'", TextView.class);
    target.terminalBindBtn = Utils.findRequiredViewAsType(source, R.id.terminal_bind_btn, "field 'terminalBindBtn'", Button.class);
    target.terminalBindPb = Utils.findRequiredViewAsType(source, R.id.terminal_bind_pb, "field 'terminalBindPb'", ProgressBar.class);
    // The fingerprint and delete-account views are bound like the rest, so the layout must contain
    // all ten ids or binding fails.
    target.mFingerprintLoginLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_layout, "field 'mFingerprintLoginLayout'", GroupLayout.class);
    target.mPermanentlyDeleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mPermanentlyDeleteLayout'", LinearLayout.class);
    target.mFingerprintLoginBtn = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_btn, "field 'mFingerprintLoginBtn'", Button.class);
    target.mFingerprintDesc = Utils.findRequiredViewAsType(source, R.id.fingerprint_desc, "field 'mFingerprintDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of quietly
    // nulling cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the activity's view fields are then nulled so it
    // no longer holds the views either.
    this.target = null;

    target.titleBar = null;
    target.recentLoginLayout = null;
    target.userTerminalLayout = null;
    target.terminalBindRetry = null;
    target.terminalBindBtn = null;
    target.terminalBindPb = null;
    target.mFingerprintLoginLayout = null;
    target.mPermanentlyDeleteLayout = null;
    target.mFingerprintLoginBtn = null;
    target.mFingerprintDesc = null;
  }
}
