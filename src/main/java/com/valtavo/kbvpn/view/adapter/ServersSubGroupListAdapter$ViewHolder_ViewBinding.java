/*
 * Connects the view fields of a sub-group server row to its layout views by id, and releases them
 * on unbind. Here the flag is a plain ImageView rather than a circular one. A second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.valtavo.kbvpn.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

public class ServersSubGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServersSubGroupListAdapter.ViewHolder target;

  public ServersSubGroupListAdapter$ViewHolder_ViewBinding(ServersSubGroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing or the view is of
    // another type.
    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", ImageView.class);
    target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
    target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
    target.IVCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'IVCheckbox'", ImageView.class);
    target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServersSubGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated call fail at the null check.
    this.target = null;

    target.flagIV = null;
    target.serverNameTV = null;
    target.latencyTV = null;
    target.IVCheckbox = null;
    target.iv_networkbar = null;
    target.rl_outer = null;
  }
}
