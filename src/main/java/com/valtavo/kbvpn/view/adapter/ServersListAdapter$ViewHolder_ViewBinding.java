/*
 * Connects the view fields of a server-list row to the views of its inflated layout, and later
 * releases them. The constructor looks up each view by id in the source view and stores it, typed,
 * on the target holder. unbind clears those fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.valtavo.kbvpn.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServersListAdapter.ViewHolder target;

  public ServersListAdapter$ViewHolder_ViewBinding(ServersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", CircleImageView.class);
    target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
    target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
    target.IVCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'IVCheckbox'", ImageView.class);
    target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServersListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call stops at the null check above.
    this.target = null;

    target.flagIV = null;
    target.serverNameTV = null;
    target.latencyTV = null;
    target.IVCheckbox = null;
    target.iv_networkbar = null;
    target.rl_outer = null;
  }
}
