/*
 * Wires the five views of an app row into an AppsAdapter.ViewHolder and clears them again. The
 * constructor looks up each view by id inside the row view, and unbind drops those references, so
 * it can succeed only once per binding.
 */
package com.valtavo.kbvpn.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.valtavo.kbvpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AppsAdapter.ViewHolder target;

  public AppsAdapter$ViewHolder_ViewBinding(AppsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the given type. The quoted field name only
    // labels the error raised when it is not.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.appIconIV = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appIconIV'", CircleImageView.class);
    target.appNameTV = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appNameTV'", TextView.class);
    target.selectedCH = Utils.findRequiredViewAsType(source, R.id.ch_selected, "field 'selectedCH'", CheckBox.class);
    target.rl_insatlled_app = Utils.findRequiredViewAsType(source, R.id.rl_insatlled_app, "field 'rl_insatlled_app'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.appIconIV = null;
    target.appNameTV = null;
    target.selectedCH = null;
    target.rl_insatlled_app = null;
  }
}
