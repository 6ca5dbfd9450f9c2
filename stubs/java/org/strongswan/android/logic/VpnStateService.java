// Stand-in for the IKEv2 engine's state service (org.strongswan.android.logic.VpnStateService),
// which is not rebuilt here. It tunnels nothing: connect moves the state to CONNECTING at once and
// to CONNECTED on the main looper; disconnect moves it through DISCONNECTING to DISABLED.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISABLED;
    private String username;
    private List<String> disallowedApps = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    /**
     * Connects to gateway with EAP credentials; the apps in disallowedApps would bypass the tunnel.
     */
    public void connect(String gateway, String username, String password, List<String> disallowedApps) {
        handler.removeCallbacksAndMessages(null);
        this.username = username;
        this.disallowedApps = new ArrayList<>(disallowedApps);
        setState(State.CONNECTING);
        handler.post(() -> setState(State.CONNECTED));
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        if (state != State.DISABLED) {
            setState(State.DISCONNECTING);
            setState(State.DISABLED);
        }
    }

    public String getUsername() {
        return username;
    }

    public List<String> getDisallowedApps() {
        return disallowedApps;
    }

    private void setState(State newState) {
        state = newState;
        for (VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}
