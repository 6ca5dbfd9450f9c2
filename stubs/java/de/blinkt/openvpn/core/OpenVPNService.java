// Stand-in for the OpenVPN engine's service (de.blinkt.openvpn.core.OpenVPNService), which is not
// rebuilt here. It tunnels nothing: starting moves VpnStatus to connecting at once and to connected
// on the main looper; stopping moves it back to not connected.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class OpenVPNService extends Service {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final LocalBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String username;
    private List<String> disallowedApps = new ArrayList<>();

    /**
     * The binder handed out for START_SERVICE: the engine interface, plus the service for starting.
     */
    public class LocalBinder extends IOpenVPNServiceInternal.Stub {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }

        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return OpenVPNService.this.stopVPN(replaceConnection);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return intent != null && START_SERVICE.equals(intent.getAction()) ? binder : null;
    }

    /**
     * Connects to server with the credentials; the apps in disallowedApps would bypass the tunnel.
     * The server address is the profile's name in VpnStatus.
     */
    public void startVPN(String server, String username, String password, List<String> disallowedApps) {
        handler.removeCallbacksAndMessages(null);
        this.username = username;
        this.disallowedApps = new ArrayList<>(disallowedApps);
        VpnStatus.updateStateString("CONNECTING", server, 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.post(() -> {
            VpnStatus.setConnectedVPN(server);
            VpnStatus.updateStateString("CONNECTED", server, 0, ConnectionStatus.LEVEL_CONNECTED);
        });
    }

    public boolean stopVPN(boolean replaceConnection) {
        handler.removeCallbacksAndMessages(null);
        boolean wasActive = VpnStatus.isVPNActive();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        return wasActive;
    }

    public String getUsername() {
        return username;
    }

    public List<String> getDisallowedApps() {
        return disallowedApps;
    }
}
