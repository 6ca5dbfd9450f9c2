/*
 * Binds VPNProtocolsActivity's views and click handlers to its layout, the way ButterKnife.bind
 * does for it. The constructor looks up each required view from the root, assigns it to the
 * activity's field, and sends clicks on the three protocol rows and both back controls to
 * activity.onclick. It keeps references to the clicked views so that unbind can detach their
 * listeners and clear every field it set.
 */
package com.valtavo.kbvpn.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

public class VPNProtocolsActivity_ViewBinding implements Unbinder {
  public VPNProtocolsActivity target;

  public View automaticClickView;

  public View openVPNClickView;

  public View ikev2ClickView;

  public View backpessClickView;

  public View backClickView;

  /**
   * Each Utils lookup fails with an exception when the id is missing or has the wrong type; the
   * description strings only name the field or method in that error.
   */
  public VPNProtocolsActivity_ViewBinding(final VPNProtocolsActivity activity, View view) {
    this.target = activity;

    activity.automaticIV = Utils.findRequiredViewAsType(view, R.id.iv_automatic, "field 'automaticIV'", ImageView.class);
    activity.openVPNIV = Utils.findRequiredViewAsType(view, R.id.iv_open_vpn, "field 'openVPNIV'", ImageView.class);
    activity.iKeyv2 = Utils.findRequiredViewAsType(view, R.id.iv_ikev2, "field 'iKeyv2'", ImageView.class);
    activity.automaticDetailsTV = Utils.findRequiredViewAsType(view, R.id.tv_automatic_detail, "field 'automaticDetailsTV'", TextView.class);
    activity.openVPNDetailsTV = Utils.findRequiredViewAsType(view, R.id.tv_open_vpn_details, "field 'openVPNDetailsTV'", TextView.class);
    activity.ikeyV2TV = Utils.findRequiredViewAsType(view, R.id.tv_ikeyv2_details, "field 'ikeyV2TV'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View automaticView = Utils.findRequiredView(view, R.id.rl_automatic, "field 'rl_automatic' and method 'onclick'");
    activity.rl_automatic = Utils.castView(automaticView, R.id.rl_automatic, "field 'rl_automatic'", RelativeLayout.class);
    automaticClickView = automaticView;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run onclick
    // twice.
    automaticView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onclick(p0);
      }
    });

    View openVPNView = Utils.findRequiredView(view, R.id.rl_open_vpn, "field 'rl_open_vpn' and method 'onclick'");
    activity.rl_open_vpn = Utils.castView(openVPNView, R.id.rl_open_vpn, "field 'rl_open_vpn'", RelativeLayout.class);
    openVPNClickView = openVPNView;
    openVPNView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onclick(p0);
      }
    });

    View ikev2View = Utils.findRequiredView(view, R.id.rl_ikev2, "field 'rl_ikev2' and method 'onclick'");
    activity.rl_ikev2 = Utils.castView(ikev2View, R.id.rl_ikev2, "field 'rl_ikev2'", RelativeLayout.class);
    ikev2ClickView = ikev2View;
    ikev2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onclick(p0);
      }
    });

    View backpessView = Utils.findRequiredView(view, R.id.rl_backpess, "field 'rl_backpess' and method 'onclick'");
    activity.rl_backpess = Utils.castView(backpessView, R.id.rl_backpess, "field 'rl_backpess'", RelativeLayout.class);
    backpessClickView = backpessView;
    backpessView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onclick(p0);
      }
    });

    // The back arrow has no field in the activity; only its click is wired.
    backClickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onclick'");
    backClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onclick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call to unbind throws IllegalStateException instead of
   * clearing the fields again.
   */
  @Override
  public void unbind() {
    VPNProtocolsActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.automaticIV = null;
    activity.openVPNIV = null;
    activity.iKeyv2 = null;
    activity.automaticDetailsTV = null;
    activity.openVPNDetailsTV = null;
    activity.ikeyV2TV = null;
    activity.toolbar = null;
    activity.rl_automatic = null;
    activity.rl_open_vpn = null;
    activity.rl_ikev2 = null;
    activity.rl_backpess = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click classes.
    automaticClickView.setOnClickListener(null);
    automaticClickView = null;
    openVPNClickView.setOnClickListener(null);
    openVPNClickView = null;
    ikev2ClickView.setOnClickListener(null);
    ikev2ClickView = null;
    backpessClickView.setOnClickListener(null);
    backpessClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
