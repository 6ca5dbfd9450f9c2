/*
 * Drives one screen from two VPN engines. onCreate binds OpenVPNService and VpnStateService,
 * listens to both, and picks the first server from the name and IP kept in AppConstants, or else
 * the fastest one. The choice lives in selectedServer and is copied into AppConstants, which
 * updateConnectionViews then records as the recent server. Every state callback from either engine
 * ends in updateConnectionViews on the UI thread. That method works out connected and connecting
 * from both engines and uses wasConnected and wasActive to store or clear coonTime, the timer's
 * start. The picker overlay switches between groups, one group's servers and search results, all
 * built from DataStore's working server list.
 */
package de.blinkt.openvpn;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.skyfishjy.library.RippleBackground;
import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.AppsListModel;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;
import com.valtavo.kbvpn.view.activities.LoginActivity;
import com.valtavo.kbvpn.view.activities.SettingsActivity;
import com.valtavo.kbvpn.view.adapter.ServersGroupListAdapter;
import com.valtavo.kbvpn.view.adapter.ServersListAdapter;
import com.valtavo.kbvpn.view.adapter.ServersSubGroupListAdapter;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.ui.base.BaseActivity;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;

import org.strongswan.android.logic.VpnStateService;

/**
 * Main screen: shows the selected server, picks another one (groups, servers of a group, search,
 * fastest, recent) and connects or disconnects it with the stored protocol, through the OpenVPN
 * engine or the IKEv2 engine. The views follow whichever engine is up.
 */
public class LaunchVPN_IKEV2 extends BaseActivity implements VpnStatus.StateListener, VpnStateService.VpnStateListener, ServersGroupListAdapter.GroupClickListener, ServersSubGroupListAdapter.SubGroupItemClickListener, ServersListAdapter.ItemClickListener {

