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

import o.a.a.c.h;
import o.a.a.c.u_2;
import o.a.a.c.y_2;

public class DisconnectVPN extends BaseActivity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public h vpnService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_disconnect_layout);

    }

    @Override
    public void onPause() {
        super.onPause();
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
            u_2.s(this);
            if (vpnService != null) {
                try {
                    vpnService.d(false);
                } catch (RemoteException e) {
                    y_2.r(e);
                }
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            Intent startLW = new Intent(this, LaunchVPN_IKEV2.class);
            startLW.putExtra("de.blinkt.openvpn.shortcutProfileUUID", y_2.g());
            startLW.putExtra("username", AppConstants.vpnUsername);
            startLW.putExtra("password", AppConstants.vpnPassword);
            startLW.setAction(Intent.ACTION_MAIN);
            startActivity(startLW);
        }

        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    public void disconnectVpn() {
        u_2.s(this);
        if (vpnService != null) {
            try {
                vpnService.d(false);
            } catch (RemoteException e) {
                y_2.r(e);
            }
        }
        finish();
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = h.a.g(service);
            disconnectVpn();
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName arg0) {
            vpnService = null;
        }
    };
}
