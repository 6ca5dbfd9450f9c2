/*
 * Robolectric tests of the Settings screen for a logged-in user. Each test logs in against the
 * panel and consumes the screen the login starts. It then opens Settings and waits for the
 * device-count spinner to close before checking labels, dialogs, fragments and started activities.
 * reset empties the server list, services and selected service held by the DataStore and AppConfig
 * singletons, and sets the OpenVPN status to not connected, because these outlive a test.
 * loginPrefs is where the session values (username, bearer_token, service_id) are read back.
 */
package com.valtavo.kbvpn;

import static com.valtavo.kbvpn.TestSupport.app;
import static com.valtavo.kbvpn.TestSupport.click;
import static com.valtavo.kbvpn.TestSupport.startedClass;
import static com.valtavo.kbvpn.TestSupport.waitForStartedActivity;
import static com.valtavo.kbvpn.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.util.AppConstants;
import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;

import com.valtavo.kbvpn.view.activities.LoginActivity;
import com.valtavo.kbvpn.view.activities.MultipleServicesActivity;
import com.valtavo.kbvpn.view.activities.SettingsActivity;
import com.valtavo.kbvpn.view.activities.SplashActivity;

import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.logic.VpnStateService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/** The Settings screen of a user logged in against the panel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void reset() {
        TestSupport.usePanel();
        // These singletons still hold lists from the previous test, so they are cleared before
        // each login.
        DataStore.getInstance().setServerList(new ArrayList<>());
        AppConfig.getInstance().setServices(new ArrayList<>());
        AppConfig.getInstance().setSelectedService(null);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    private SharedPreferences loginPrefs() {
        return app().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    /** Logs in past the licence check; returns the screen it opens. */
    private String logIn(String email, String password) {
        TestSupport.logIn(email, password);
        // This returns the screen login opened: LaunchVPN_IKEV2 for alice's single service and
        // MultipleServicesActivity for bob's two.
        return startedClass(waitForStartedActivity());
    }

    /** Opens Settings and waits until the panel has answered the device count. */
    private SettingsActivity openSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The spinner closes once the device-count reply arrives, whether it succeeds or fails.
        // Waiting on the spinner avoids relying on a fixed delay.
        waitUntil(() -> !settings.progressDialog.isShowing());
        return settings;
    }

    private SettingsActivity aliceSettings() {
        // Alice has one service, so login goes straight to the main screen.
        assertEquals(LaunchVPN_IKEV2.class.getName(), logIn("alice@example.test", "alice-pass-1"));
        return openSettings();
    }

    private static String str(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void accountDetailsShowEmailProductExpiryDevicesVersionAndProtocol() throws Exception {
        SettingsActivity settings = aliceSettings();
        // The expected count is the millisecond gap to the expiry truncated to whole days. For
        // example, a gap of 10.6 days gives 10.
        long days = TimeUnit.MILLISECONDS.toDays(new SimpleDateFormat("MMMM dd, yyyy")
                .parse("March 05, 2027").getTime() - System.currentTimeMillis());
        assertEquals("alice@example.test", str(settings.emailIdTV));
        assertEquals("Basic VPN", str(settings.productNameTV));
        assertEquals("March 05, 2027 (" + days + " Days Pending)", str(settings.expiresOnTV));
        // The value is shown as active devices over allowed devices, as the panel reports them.
        assertEquals("1/3", str(settings.activeDeviceCount));
        assertEquals("1.0", str(settings.tvVersion));
        assertEquals(app().getString(R.string.automatic), str(settings.tvActiveProtocol));
        // With one service the active-service row offers no change.
        assertEquals(View.INVISIBLE, settings.iv_active_service.getVisibility());
    }

    @Test
    public void failedDeviceCountShowsNotAvailableAndEndsTheSpinner() {
        assertEquals(LaunchVPN_IKEV2.class.getName(), logIn("alice@example.test", "alice-pass-1"));
        // The product name still comes from the login data, while the failed count request shows
        // N/A.
        loginPrefs().edit().putString("bearer_token", "expired").commit(); // the panel answers 401
        SettingsActivity settings = openSettings();
        assertEquals("N/A", str(settings.activeDeviceCount));
        assertEquals("Basic VPN", str(settings.productNameTV));
    }

    /**
     * AppCompat recreates every live activity on a mode change, and its static list still holds
     * those of earlier tests. Forgetting them stands for the screens of an ended process.
     */
    private static void forgetLiveActivities() throws Exception {
        // The field is private, so it is read by reflection. If the field is absent,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void darkModeSwitchStoresTheChoiceAndTheNextStartAppliesIt() throws Exception {
        SettingsActivity settings = aliceSettings();
        SharedPreferences mode = app().getSharedPreferences("shared_pref_light_dark_mode", Context.MODE_PRIVATE);
        // The first pass switches to dark and the second back to light. The switch is therefore
        // expected unchecked on the first pass and checked on the second.
        for (boolean dark : new boolean[]{true, false}) {
            forgetLiveActivities();
            assertEquals(!dark, settings.modeSwitch.isChecked());
            click(settings.modeSwitch);
            // The default is the opposite of the expected value, so a missing key fails the check.
            assertEquals(dark, mode.getBoolean("locked", !dark));
            // Switching the mode restarts the app at Splash and finishes Settings.
            assertEquals(SplashActivity.class.getName(), startedClass(waitForStartedActivity()));
            assertTrue(settings.isFinishing());

            // A new process starts in the system's mode; its first screen applies the stored one.
            forgetLiveActivities();
            // The default is set back to following the system, as a new process would have. The
            // next check then passes only if Splash applies the stored choice.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                    AppCompatDelegate.getDefaultNightMode());
            // Splash's own started intents are cleared, so the next pass's waitForStartedActivity
            // sees only the restart caused by the switch.
            shadowOf(app()).clearNextStartedActivities();
            // The old Settings is finishing, so a fresh one is opened for the next pass.
            settings = openSettings();
        }
    }

    @Test
    public void termsPrivacyAndNetworkProtectionOpenInTheFrameAndBackClosesThem() {
        SettingsActivity settings = aliceSettings();
        // Each entry holds the row to click, the fragment's tag, the expected title and the
        // expected URL. The URL is null for the page whose WebView is not checked.
        Object[][] pages = {
                {R.id.ll_terms_and_condition, "TermsCondition", R.string.terms_condtions, AppConstants.termsUrl},
                {R.id.ll_privacy_policy, "PrivacyPolicy", R.string.privacy_policy, AppConstants.privacyPolicyUrl},
                {R.id.ll_network_protection, "NetworkProtection", R.string.network_protection_title, null}};
        for (Object[] page : pages) {
            click(settings.findViewById((int) page[0]));
            Fragment shown = settings.getSupportFragmentManager().findFragmentByTag((String) page[1]);
            assertEquals(View.VISIBLE, settings.frameLayoutFL.getVisibility());
            assertEquals(app().getString((int) page[2]), str(settings.titleTV));
            // Only terms and privacy are checked for the URL their WebView last loaded.
            if (page[3] != null) {
                WebView web = shown.getView().findViewById(R.id.webview);
                assertEquals(page[3], shadowOf(web).getLastLoadedUrl());
            }
            // Back removes the fragment, hides the frame and restores the Settings title, without
            // finishing the activity.
            click(settings.findViewById(R.id.rl_backpess));
            assertNull(settings.getSupportFragmentManager().findFragmentByTag((String) page[1]));
            assertEquals(View.GONE, settings.frameLayoutFL.getVisibility());
            assertEquals("Settings", str(settings.titleTV));
            assertFalse(settings.isFinishing());
            // A page left while it still loads takes its spinner with it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void logOutAsksFirstNoStaysYesStopsBothEnginesClearsSessionAndOpensLogin() {
        SettingsActivity settings = aliceSettings();
        // Both engine stand-ins are up, and are handed to whoever binds them.
        TestSupport.bindEngines();
        VpnStateService ikev2 = TestSupport.ikev2;
        OpenVPNService openVpn = TestSupport.openVpn;
        ikev2.connect("127.0.0.2", "alice-vpn", "alice-vpn-secret", new ArrayList<>());
        openVpn.startVPN("127.0.0.1", "alice-vpn", "alice-vpn-secret", new ArrayList<>());
        // Idling delivers the OpenVPN status updates, so both engines count as up before logout.
        shadowOf(Looper.getMainLooper()).idle();

        // The menu item and the logout row open the same question. This test answers No from the
        // menu and Yes from the row.
        shadowOf(settings).clickMenuItem(R.id.manu_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        // No dismisses the question and keeps the session: the username stays stored and no screen
        // is started.
        click(ask.findViewById(R.id.no));
        assertFalse(ask.isShowing());
        assertFalse(settings.isFinishing());
        assertEquals("alice@example.test", loginPrefs().getString("username", ""));
        assertNull(shadowOf(app()).getNextStartedActivity());

        click(settings.findViewById(R.id.rl_logout));
        // Yes stops both engines, clears the bearer token, starts Login and finishes Settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertEquals(VpnStateService.State.DISABLED, ikev2.getState());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("", loginPrefs().getString("bearer_token", ""));
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), startedClass(login));
        // The flag is tested with a bitwise AND because other flags may also be set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());
    }

    /** Picks a row of the service list, which loads that service's servers and opens the main screen. */
    private void pickService(int row) {
        // row is a zero-based index into the laid-out list. In bob's list, 0 is Family VPN and 1
        // is Travel VPN.
        MultipleServicesActivity list = Robolectric.buildActivity(MultipleServicesActivity.class).setup().get();
        list.recyclerView.getChildAt(row).performClick();
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
    }

    @Test
    public void withTwoServicesTheActiveServiceRowChangesTheService() {
        // Bob has two services, so login opens the service list instead of the main screen.
        assertEquals(MultipleServicesActivity.class.getName(), logIn("bob@example.test", "bob-pass-2"));
        pickService(1);
        SettingsActivity settings = openSettings();
        assertEquals("Travel VPN", str(settings.productNameTV));
        assertEquals("N/A", str(settings.activeDeviceCount)); // the panel has no count for it
        assertEquals(View.VISIBLE, settings.iv_active_service.getVisibility());

        // The active-service row reopens the service list.
        click(settings.ll_active_service);
        assertEquals(MultipleServicesActivity.class.getName(), startedClass(waitForStartedActivity()));
        pickService(0);
        // Picking row 0 stores that service's id, and the reopened Settings shows its product name
        // and device count.
        assertEquals("2001", loginPrefs().getString("service_id", ""));
        settings = openSettings();
        assertEquals("Family VPN", str(settings.productNameTV));
        assertEquals("2/5", str(settings.activeDeviceCount));
    }
}