    /**
     * ButterKnife.bind in onCreate fills these views; they are null before that call.
     */
    @BindView(R.id.ripple_effect) public RippleBackground ripplePulseLayoutConnected;
    @BindView(R.id.tv_touch_status) public TextView tv_touch_status;
    @BindView(R.id.tv_vpn_not_connected) public TextView tvVPNNotConnected;
    @BindView(R.id.tv_country_name) public TextView tvCountryName;
    @BindView(R.id.tv_country_ip) public TextView tvCountryIP;
    @BindView(R.id.iv_flag) public ImageView ivFlag;
    @BindView(R.id.ll_connected_server_box) public LinearLayout llConnectedServerBox;
    @BindView(R.id.rl_backpess_servers) public LinearLayout rl_backpess_servers;
    @BindView(R.id.ll_list_server_box) public LinearLayout llListServerBox;
    @BindView(R.id.popupwindow_layout) public ConstraintLayout popupwindow_layout;
    @BindView(R.id.main_layout) public ConstraintLayout main_layout;
    @BindView(R.id.ll_tab_to_connect) public LinearLayout llTapToConnect;
    @BindView(R.id.ll_status_connecting) public LinearLayout llConnecting;
    @BindView(R.id.rl_auto_connect) public RelativeLayout rlAutoSelect;
    @BindView(R.id.tv_auto_select) public TextView tvAutoSelect;
    @BindView(R.id.iv_flag_new) public ImageView ivFlagNew;
    @BindView(R.id.iv_close) public ImageView ivClose;
    @BindView(R.id.cv_ll_connected_server_box) public CardView cv_ll_connected_server_box;
    @BindView(R.id.ll_fast_recent_box) public LinearLayout ll_fast_recent_box;
    @BindView(R.id.ll_smart_location_box) public LinearLayout ll_smart_location_box;
    @BindView(R.id.ll_recent_location_box) public LinearLayout ll_recent_location_box;
    @BindView(R.id.tv_smart_location) public TextView tv_smart_location;
    @BindView(R.id.tv_recent_location) public TextView tv_recent_location;
    @BindView(R.id.tv_status) public TextView tv_status;
    @BindView(R.id.iv_shield) public ImageView iv_shield;
    @BindView(R.id.search_icon_iv) public ImageView search_icon_iv;
    @BindView(R.id.tv_connected_time) public TextView tv_connected_time;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.recycler_view_child) public RecyclerView recyclerViewSubGroup;
    @BindView(R.id.recycler_view_group) public RecyclerView recyclerViewGroup;
    @BindView(R.id.searchView) public LinearLayout searchView;
    @BindView(R.id.toolbar_logout) public TextView toolbar_logout;

    /**
     * These two are looked up with findViewById in onCreate instead of being bound.
     */
    public EditText searchEditText;
    public TextView noLocationTV;
    public Context context;
    public PreferenceStore protocolPrefs;
    public VPNProfileDatabase profileDatabase;
    /**
     * Null until selectServer receives a non-null server; connect refuses to run while it is null.
     */
    public ServerListModel selectedServer;
    /**
     * openSearch builds a new adapter each time the search opens; the TextWatcher filters only
     * while this is set and the search view is visible.
     */
    public ServersListAdapter searchAdapter;
    /**
     * Set and cleared by the two ServiceConnections below; connect checks that the needed engine
     * is present before it uses it.
     */
    public IOpenVPNServiceInternal openVPNClient;
    public OpenVPNService openVPNService;
    public VpnStateService vpnStateService;
    // Set when DisconnectVPN asks to reconnect a profile: started once the OpenVPN engine is bound.
    public boolean reconnectOpenVPN;
    /**
     * These hold the results of the previous updateConnectionViews call, so it can detect the
     * moment a connection comes up and the moment the VPN becomes fully inactive.
     */
    public boolean wasConnected;
    public boolean wasActive;
    /**
     * Bound to the main looper, so the timer's runs touch the views on the UI thread.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    // Shows the time since coonTime (the elapsedRealtime of the connect) and ticks every second.
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            String since = PreferenceStore.getCoonTime(context);
            // Example: coonTime 10000 and elapsedRealtime 3735000 give 3725 seconds, shown as
            // 01:02:05. An empty coonTime shows 00:00:00, and a negative difference is clamped to
            // 0.
            long seconds = since.isEmpty() ? 0 : Math.max(0, (SystemClock.elapsedRealtime() - Long.parseLong(since)) / 1000);
            tv_connected_time.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            // The timer reposts itself each second. updateConnectionViews and onDestroy remove it
            // first, so at most one run is pending at a time.
            timerHandler.postDelayed(this, 1000);
        }
    };

    public final ServiceConnection openVPNConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The AIDL interface is kept for stopVPN; the concrete service used by startVPN is
            // only available when the binder is an OpenVPNService.LocalBinder.
            openVPNClient = IOpenVPNServiceInternal.Stub.asInterface(service);
            openVPNService = service instanceof OpenVPNService.LocalBinder ? ((OpenVPNService.LocalBinder) service).getService() : null;
            DataStore.getInstance().setVpnClient(openVPNClient);
            // A reconnect requested by handleDisconnectExtras is carried out here, once, because
            // startVPN needs the concrete service, which exists only after binding.
            if (reconnectOpenVPN && openVPNService != null && selectedServer != null) {
                reconnectOpenVPN = false;
                openVPNService.startVPN(selectedServer.getServerIP(), AppConstants.vpnUsername, AppConstants.vpnPassword, getDisallowedPackages());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With both cleared, connect shows the engine-not-ready toast for OpenVPN and
            // disconnect skips the OpenVPN stop.
            openVPNClient = null;
            openVPNService = null;
        }
    };

    public final ServiceConnection vpnStateConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored and vpnStateService stays null, so an IKEv2
            // connect keeps reporting that the engine is not ready.
            if (!(service instanceof VpnStateService.LocalBinder)) return;
            vpnStateService = ((VpnStateService.LocalBinder) service).getService();
            vpnStateService.registerListener(LaunchVPN_IKEV2.this);
            DataStore.getInstance().setVpnStateService(vpnStateService);
            // The views are refreshed at once from the engine's current state instead of waiting
            // for its next change.
            updateConnectionViews();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnStateService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_vpn);
        ButterKnife.bind(this);
        context = this;
        AppUtils.setStatusBarTheme(this);
        setSupportActionBar(toolbar);
        searchEditText = findViewById(R.id.et_search_servers);
        noLocationTV = findViewById(R.id.tv_no_location);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSubGroup.setLayoutManager(new LinearLayoutManager(this));
        // The adapter lowercases the server and group names only, so the query is lowercased here.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Results appear only while searching; the group-servers list is hidden so that
                // recyclerView, the search results list, is the list the user sees.
                if (searchAdapter != null && searchView.getVisibility() == View.VISIBLE) {
                    recyclerViewSubGroup.setVisibility(View.GONE);
                    searchAdapter.filterServers(s.toString().toLowerCase(), noLocationTV, recyclerView, recyclerViewGroup);
                }
            }
        });
        protocolPrefs = new PreferenceStore(context);
        profileDatabase = new VPNProfileDatabase(context);

        // The server kept in AppConstants is restored if it is still in the list. Otherwise the
        // fastest server is used; with an empty list selectServer ignores the null and nothing is
        // selected.
        ServerListModel server = findServer(AppConstants.selectedServerName, AppConstants.selectedServerIP);
        selectServer(server != null ? server : getFastestServer());
        // This runs after the default selection, so the server from a reconnect request replaces
        // it.
        handleDisconnectExtras(getIntent());

        VpnStatus.addStateListener(this);
        Intent openVPNIntent = new Intent(context, OpenVPNService.class);
        openVPNIntent.setAction(OpenVPNService.START_SERVICE);
        // Both bindings complete asynchronously; until their onServiceConnected runs, connect
        // shows the engine-not-ready toast.
        bindService(openVPNIntent, openVPNConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(context, VpnStateService.class), vpnStateConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the fastest server and the recent-server table again each time the screen returns
        // to the foreground.
        showLocations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending timer run is removed and both listeners are dropped before unbinding; each
        // unbindService matches a bindService from onCreate.
        timerHandler.removeCallbacks(timerRunnable);
        VpnStatus.removeStateListener(this);
        if (vpnStateService != null) {
            vpnStateService.unregisterListener(this);
        }
        unbindService(openVPNConnection);
        unbindService(vpnStateConnection);
    }

    @Override
    public void onBackPressed() {
        // While the picker overlay is showing, back steps through the picker instead of leaving
        // the screen.
        if (popupwindow_layout.getVisibility() == View.VISIBLE) {
            pickerBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                return true;
            case R.id.manu_logout:
                showLogoutDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_connected_server_box, R.id.rl_backpess_servers, R.id.ll_list_server_box, R.id.ll_tab_to_connect, R.id.rl_auto_connect, R.id.iv_close, R.id.ll_smart_location_box, R.id.ll_recent_location_box, R.id.search_icon_iv, R.id.determinate})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_connected_server_box:
                showPicker();
                break;
            case R.id.rl_backpess_servers:
                pickerBack();
                break;
            case R.id.ll_list_server_box:
            case R.id.iv_close:
                closeSearch();
                break;
            case R.id.ll_tab_to_connect:
            case R.id.determinate:
                // One button toggles. If either engine is active, including while connecting, it
                // disconnects; otherwise it connects.
                if (isVpnActive()) {
                    disconnect();
                } else {
                    connect();
                }
                break;
            case R.id.rl_auto_connect:
                // rl_auto_connect picks the fastest server and closes the picker, while
                // ll_smart_location_box only changes the selection.
                pickServer(getFastestServer());
                break;
            case R.id.ll_smart_location_box:
                selectServer(getFastestServer());
                break;
            case R.id.ll_recent_location_box:
                String[] recent = profileDatabase.getLastRecentServer();
                if (recent != null) {
                    // findServer returns null when the recent server is no longer in the list, and
                    // selectServer then keeps the current selection.
                    selectServer(findServer(recent[0], recent[1]));
                }
                break;
            case R.id.search_icon_iv:
                openSearch();
                break;
        }
    }

    @Override
    public void onGroupClick(ServersGroupListAdapter.ViewHolder holder, ArrayList<ServerListModel> serverGroup, int start, int groupSize) {
        // A group with several servers opens that group's server list, a one-server group is
        // picked directly, and an empty group does nothing.
        if (serverGroup.size() > 1) {
            recyclerViewSubGroup.setAdapter(new ServersSubGroupListAdapter(context, serverGroup, this));
            recyclerViewGroup.setVisibility(View.GONE);
            recyclerViewSubGroup.setVisibility(View.VISIBLE);
        } else if (serverGroup.size() == 1) {
            pickServer(serverGroup.get(0));
        }
    }

    @Override
    public void onItemClick(ServersSubGroupListAdapter.ViewHolder holder, ArrayList<ServerListModel> servers, int position) {
        pickServer(servers.get(position));
    }

    @Override
    public void onItemClick(ServersListAdapter.ViewHolder holder, ArrayList<ServerListModel> servers, int position) {
        pickServer(servers.get(position));
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // Both engines' callbacks end here and in stateChanged, and each runs the same view update
        // on the UI thread.
        runOnUiThread(this::updateConnectionViews);
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    @Override
    public void stateChanged() {
        runOnUiThread(this::updateConnectionViews);
    }

    /**
     * DisconnectVPN's reconnect sends the OpenVPN profile (the server address here) and the
     * credentials; that server is selected and connected once the OpenVPN engine is bound.
     */
    public final void handleDisconnectExtras(Intent intent) {
        if (intent.hasExtra("username")) AppConstants.vpnUsername = intent.getStringExtra("username");
        if (intent.hasExtra("password")) AppConstants.vpnPassword = intent.getStringExtra("password");
        // The shortcut-profile extra carries a server address, which is compared with each
        // server's IP.
        String profile = intent.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
        for (ServerListModel server : DataStore.getInstance().getServerList()) {
            // With no extra or no matching server, the selection made in onCreate stays and no
            // reconnect is scheduled.
            if (profile != null && profile.equals(server.getServerIP())) {
                selectServer(server);
                reconnectOpenVPN = true;
                return;
            }
        }
    }

    public final boolean isVpnActive() {
        // Active includes connecting: any OpenVPN activity, or any IKEv2 state other than
        // DISABLED.
        return VpnStatus.isVPNActive() || (vpnStateService != null && vpnStateService.getState() != VpnStateService.State.DISABLED);
    }

    /**
     * Automatic uses OpenVPN for servers whose type names it, and IKEv2 otherwise.
     */
    public final void connect() {
        if (selectedServer == null) {
            AppUtils.showShortToast(context, getString(R.string.main_screen_no_server));
            return;
        }
        getServicesPojo service = AppConfig.getInstance().getService();
        // Credentials come from the selected service when there is one; otherwise the values
        // already in AppConstants are used, such as those from a reconnect request.
        if (service != null) {
            AppConstants.vpnUsername = service.getUsername() != null ? service.getUsername() : "";
            AppConstants.vpnPassword = service.getPassword() != null ? service.getPassword() : "";
        }
        String protocol = protocolPrefs.getVpnProtocol(context);
        // Example: with vpnprotocolautomatic, a server type of "OpenVPN-UDP" selects OpenVPN,
        // while a null type or "IKEv2" selects IKEv2. Any protocol value other than the two
        // checked here also selects IKEv2.
        boolean openVPN = protocol.equals("vpnprotocolopenvpn") || (protocol.equals("vpnprotocolautomatic")
                && selectedServer.getType() != null && selectedServer.getType().toLowerCase().contains("openvpn"));
        // Only the engine about to be used has to be bound.
        if (openVPN ? openVPNService == null : vpnStateService == null) {
            AppUtils.showShortToast(context, getString(R.string.main_screen_engine_not_ready));
            return;
        }
        // coonTime is cleared so that updateConnectionViews stores a fresh start time when this
        // connection comes up.
        PreferenceStore.setCoonTime(context, "");
        if (openVPN) {
            openVPNService.startVPN(selectedServer.getServerIP(), AppConstants.vpnUsername, AppConstants.vpnPassword, getDisallowedPackages());
        } else {
            vpnStateService.connect(selectedServer.getServerIP(), AppConstants.vpnUsername, AppConstants.vpnPassword, getDisallowedPackages());
        }
    }

    public final void disconnect() {
        // Each engine is checked and stopped on its own, so a tunnel on either one, or on both, is
        // brought down.
        if (vpnStateService != null && vpnStateService.getState() != VpnStateService.State.DISABLED) {
            vpnStateService.disconnect();
        }
        if (VpnStatus.isVPNActive() && openVPNClient != null) {
            // The connected OpenVPN profile is marked disconnected before the engine is asked to
            // stop; a RemoteException from the bound service is logged to VpnStatus.
            ProfileManager.setConntectedVpnProfileDisconnected(context);
            try {
                openVPNClient.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }
        }
    }

    public final ArrayList<String> getDisallowedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        // The list is read from the database at every connect, so changes to the split-tunnel
        // settings apply on the next connection.
        for (AppsListModel app : profileDatabase.getDisallowedApps()) {
            packages.add(app.getPkgName());
        }
        return packages;
    }

    /**
     * Status text, connecting view, shield, ripple and timer from the two engines' states. The
     * first sight of a connection stores its start in coonTime and the server as recent; the end
     * of one clears coonTime.
     */
    public final void updateConnectionViews() {
        // Connected means either engine is fully up: OpenVPN at LEVEL_CONNECTED, or IKEv2 in
        // CONNECTED.
        boolean connected = VpnStatus.getLevel() == ConnectionStatus.LEVEL_CONNECTED
                || (vpnStateService != null && vpnStateService.getState() == VpnStateService.State.CONNECTED);
        boolean active = isVpnActive();
        // Example: OpenVPN active but not yet at LEVEL_CONNECTED gives connecting = true, so the
        // connecting view shows and the status reads connecting.
        boolean connecting = active && !connected;
        llConnecting.setVisibility(connecting ? View.VISIBLE : View.GONE);
        llTapToConnect.setVisibility(connecting ? View.GONE : View.VISIBLE);
        tv_touch_status.setText(connected ? R.string.main_screen_tap_disconnect : R.string.main_screen_tap_connect);
        tv_status.setText(connected ? R.string.main_screen_status_connected : connecting ? R.string.main_screen_status_connecting : R.string.main_screen_status_not_connected);
        tvVPNNotConnected.setVisibility(connected ? View.GONE : View.VISIBLE);
        iv_shield.setSelected(connected);
        // The ripple is started or stopped only when its state has to change, so repeated updates
        // do not restart it.
        if (active && !ripplePulseLayoutConnected.isRippleAnimationRunning()) {
            ripplePulseLayoutConnected.startRippleAnimation();
        } else if (!active && ripplePulseLayoutConnected.isRippleAnimationRunning()) {
            ripplePulseLayoutConnected.stopRippleAnimation();
        }
        if (connected && !wasConnected) {
            // An existing coonTime is kept, so a screen created again during a connection
            // continues the count instead of restarting it.
            if (PreferenceStore.getCoonTime(context).isEmpty()) {
                PreferenceStore.setCoonTime(context, String.valueOf(SystemClock.elapsedRealtime()));
            }
            // Records AppConstants' current selection as the only recent server and refreshes both
            // location boxes.
            profileDatabase.addRecentServer(AppConstants.selectedServerName, AppConstants.selectedServerIP);
            showLocations();
        }
        // coonTime is cleared only on the change from active to fully inactive, not during
        // connecting.
        if (wasActive && !active) {
            PreferenceStore.setCoonTime(context, "");
        }
        wasConnected = connected;
        wasActive = active;
        // The timer restarts on every update, so only one chain of runs exists, and a state that
        // is not connected leaves it stopped.
        timerHandler.removeCallbacks(timerRunnable);
        tv_connected_time.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            timerRunnable.run();
        }
    }

    public final void selectServer(ServerListModel server) {
        // A null server leaves the current selection and the views unchanged.
        if (server == null) return;
        selectedServer = server;
        // Copied into AppConstants so onCreate can restore it next time and updateConnectionViews
        // can record it as recent.
        AppConstants.selectedServerName = server.getServerName();
        AppConstants.selectedServerIP = server.getServerIP();
        tvCountryName.setText(server.getServerName());
        tvCountryIP.setText(server.getServerIP());
        showFlag(server.getFlagURL(), ivFlag);
    }

    // A server picked in the picker becomes the selection and closes the picker.
    public final void pickServer(ServerListModel server) {
        selectServer(server);
        closeSearch();
        popupwindow_layout.setVisibility(View.GONE);
        main_layout.setVisibility(View.VISIBLE);
    }

    public final ServerListModel findServer(String name, String ip) {
        for (ServerListModel server : DataStore.getInstance().getServerList()) {
            // Both the name and the IP must match, and the first match in list order is returned.
            if (server.getServerName().equals(name) && server.getServerIP().equals(ip)) {
                return server;
            }
        }
        return null;
    }

    /**
     * The lowest measured latency; 0 means not measured. Falls back to the first server.
     */
    public final ServerListModel getFastestServer() {
        ArrayList<ServerListModel> servers = DataStore.getInstance().getServerList();
        ServerListModel fastest = null;
        for (ServerListModel server : servers) {
            // Example: latencies 0, 120 and 45 pick the 45 ms server. With equal latencies the
            // earlier server stays, because the comparison is strict.
            if (server.getLatency() > 0 && (fastest == null || server.getLatency() < fastest.getLatency())) {
                fastest = server;
            }
        }
        // If no server has a measured latency, the first server is returned; an empty list returns
        // null.
        return fastest != null || servers.isEmpty() ? fastest : servers.get(0);
    }

    public final void showLocations() {
        ServerListModel fastest = getFastestServer();
        tv_smart_location.setText(fastest != null ? fastest.getServerName() : getString(R.string.not_available));
        String[] recent = profileDatabase.getLastRecentServer();
        tv_recent_location.setText(recent != null ? recent[0] : getString(R.string.not_available));
    }

    // Scheme-less flag URLs get https, as in the server adapters.
    public final void showFlag(String url, ImageView imageView) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(R.drawable.no_flag);
        } else {
            AppUtils.loadFlag(context, url.contains("http://") || url.contains("https://") ? url : "https:" + url, imageView);
        }
    }

    public final void showPicker() {
        ServerListModel fastest = getFastestServer();
        // With an empty server list there is no fastest server, and ivFlagNew keeps its previous
        // image.
        if (fastest != null) {
            showFlag(fastest.getFlagURL(), ivFlagNew);
        }
        // closeSearch also rebuilds the group list, so the picker opens on groups built from the
        // current server list.
        closeSearch();
        main_layout.setVisibility(View.GONE);
        popupwindow_layout.setVisibility(View.VISIBLE);
    }

    // Back in the picker: from search or a group's servers to the groups, from the groups out.
    public final void pickerBack() {
        // Both the search results and one group's servers return to the groups list through
        // closeSearch.
        if (searchView.getVisibility() == View.VISIBLE || recyclerViewSubGroup.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            popupwindow_layout.setVisibility(View.GONE);
            main_layout.setVisibility(View.VISIBLE);
        }
    }

    public final void openSearch() {
        // The adapter gets a copy, so filtering cannot change the structure of DataStore's working
        // list.
        searchAdapter = new ServersListAdapter(context, new ArrayList<>(DataStore.getInstance().getServerList()), this);
        recyclerView.setAdapter(searchAdapter);
        searchView.setVisibility(View.VISIBLE);
        search_icon_iv.setVisibility(View.GONE);
        searchEditText.requestFocus();
    }

    /**
     * Closes the search (hidden first, so clearing the field filters nothing) and shows the groups.
     */
    public final void closeSearch() {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        search_icon_iv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noLocationTV.setVisibility(View.GONE);
        recyclerViewSubGroup.setVisibility(View.GONE);
        recyclerViewGroup.setVisibility(View.VISIBLE);
        // The groups are rebuilt from DataStore each time the search closes.
        recyclerViewGroup.setAdapter(new ServersGroupListAdapter(context, getServerGroups(), this));
        AppUtils.hideKeyboard(this);
    }

    // The server list split by group name, groups in list order.
    public final ArrayList<ArrayList<ServerListModel>> getServerGroups() {
        LinkedHashMap<String, ArrayList<ServerListModel>> groups = new LinkedHashMap<>();
        for (ServerListModel server : DataStore.getInstance().getServerList()) {
            // Example: servers in groups A, B, A give [[A1, A3], [B2]], with groups in the order
            // they first appear.
            if (!groups.containsKey(server.getGroupName())) {
                groups.put(server.getGroupName(), new ArrayList<>());
            }
            groups.get(server.getGroupName()).add(server);
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * The log-out dialog as in SettingsActivity: yes stops both engines, clears the session and
     * opens the login screen; no closes it.
     */
    public final void showLogoutDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the yes and no buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        yes.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(yes, this));
        no.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(no, this));
        yes.setOnClickListener(v -> {
            AppUtils.disconnectVpnService(context);
            AppUtils.stopOpenVpnService(context);
            // Clears all of loginPrefs, including the service_id and active_user_id that
            // ServicesAdapter writes.
            getSharedPreferences("loginPrefs", MODE_PRIVATE).edit().clear().apply();
            AppUtils.resetAppState();
            dialog.cancel();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // finishAffinity closes this screen and the ones below it in the task, so back from
            // the login screen does not return here.
            finishAffinity();
        });
        no.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }
}
