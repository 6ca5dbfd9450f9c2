// Stand-in for the IKEv2 engine's profile store (org.strongswan.android.data.VpnProfileDataSource),
// which is not rebuilt here. It stores no profiles, so open and close have nothing to do.
package org.strongswan.android.data;

import android.content.Context;

public class VpnProfileDataSource {

    public VpnProfileDataSource(Context context) {
    }

    public VpnProfileDataSource open() {
        return this;
    }

    public void close() {
    }
}
