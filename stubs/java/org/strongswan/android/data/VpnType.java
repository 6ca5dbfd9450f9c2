// Stand-in for the IKEv2 engine's profile types (org.strongswan.android.data.VpnType), which are
// not rebuilt here.
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP
}
