/*
 * Connects VPNProtocolsFragment's view fields to the views of its inflated layout by id and sends
 * taps on the three protocol rows to the fragment's onclick. The constructor does all lookups and
 * listener setup, and unbind reverses them and may run only once.
 */
package com.valtavo.kbvpn.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valtavo.kbvpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VPNProtocolsFragment_ViewBinding implements Unbinder {
  public VPNProtocolsFragment target;

  /**
   * Row views are kept only so unbind can detach their click listeners.
   */
  public View automaticRow;

  public View openVPNRow;

  public View ikev2Row;

  public VPNProtocolsFragment_ViewBinding(final VPNProtocolsFragment fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, naming the field in the message.
    fragment.automaticIV = Utils.findRequiredViewAsType(source, R.id.iv_automatic, "field 'automaticIV'", ImageView.class);
    fragment.openVPNIV = Utils.findRequiredViewAsType(source, R.id.iv_open_vpn, "field 'openVPNIV'", ImageView.class);
    fragment.iKeyv2 = Utils.findRequiredViewAsType(source, R.id.iv_ikev2, "field 'iKeyv2'", ImageView.class);
    fragment.automaticDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_automatic_detail, "field 'automaticDetailsTV'", TextView.class);
    fragment.openVPNDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_open_vpn_details, "field 'openVPNDetailsTV'", TextView.class);
    fragment.ikeyV2TV = Utils.findRequiredViewAsType(source, R.id.tv_ikeyv2_details, "field 'ikeyV2TV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_automatic, "method 'onclick'");
    automaticRow = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled,
    // then passes the view to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_vpn, "method 'onclick'");
    openVPNRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ikev2, "method 'onclick'");
    ikev2Row = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VPNProtocolsFragment target = this.target;
    // Clearing target before releasing anything makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.automaticIV = null;
    target.openVPNIV = null;
    target.iKeyv2 = null;
    target.automaticDetailsTV = null;
    target.openVPNDetailsTV = null;
    target.ikeyV2TV = null;

    automaticRow.setOnClickListener(null);
    automaticRow = null;
    openVPNRow.setOnClickListener(null);
    openVPNRow = null;
    ikev2Row.setOnClickListener(null);
    ikev2Row = null;
  }
}
