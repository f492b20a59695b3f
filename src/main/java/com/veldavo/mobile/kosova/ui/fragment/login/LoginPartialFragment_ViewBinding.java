/*
 * Connects LoginPartialFragment's view fields and click handlers to the inflated layout, and
 * undoes that link. The constructor looks up each view by id and casts it to its field's type. For
 * the four buttons it also installs a debouncing listener that forwards to the matching handler,
 * and it keeps those views so unbind can detach the listeners. unbind nulls the fields, removes
 * the listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class LoginPartialFragment_ViewBinding<T extends LoginPartialFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * These four references are kept apart from the target's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewBtnForgot;

  private View viewBtnLogin;

  private View viewBtnNewUser;

  private View viewBtnChange;

  public LoginPartialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted description
    // naming the field in the message.
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", RelativeLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", RelativeLayout.class);
    target.txtLastLogin = Utils.findRequiredViewAsType(source, R.id.txtLastLogin, "field 'txtLastLogin'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TEBTextInputLayout.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TEBTextInputLayout.class);
    target.btnRememberMe = Utils.findRequiredViewAsType(source, R.id.btnRememberMe, "field 'btnRememberMe'", CheckBox.class);
    // Each button is looked up once as a plain View, then cast, so the field and the listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.btnForgot, "field 'btnForgot' and method 'onForgotClick'");
    target.btnForgot = Utils.castView(view, R.id.btnForgot, "field 'btnForgot'", Button.class);
    viewBtnForgot = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap calls onForgotClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // The same debouncing applies here, which keeps a double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewUser, "field 'btnNewUser' and method 'onNewUserClick'");
    target.btnNewUser = Utils.castView(view, R.id.btnNewUser, "field 'btnNewUser'", Button.class);
    viewBtnNewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onChangeClick'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    // txtRemember has no click handler, so it needs only the typed lookup.
    target.txtRemember = Utils.findRequiredViewAsType(source, R.id.txtRemember, "field 'txtRemember'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLayout = null;
    target.inputLayout = null;
    target.txtLastLogin = null;
    target.txtUsername = null;
    target.txtPassword = null;
    target.btnRememberMe = null;
    target.btnForgot = null;
    target.btnLogin = null;
    target.btnNewUser = null;
    target.btnChange = null;
    target.txtRemember = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners.
    viewBtnForgot.setOnClickListener(null);
    viewBtnForgot = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnNewUser.setOnClickListener(null);
    viewBtnNewUser = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;

    this.target = null;
  }
}
