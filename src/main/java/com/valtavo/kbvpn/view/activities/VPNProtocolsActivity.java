/*
 * Shows three VPN protocol choices (automatic, OpenVPN, IKEv2), with a check image marking the one
 * stored in PreferenceStore, and lets the user switch between them. onCreate binds the views,
 * fills the labels and check marks, and binds to OpenVPNService and VpnStateService so that a
 * click can tell whether a tunnel is up. A click on an unselected row either switches at once or,
 * when a tunnel is active, asks for confirmation and stops it through the matching service before
 * calling showProtocol. The options menu also offers a logout that stops both VPN paths, clears
 * the login preferences and returns to LoginActivity. The two bindings made in onCreate are
 * released in onDestroy.
 */
package com.valtavo.kbvpn.view.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;

import de.blinkt.openvpn.core.OpenVPNService;

import app.ui.contract.ServicesView;
import app.util.AppUtils;
import app.util.PreferenceStore;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;

/**
 * The OpenVPN and strongSwan listener callbacks and the ServicesView callbacks all have empty
 * bodies here. Connection state is read only when a row is clicked, through isConnected and
 * VpnStatus.isVPNActive.
 */
public class VPNProtocolsActivity extends AppCompatActivity implements VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStateService.VpnStateListener, ServicesView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rl_automatic)
    public RelativeLayout rl_automatic;

    @BindView(R.id.rl_open_vpn)
    public RelativeLayout rl_open_vpn;

    @BindView(R.id.rl_ikev2)
    public RelativeLayout rl_ikev2;
    @BindView(R.id.rl_backpess)
    public RelativeLayout rl_backpess;

    @BindView(R.id.iv_automatic)
    public ImageView automaticIV;

    @BindView(R.id.iv_open_vpn)
    public ImageView openVPNIV;

    @BindView(R.id.iv_ikev2)
    public ImageView iKeyv2;

    @BindView(R.id.tv_automatic_detail)
    public TextView automaticDetailsTV;

    @BindView(R.id.tv_ikeyv2_details)
    public TextView ikeyV2TV;

    @BindView(R.id.tv_open_vpn_details)
    public TextView openVPNDetailsTV;

    /**
     * Set in onCreate and again in init, and used for preferences, dialogs and intents; it always
     * refers to this activity.
     */
    public Context context;
    public PreferenceStore protocolPrefs;
    //OpenVpn  Defining
    public IOpenVPNServiceInternal openVPNService;
    /**
     * Opened in init and closed in onDestroy.
     */
    public VpnProfileDataSource profileDataSource;

    /**
     * Null until the VpnStateService bind completes and again after the service disconnects;
     * isConnected reports false while it is null.
     */
    public VpnStateService vpnStateService;
    /**
     * Its recent table is emptied each time showProtocol runs.
     */
    public VPNProfileDatabase profileDatabase;

    private final Handler handler = new Handler();

    private final VpnType vpnType = VpnType.IKEV2_EAP;

    public SharedPreferences loginPrefs;
    /**
     * Kept so that clearLoginPrefs can wipe the loginPrefs file on logout.
     */
    public SharedPreferences.Editor loginPrefsEditor;
    public SharedPreferences rememberMePrefs;

    @Override
    public void onServicesLoaded(getServicesPanelCallback callback) {
        //nothing
    }

    @Override
    public void onMaxConnections(GetMaxConnectionCallback response) {
        //nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because the binding looks up the views
        // in the inflated layout and wires the row clicks to onclick.
        setContentView(R.layout.activity_vpnprotocols);
        ButterKnife.bind(this);
        context = this;
        AppUtils.setStatusBarAltTheme(this);
        // Masking screenLayout isolates the size class. Only LARGE is locked to landscape; every
        // other size, xlarge included, is locked to portrait.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setupToolbar();
        // init writes to the bound TextViews and check images, so it has to run after
        // ButterKnife.bind.
        init();
        Intent service = new Intent(context, OpenVPNService.class);
        service.setAction("de.blinkt.openvpn.START_SERVICE");
        // Binding completes asynchronously, so openVPNService stays null until onServiceConnected
        // runs, and a click made before that cannot stop an OpenVPN tunnel.
        bindService(service, openVPNConnection, Context.BIND_AUTO_CREATE);

        Intent vpnStateServiceIntent = new Intent(context, VpnStateService.class);
        bindService(vpnStateServiceIntent, vpnStateConnection, Context.BIND_AUTO_CREATE);
        setupFocusListeners();
    }

    /**
     * Installs the toolbar as the action bar so that onCreateOptionsMenu inflates its items into
     * it, and puts the screen title in the toolbar_logout text view.
     */
    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        TextView toolbar_logout = findViewById(R.id.toolbar_logout);
        toolbar_logout.setText("VPN Protocols");
    }

    /**
     * Loads the stored protocol into the check images, renders each description with a bold label
     * via Html.fromHtml, and opens the strongSwan profile source.
     */
    public final void init() {
        context = this;
        protocolPrefs = new PreferenceStore(this);
        updateProtocolViews();
        String strvpnAutomatic = "<b>" + "Automatic (recommended): "
                + "</b>" + "App will automatically pick the protocol most appropriate for your network.";
        String strvpnopvpn="<b>" + "OpenVPN : "
                + "</b>" + "Best combination of speed and security, but may not work on all networks.";
        String strikev2="<b>" + "IKEv2 : "
                + "</b>" + "May not work on all networks";
        automaticDetailsTV.setText(Html.fromHtml(strvpnAutomatic));
        openVPNDetailsTV.setText(Html.fromHtml(strvpnopvpn));
        ikeyV2TV.setText(Html.fromHtml(strikev2));
        profileDataSource = new VpnProfileDataSource(this);
        profileDatabase=new VPNProfileDatabase(context);
        // The data source must be opened here before any use; onDestroy closes it.
        profileDataSource.open();
        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();
        rememberMePrefs = getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
        SharedPreferences.Editor rememberMePrefsEditor = rememberMePrefs.edit();
        String username = loginPrefs.getString("username", "");
    }

    /**
     * CONNECTING counts as connected too, so an IKEv2 session that is still being set up also
     * triggers the confirmation dialog.
     */
    public final boolean isConnected() {
        if (vpnStateService == null) return false;
        return vpnStateService.getState() == VpnStateService.State.CONNECTED || vpnStateService.getState() == VpnStateService.State.CONNECTING;
    }

    public final ServiceConnection vpnStateConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder only works for an in-process binding of VpnStateService.
            VpnStateService.LocalBinder localBinder = (VpnStateService.LocalBinder) service;
            vpnStateService = localBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnStateService = null;
        }
    };
    /**
     * The four listener callbacks below do nothing.
     */
    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    @Override
    public void stateChanged() {

    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {

    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    @Override
    public void showMessage(String message) {
        //nothing to do
    }

    /**
     * Handles the three protocol rows and both back controls; ButterKnife routes the clicks here.
     */
    @OnClick({R.id.rl_automatic, R.id.rl_open_vpn, R.id.rl_ikev2, R.id.rl_backpess, R.id.iv_back})
    public void onclick(View view) {
        // The stored protocol is read before any change, so the dialog names the protocol being
        // left. For example, with "vpnprotocolopenvpn" stored, tapping Automatic while OpenVPN is
        // active shows "Disconnect from OpenVPN Protocol".
        String type = protocolPrefs.getVpnProtocol(context);
        switch (view.getId()) {
            case R.id.rl_automatic:
                // message and title are declared in this case, and the later cases reuse them
                // because the whole switch body is one scope.
                String message = "";
                String title = getProtocolName(type);
                // A visible check image marks the current choice, so tapping it does nothing: no
                // dialog and no state reset.
                if (automaticIV.getVisibility() == View.VISIBLE) return;
                // An active or connecting strongSwan session is checked first; confirming
                // disconnects it through vpnStateService before the protocol is stored.
                if (isConnected()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            vpnStateService.disconnect();
                            // The new protocol is stored only after the disconnect call and before
                            // the app state is reset; choosing "no" in the dialog leaves
                            // everything unchanged.
                            showProtocol("vpnprotocolautomatic", "");
                            AppUtils.resetAppState();
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else if (VpnStatus.isVPNActive()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            // This runs before the null check, so the OpenVPN profile is marked
                            // disconnected even when openVPNService is not bound and the protocol
                            // is not switched.
                            ProfileManager.setConntectedVpnProfileDisconnected(context);
                            if (openVPNService != null) {
                                try {
                                    // If this call throws, the protocol stays as it was and the
                                    // exception goes to VpnStatus.logException.
                                    openVPNService.stopVPN(false);
                                    showProtocol("vpnprotocolautomatic", "");
                                    AppUtils.resetAppState();
                                } catch (RemoteException e) {
                                    VpnStatus.logException(e);
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else {
                    // No tunnel is up, so the switch happens at once without a dialog.
                    showProtocol("vpnprotocolautomatic", "");
                    AppUtils.resetAppState();
                }
                break;
            case R.id.rl_open_vpn:
                // Same flow as the automatic case, but it stores "vpnprotocolopenvpn".
                message = "";
                title = getProtocolName(type);
                if (openVPNIV.getVisibility() == View.VISIBLE) return;
                if (isConnected()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            vpnStateService.disconnect();
                            showProtocol("vpnprotocolopenvpn", "");
                            AppUtils.resetAppState();
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else  if (VpnStatus.isVPNActive()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            ProfileManager.setConntectedVpnProfileDisconnected(context);
                            if (openVPNService != null) {
                                try {
                                    openVPNService.stopVPN(false);
                                    showProtocol("vpnprotocolopenvpn", "");
                                    AppUtils.resetAppState();
                                } catch (RemoteException e) {
                                    VpnStatus.logException(e);
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else {
                    showProtocol("vpnprotocolopenvpn", "");
                    AppUtils.resetAppState();
                }
                break;
            case R.id.rl_ikev2:
                // Same dialogs as the other cases, but it stores "vpnprotocolikeyv2".
                message = "";
                title = getProtocolName(type);
                if (iKeyv2.getVisibility() == View.VISIBLE) return;
                // Here VpnStatus.isVPNActive() is tested before isConnected(), the reverse of the other two cases.
                // When both are true, this branch wins.
                if (VpnStatus.isVPNActive()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            ProfileManager.setConntectedVpnProfileDisconnected(context);
                            if (openVPNService != null) {
                                try {
                                    openVPNService.stopVPN(false);
                                    showProtocol("vpnprotocolikeyv2", "");
                                    AppUtils.resetAppState();
                                } catch (RemoteException e) {
                                    VpnStatus.logException(e);
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else if (isConnected()) {
                    message = "Device is already connected with " + title + ",Are you sure you want to stop this?";
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            vpnStateService.disconnect();
                            showProtocol("vpnprotocolikeyv2", "");
                            AppUtils.resetAppState();
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    showProtocol("vpnprotocolikeyv2", "");
                    AppUtils.resetAppState();
                }
                break;
            case R.id.rl_backpess:
            // Both back controls simply finish this activity.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Matches case-insensitively and returns "" for any other value, in which case the dialog
     * title is just "Disconnect from " with nothing after it.
     */
    public final String getProtocolName(String protocol) {
        if (protocol.equalsIgnoreCase("vpnprotocolautomatic")) {
            return "Automatic Protocol";
        } else if (protocol.equalsIgnoreCase("vpnprotocolopenvpn")) {
            return "OpenVPN Protocol";
        } else if (protocol.equalsIgnoreCase("vpnprotocolikeyv2")) {
            return "IKEv2 Protocol";
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white, menu);
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Converts the theme's actionBarSize to pixels when the attribute resolves, and leaves 0
        // when it does not.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Finds the ActionMenuView that holds the inflated items among the toolbar's children and
        // centres it vertically by changing its existing Toolbar.LayoutParams in place.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Logout opens the confirmation dialog, and the settings item behaves like back.
            case R.id.manu_logout:
                showLogoutDialog();
                return true;
            case R.id.menu_settings:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Matches the setup in onCreate by closing the profile source and unbinding both service
     * connections that onCreate bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (profileDataSource != null) {
            profileDataSource.close();
        }
        if (vpnStateConnection != null) {
            unbindService(vpnStateConnection);
        }
        if (openVPNConnection != null) {
            unbindService(openVPNConnection);
        }
    }

    /**
     * Sets openVPNService when the bind completes and clears it on disconnect. While it is null,
     * the VpnStatus.isVPNActive() dialog branches stop at ProfileManager.setConntectedVpnProfileDisconnected and never switch protocol.
     */
    public ServiceConnection openVPNConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface turns the binder into an IOpenVPNServiceInternal, whose calls such as
            // stopVPN can throw RemoteException; onclick catches that and logs it.
            openVPNService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            openVPNService = null;
        }
    };
    /**
     * Removes every key in loginPrefs and writes the change with apply, which is asynchronous; the
     * null check covers the case where init has not run.
     */
    public final void clearLoginPrefs() {
        if (loginPrefsEditor != null) {
            loginPrefsEditor.clear();
            loginPrefsEditor.apply();
        }
    }

    /**
     * Builds a logout confirmation with a custom layout and no title; setCancelable(false) means
     * only the yes or no buttons close it.
     */
    public final void showLogoutDialog() {
        Dialog dialog = new Dialog(VPNProtocolsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        TextView yesButton = dialog.findViewById(R.id.yes);
        TextView noButton = dialog.findViewById(R.id.no);
        if (yesButton != null) {
            yesButton.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(yesButton,VPNProtocolsActivity.this));
        }
        if (noButton != null) {
            noButton.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(noButton,VPNProtocolsActivity.this));
        }
        // On large screens the yes button is made focusable and given focus once the dialog shows,
        // so key navigation starts there.
        dialog.setOnShowListener(dialoginterface -> {
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                yesButton.setFocusable(true);
                yesButton.setFocusableInTouchMode(true);
                yesButton.requestFocus();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both VPN paths are stopped before the login data is cleared and the app state is
                // reset.
                AppUtils.disconnectVpnService(context);
                AppUtils.stopOpenVpnService(context);
                clearLoginPrefs();
                AppUtils.resetAppState();
                dialog.cancel();
                Intent it = new Intent(context, LoginActivity.class);
                // CLEAR_TOP with NEW_TASK, followed by finishAffinity, leaves LoginActivity as the
                // only screen of this task.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Gives each selectable row and the back row a listener that sets its background from the
     * row's tag.
     */
    public final void setupFocusListeners() {
        rl_automatic.setOnFocusChangeListener(new BackgroundFocusListener(rl_automatic));
        rl_open_vpn.setOnFocusChangeListener(new BackgroundFocusListener(rl_open_vpn));
        rl_ikev2.setOnFocusChangeListener(new BackgroundFocusListener(rl_ikev2));
        rl_backpess.setOnFocusChangeListener(new BackgroundFocusListener(rl_backpess));
    }
    /**
     * The background depends only on the view's string tag: "1" to "3" get selector_login_fields
     * and "4" gets vpn_checkbox. Focus gain and focus loss set the same resource, so any visible
     * change with focus must come from the drawable itself. The view needs a non-null tag, because
     * getTag().equals is called on it.
     */
    public class BackgroundFocusListener implements View.OnFocusChangeListener {
        public final View view;
        public BackgroundFocusListener(View view) {
            this.view = view;
        }
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")) {
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (view.getTag().equals("4")) {
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            }else{
                if (hasFocus) {
                    return;
                }
                if (view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")) {
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (view.getTag().equals("4")) {
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            }
        }
    }

    /**
     * A switch on a String compares with equals, so unlike getProtocolName it is case-sensitive;
     * an unknown value leaves the images as the layout set them.
     */
    public final void updateProtocolViews() {
        String protocol = protocolPrefs.getVpnProtocol(context);
        switch (protocol) {
            case "vpnprotocolautomatic":
                automaticIV.setVisibility(View.VISIBLE);
                openVPNIV.setVisibility(View.GONE);
                iKeyv2.setVisibility(View.GONE);
                break;
            case "vpnprotocolopenvpn":
                openVPNIV.setVisibility(View.VISIBLE);
                automaticIV.setVisibility(View.GONE);
                iKeyv2.setVisibility(View.GONE);
                break;
            case "vpnprotocolikeyv2":
                iKeyv2.setVisibility(View.VISIBLE);
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * The recent table is emptied for any type, even one that matches no branch, in which case
     * nothing is stored and no images change. Every caller in this class passes "" as
     * profileDetails.
     */
    public final void showProtocol(String type, String profileDetails) {
        if (profileDatabase != null) {
            profileDatabase.emptyVPNRecentTable();
        }
        if (type.equals("vpnprotocolautomatic")) {
            protocolPrefs.setVpnProtocol(VPNProtocolsActivity.this, "vpnprotocolautomatic",profileDetails);
            automaticIV.setVisibility(View.VISIBLE);
            openVPNIV.setVisibility(View.GONE);
            iKeyv2.setVisibility(View.GONE);
        } else if (type.equals("vpnprotocolopenvpn")) {
            protocolPrefs.setVpnProtocol(VPNProtocolsActivity.this, "vpnprotocolopenvpn",profileDetails);
            openVPNIV.setVisibility(View.VISIBLE);
            automaticIV.setVisibility(View.GONE);
            iKeyv2.setVisibility(View.GONE);
        } else if (type.equals("vpnprotocolikeyv2")) {
            protocolPrefs.setVpnProtocol(VPNProtocolsActivity.this, "vpnprotocolikeyv2",profileDetails);
            iKeyv2.setVisibility(View.VISIBLE);
            automaticIV.setVisibility(View.GONE);
            openVPNIV.setVisibility(View.GONE);
        }
    }

}
