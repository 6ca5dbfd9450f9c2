/*
 * Fills the eight view fields of a ServersGroupListAdapter.ViewHolder from a server-group row and
 * clears them on unbind. The constructor resolves each id inside the given row view. unbind nulls
 * the same fields and releases the holder, and a second call throws.
 */
package com.valtavo.kbvpn.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valtavo.kbvpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ServersGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServersGroupListAdapter.ViewHolder target;

  public ServersGroupListAdapter$ViewHolder_ViewBinding(ServersGroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type raises an error that names
    // the quoted field.
    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", CircleImageView.class);
    target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
    target.tv_servercount = Utils.findRequiredViewAsType(source, R.id.tv_servercount, "field 'tv_servercount'", TextView.class);
    target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
    target.group_icon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'group_icon'", ImageView.class);
    target.rl_box = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'rl_box'", RelativeLayout.class);
    target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServersGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.flagIV = null;
    target.serverNameTV = null;
    target.tv_servercount = null;
    target.latencyTV = null;
    target.group_icon = null;
    target.rl_box = null;
    target.iv_networkbar = null;
    target.rl_outer = null;
  }
}
