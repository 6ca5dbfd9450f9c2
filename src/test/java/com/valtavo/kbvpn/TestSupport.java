package com.valtavo.kbvpn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import com.valtavo.kbvpn.view.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.strongswan.android.logic.VpnStateService;

import java.util.function.BooleanSupplier;

import panel.PanelServer;

/**
 * Shared steps of the tests: the panel replacement, and waiting for replies that arrive on the
 * main looper from background threads.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The panel replacement, started once for all the tests. */
    public static PanelServer panel;

    /** Points the app at the panel, as a user does in the login screen's server-URL field. */
    public static void usePanel() {
        if (panel == null) {
            panel = PanelServer.start(0);
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("SERVERURL", panel.url()).commit();
    }

    /** The engine stand-ins that bindEngines made: the OpenVPN one and the IKEv2 one. */
    public static OpenVPNService openVpn;
    public static VpnStateService ikev2;

    /** Makes both engine stand-ins and answers the app's bindService intents with their binders. */
    public static void bindEngines() {
        openVpn = Robolectric.buildService(OpenVPNService.class).create().get();
        ikev2 = Robolectric.buildService(VpnStateService.class).create().get();
        Intent openVpnIntent = new Intent(app(), OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(openVpnIntent,
                new ComponentName(app(), OpenVPNService.class), openVpn.onBind(openVpnIntent));
        Intent ikev2Intent = new Intent(app(), VpnStateService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(ikev2Intent,
                new ComponentName(app(), VpnStateService.class), ikev2.onBind(ikev2Intent));
    }

    /** Types the credentials and sends them, as the login button does once the licence check passes. */
    public static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_serverurl.setText(panel.url());
        login.username = email;
        login.password = password;
        login.saveServerUrl();
        return login;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }

    /** Waits for the next started activity and returns its intent. */
    public static Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks the view and runs what the click posted, such as ButterKnife's re-enabling of clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
