// Stand-in for the OpenVPN engine's status hub (de.blinkt.openvpn.core.VpnStatus), which is not
// rebuilt here. It holds the current level and tells the registered listeners about each change.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    private static volatile String lastState = "NOPROCESS";
    private static volatile String lastMessage = "";
    private static volatile int lastResId = 0;
    private static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static volatile String lastConnectedVPNProfile;

    /**
     * True while connecting or connected.
     */
    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static ConnectionStatus getLevel() {
        return lastLevel;
    }

    /**
     * The profile (here: the server address) of the last connection that came up, or null.
     */
    public static String getLastConnectedVPNProfile() {
        return lastConnectedVPNProfile;
    }

    public static void logException(Throwable e) {
        Log.e("VpnStatus", "engine call failed", e);
    }

    /**
     * Adds the listener and tells it the current state at once.
     */
    public static void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, lastResId, lastLevel, null);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Sets the state and tells every state listener, on the calling thread.
     */
    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastResId = resId;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level, null);
        }
    }

    /**
     * Records the profile that came up and tells every state listener.
     */
    public static void setConnectedVPN(String uuid) {
        lastConnectedVPNProfile = uuid;
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }
}
