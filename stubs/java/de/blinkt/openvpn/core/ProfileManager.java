// Stand-in for the OpenVPN engine's profile store (de.blinkt.openvpn.core.ProfileManager), which is
// not rebuilt here. The stand-in keeps no profiles: a profile is named by its server address.
package de.blinkt.openvpn.core;

import android.content.Context;

public class ProfileManager {

    /**
     * Called before a user-requested stop. With no stored profiles there is nothing to mark, and
     * VpnStatus keeps the last connected profile for a reconnect.
     */
    public static void setConntectedVpnProfileDisconnected(Context context) {
    }
}
