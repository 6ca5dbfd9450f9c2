// Stand-in for the IKEv2 engine's CA certificate cache
// (org.strongswan.android.logic.TrustedCertificateManager), which is not rebuilt here. It caches
// nothing, so a reset has nothing to reload.
package org.strongswan.android.logic;

public class TrustedCertificateManager {

    private static final TrustedCertificateManager instance = new TrustedCertificateManager();

    public static TrustedCertificateManager getInstance() {
        return instance;
    }

    public void reset() {
    }
}
