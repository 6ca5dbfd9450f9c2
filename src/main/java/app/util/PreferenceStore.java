/*
 * Stores the chosen VPN protocol, with a companion "lastvpn" value, in the "shared_pref_new" file.
 * A connection-time string is kept in a separate "coonTime" file. Every access goes through the
 * application context, so the Context passed in may be short-lived. The constructor keeps nothing,
 * which means instances hold no state of their own.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public PreferenceStore(Context context) {

    }
    /**
     * When no protocol is saved, writes "vpnprotocolautomatic" with an empty lastvpn and reads it
     * again. apply updates the in-memory values at once, so a first call returns
     * "vpnprotocolautomatic".
     */
    public String getVpnProtocol(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("shared_pref_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String vpnprotocol = preferences.getString("vpnprotocol", "");
        if (vpnprotocol.equals("")) {
            setVpnProtocol(context, "vpnprotocolautomatic", "");
            vpnprotocol = preferences.getString("vpnprotocol", "");
        }
        return vpnprotocol;
    }

    /**
     * Returns the saved connection time, or "" when none has been stored.
     */
    public static String getCoonTime(Context context){

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("coonTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String coonTime = preferences.getString("coonTime","");
        return coonTime;
    }
    /**
     * Writes both keys in one editor, so a protocol change always overwrites lastvpn as well.
     */
    public void setVpnProtocol(Context context, String pro, String lastVpnNotTrue) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("shared_pref_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("vpnprotocol", pro);
        prefeditor.putString("lastvpn", lastVpnNotTrue);
        prefeditor.apply();
    }

    public static void setCoonTime(Context context, String pro) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("coonTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = preferences.edit();
        prefeditor.putString("coonTime", pro);
        prefeditor.apply();
    }

}
