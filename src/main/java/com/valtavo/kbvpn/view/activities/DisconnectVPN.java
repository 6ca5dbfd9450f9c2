/*
 * Closes the active OpenVPN connection as soon as this screen manages to bind to OpenVPNService.
 * onResume binds with the START_SERVICE action. Once the binder arrives, the connection callback
 * stores the service interface and calls disconnectVpn, which marks the profile disconnected,
 * stops the VPN and finishes. onPause unbinds, so the binding lasts only while the screen is
 * resumed. As a dialog listener, the positive button also disconnects, the neutral button
 * relaunches the last profile through LaunchVPN_IKEV2, and any choice or cancel finishes the
 * screen.
 */
package com.valtavo.kbvpn.view.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.valtavo.kbvpn.R;

import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.core.OpenVPNService;

import app.util.AppConstants;
import app.ui.base.BaseActivity;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class DisconnectVPN extends BaseActivity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public IOpenVPNServiceInternal vpnService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_disconnect_layout);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the bindService in onResume, so every resume creates a fresh binding.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The profile is marked disconnected even if the service is not bound yet; in that
            // case stopVPN is skipped.
            ProfileManager.setConntectedVpnProfileDisconnected(this);
            if (vpnService != null) {
                try {
                    vpnService.stopVPN(false);
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                }
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Relaunches the last connected profile with the credentials stored in AppConstants.
            Intent startLW = new Intent(this, LaunchVPN_IKEV2.class);
            startLW.putExtra("de.blinkt.openvpn.shortcutProfileUUID", VpnStatus.getLastConnectedVPNProfile());
            startLW.putExtra("username", AppConstants.vpnUsername);
            startLW.putExtra("password", AppConstants.vpnPassword);
            startLW.setAction(Intent.ACTION_MAIN);
            startActivity(startLW);
        }

        // Reached for every button, so the screen closes whatever the choice.
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    public void disconnectVpn() {
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        if (vpnService != null) {
            try {
                vpnService.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }
        }
        finish();
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
            // The disconnect runs as soon as the service connects, so the screen closes without
            // waiting for any input.
            disconnectVpn();
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName arg0) {
            // Cleared if the service goes away unexpectedly, so later disconnect calls skip
            // stopVPN.
            vpnService = null;
        }
    };
}
