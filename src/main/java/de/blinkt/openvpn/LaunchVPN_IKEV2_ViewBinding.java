/*
 * Connects the fields of LaunchVPN_IKEV2 to views in its layout by resource id and routes taps on
 * ten of those views to its single onclick method. The constructor looks up each view once and
 * casts it to the field's declared type. It also keeps each clickable view in its own field here.
 * unbind undoes the work: it clears the target's view fields and detaches each click listener it
 * set, and it can run only once per binding.
 */
package de.blinkt.openvpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.skyfishjy.library.RippleBackground;
import com.valtavo.kbvpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaunchVPN_IKEV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null value marks the binding as already
   * released.
   */
  public LaunchVPN_IKEV2 target;

  /**
   * Each clickable view is held here only so unbind can remove its listener, including
   * determinateView, which has no matching field on the target.
   */
  public View connectedServerBoxView;

  public View backpessServersView;

  public View listServerBoxView;

  public View tapToConnectView;

  public View autoConnectView;

  public View closeView;

  public View smartLocationBoxView;

  public View recentLocationBoxView;

  public View searchIconView;

  public View determinateView;

  /**
   * Every lookup is required, so the source layout must contain each id used here, or construction
   * stops with an exception at the first missing one.
   */
  public LaunchVPN_IKEV2_ViewBinding(final LaunchVPN_IKEV2 launchVPN, View source) {
    target = launchVPN;

    // The lookup fails if the view at this id is not a RippleBackground.
    launchVPN.ripplePulseLayoutConnected = Utils.findRequiredViewAsType(source, R.id.ripple_effect, "field 'ripplePulseLayoutConnected'", RippleBackground.class);
    launchVPN.tv_touch_status = Utils.findRequiredViewAsType(source, R.id.tv_touch_status, "field 'tv_touch_status'", TextView.class);
    launchVPN.tvVPNNotConnected = Utils.findRequiredViewAsType(source, R.id.tv_vpn_not_connected, "field 'tvVPNNotConnected'", TextView.class);
    launchVPN.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    launchVPN.tvCountryIP = Utils.findRequiredViewAsType(source, R.id.tv_country_ip, "field 'tvCountryIP'", TextView.class);
    launchVPN.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    View view;
    // For views that have both a field and a click handler, the view is found once, castView
    // checks its type for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_connected_server_box, "field 'llConnectedServerBox' and method 'onclick'");
    // castView throws if the view at this id is not a LinearLayout, using the description string
    // in the message.
    launchVPN.llConnectedServerBox = Utils.castView(view, R.id.ll_connected_server_box, "field 'llConnectedServerBox'", LinearLayout.class);
    connectedServerBoxView = view;
    // All ten listeners call the same onclick, so LaunchVPN_IKEV2 must tell them apart by the id
    // of the view it receives. The debouncing wrapper drops a repeat tap delivered before the
    // first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_backpess_servers, "field 'rl_backpess_servers' and method 'onclick'");
    // rl_backpess_servers is bound here as a LinearLayout, while rl_auto_connect below is a
    // RelativeLayout; each cast must agree with the element type in the layout.
    launchVPN.rl_backpess_servers = Utils.castView(view, R.id.rl_backpess_servers, "field 'rl_backpess_servers'", LinearLayout.class);
    backpessServersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_server_box, "field 'llListServerBox' and method 'onclick'");
    launchVPN.llListServerBox = Utils.castView(view, R.id.ll_list_server_box, "field 'llListServerBox'", LinearLayout.class);
    listServerBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    // Plain fields with no click handler go through findRequiredViewAsType, which combines the
    // lookup and the type check in one call.
    launchVPN.popupwindow_layout = Utils.findRequiredViewAsType(source, R.id.popupwindow_layout, "field 'popupwindow_layout'", ConstraintLayout.class);
    launchVPN.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_to_connect, "field 'llTapToConnect' and method 'onclick'");
    launchVPN.llTapToConnect = Utils.castView(view, R.id.ll_tab_to_connect, "field 'llTapToConnect'", LinearLayout.class);
    tapToConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    launchVPN.llConnecting = Utils.findRequiredViewAsType(source, R.id.ll_status_connecting, "field 'llConnecting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_auto_connect, "field 'rlAutoSelect' and method 'onclick'");
    launchVPN.rlAutoSelect = Utils.castView(view, R.id.rl_auto_connect, "field 'rlAutoSelect'", RelativeLayout.class);
    autoConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    launchVPN.tvAutoSelect = Utils.findRequiredViewAsType(source, R.id.tv_auto_select, "field 'tvAutoSelect'", TextView.class);
    launchVPN.ivFlagNew = Utils.findRequiredViewAsType(source, R.id.iv_flag_new, "field 'ivFlagNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclick'");
    launchVPN.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    // Bound to its own id, separate from ll_connected_server_box above, and given no click
    // listener.
    launchVPN.cv_ll_connected_server_box = Utils.findRequiredViewAsType(source, R.id.cv_ll_connected_server_box, "field 'cv_ll_connected_server_box'", CardView.class);
    launchVPN.ll_fast_recent_box = Utils.findRequiredViewAsType(source, R.id.ll_fast_recent_box, "field 'll_fast_recent_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_location_box, "field 'll_smart_location_box' and method 'onclick'");
    launchVPN.ll_smart_location_box = Utils.castView(view, R.id.ll_smart_location_box, "field 'll_smart_location_box'", LinearLayout.class);
    smartLocationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent_location_box, "field 'll_recent_location_box' and method 'onclick'");
    launchVPN.ll_recent_location_box = Utils.castView(view, R.id.ll_recent_location_box, "field 'll_recent_location_box'", LinearLayout.class);
    recentLocationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    launchVPN.tv_smart_location = Utils.findRequiredViewAsType(source, R.id.tv_smart_location, "field 'tv_smart_location'", TextView.class);
    launchVPN.tv_recent_location = Utils.findRequiredViewAsType(source, R.id.tv_recent_location, "field 'tv_recent_location'", TextView.class);
    launchVPN.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    launchVPN.iv_shield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'iv_shield'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_icon_iv, "field 'search_icon_iv' and method 'onclick'");
    launchVPN.search_icon_iv = Utils.castView(view, R.id.search_icon_iv, "field 'search_icon_iv'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
    launchVPN.tv_connected_time = Utils.findRequiredViewAsType(source, R.id.tv_connected_time, "field 'tv_connected_time'", TextView.class);
    // This is the androidx appcompat Toolbar class, so the layout must use that widget rather than
    // the platform Toolbar.
    launchVPN.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the references to the three RecyclerViews are bound here; nothing here sets their
    // adapters.
    launchVPN.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    launchVPN.recyclerViewSubGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_child, "field 'recyclerViewSubGroup'", RecyclerView.class);
    launchVPN.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recyclerViewGroup'", RecyclerView.class);
    launchVPN.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    // The same resource id is read through getActivity by VPNProtocolsFragment.setToolbarTitle.
    launchVPN.toolbar_logout = Utils.findRequiredViewAsType(source, R.id.toolbar_logout, "field 'toolbar_logout'", TextView.class);
    // This view is only a click source. The target has no field for it, so the untyped
    // findRequiredView is enough and no cast is made.
    view = Utils.findRequiredView(source, R.id.determinate, "method 'onclick'");
    determinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        launchVPN.onclick(v);
      }
    });
  }

  /**
   * Releases references in two steps: the target's fields first, then the listeners on the stored
   * views.
   */
  @Override
  public void unbind() {
    LaunchVPN_IKEV2 target = this.target;
    // Checked before anything else, so a second call fails without touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the target drop its hold on the view tree once the bindings are
    // released.
    target.ripplePulseLayoutConnected = null;
    target.tv_touch_status = null;
    target.tvVPNNotConnected = null;
    target.tvCountryName = null;
    target.tvCountryIP = null;
    target.ivFlag = null;
    target.llConnectedServerBox = null;
    target.rl_backpess_servers = null;
    target.llListServerBox = null;
    target.popupwindow_layout = null;
    target.main_layout = null;
    target.llTapToConnect = null;
    target.llConnecting = null;
    target.rlAutoSelect = null;
    target.tvAutoSelect = null;
    target.ivFlagNew = null;
    target.ivClose = null;
    target.cv_ll_connected_server_box = null;
    target.ll_fast_recent_box = null;
    target.ll_smart_location_box = null;
    target.ll_recent_location_box = null;
    target.tv_smart_location = null;
    target.tv_recent_location = null;
    target.tv_status = null;
    target.iv_shield = null;
    target.search_icon_iv = null;
    target.tv_connected_time = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.recyclerViewSubGroup = null;
    target.recyclerViewGroup = null;
    target.searchView = null;
    target.toolbar_logout = null;

    // Removing each listener breaks the link from the view back to launchVPN through the anonymous
    // listener class, and nulling the field then drops the view itself.
    connectedServerBoxView.setOnClickListener(null);
    connectedServerBoxView = null;
    backpessServersView.setOnClickListener(null);
    backpessServersView = null;
    listServerBoxView.setOnClickListener(null);
    listServerBoxView = null;
    tapToConnectView.setOnClickListener(null);
    tapToConnectView = null;
    autoConnectView.setOnClickListener(null);
    autoConnectView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    smartLocationBoxView.setOnClickListener(null);
    smartLocationBoxView = null;
    recentLocationBoxView.setOnClickListener(null);
    recentLocationBoxView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    determinateView.setOnClickListener(null);
    determinateView = null;
  }
}
