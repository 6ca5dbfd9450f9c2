/*
 * Binds the login screen's views from an inflated source view into LoginActivity's fields and
 * sends clicks from five of them to the activity's single onViewClicked method. The constructor
 * fetches each view with findRequiredView, which throws if the layout lacks that id, so it must
 * run after the layout is set. Each view that gets a click listener is also kept in a field here,
 * because the submit button and the QR code link have no field on the activity. unbind undoes all
 * of it: it nulls the activity fields, removes each listener and drops the held views, and a
 * second call throws IllegalStateException.
 */
package com.valtavo.kbvpn.view.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Held only so unbind can remove its click listener; the same goes for the other view fields
   * below.
   */
  public View rememberMeView;

  public View signupAccountView;

  public View forgetPasswordView;

  public View buttonView;

  public View loginWithQrCodeView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.cb_remember_me, "field 'cbRememberMe' and method 'onViewClicked'");
    target.cbRememberMe = Utils.castView(view, R.id.cb_remember_me, "field 'cbRememberMe'", CheckBox.class);
    rememberMeView = view;
    // The debouncing listener ignores further clicks until the main thread has run a reset posted
    // after the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this one method, passing the clicked view.
        target.onViewClicked(v);
      }
    });
    target.llLoginParent = Utils.findRequiredViewAsType(source, R.id.ll_login_parent, "field 'llLoginParent'", LinearLayout.class);
    target.serverListSP = Utils.findRequiredViewAsType(source, R.id.sp_server_list, "field 'serverListSP'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ll_signup_account, "field 'll_signup_account' and method 'onViewClicked'");
    target.ll_signup_account = Utils.castView(view, R.id.ll_signup_account, "field 'll_signup_account'", LinearLayout.class);
    signupAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClicked'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_serverurl = Utils.findRequiredViewAsType(source, R.id.et_serverurl, "field 'et_serverurl'", EditText.class);
    target.eyepass = Utils.findRequiredViewAsType(source, R.id.eyeicon, "field 'eyepass'", ImageView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_qr_code, "method 'onViewClicked'");
    loginWithQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind stops at the check above.
    this.target = null;

    target.cbRememberMe = null;
    target.llLoginParent = null;
    target.serverListSP = null;
    target.ll_signup_account = null;
    target.tv_forget_password = null;
    target.et_serverurl = null;
    target.eyepass = null;
    target.llQrcode = null;

    // Removing the listeners means a late click can no longer call into an activity whose fields
    // are now null.
    rememberMeView.setOnClickListener(null);
    rememberMeView = null;
    signupAccountView.setOnClickListener(null);
    signupAccountView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    loginWithQrCodeView.setOnClickListener(null);
    loginWithQrCodeView = null;
  }
}
