/*
 * Robolectric tests that drive the protocol picker and the per-app list through their views, then
 * check the results in shared preferences, the profile database and the engines' states. Each test
 * first points the app at the panel and sets the OpenVPN status to not connected. Helpers turn
 * screen state into short strings: ticks and ticked give one digit per row, rows lays out the
 * RecyclerView so its children exist, and disallowed reads the stored packages. The app-list tests
 * install three labelled packages through the shadow package manager before opening the list.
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

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.kbvpn.model.AppsListModel;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;
import com.valtavo.kbvpn.view.activities.AppListActivity;
import com.valtavo.kbvpn.view.activities.LoginActivity;
import com.valtavo.kbvpn.view.activities.SettingsActivity;
import com.valtavo.kbvpn.view.activities.VPNProtocolsActivity;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.strongswan.android.logic.VpnStateService;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Protocol choice and split tunnelling, reached from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolAndAppsTest {

    @Before
    public void reset() {
        TestSupport.usePanel();
        // VpnStatus keeps its state in static fields across tests, so it is reset here to make
        // each test start with no VPN reported active.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /**
     * The intent is passed in so the test can open the exact intent Settings started. Idling
     * afterwards runs the service-binding callbacks posted during setup, so the picker knows the
     * engines' states before any row is clicked.
     */
    private VPNProtocolsActivity openProtocols(Intent intent) {
        VPNProtocolsActivity protocols = Robolectric.buildActivity(VPNProtocolsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the engines' bindings
        return protocols;
    }

    /**
     * Reads the key the picker writes. It returns the empty string when no choice has been stored.
     */
    private static String storedProtocol() {
        return app().getSharedPreferences("shared_pref_new", Context.MODE_PRIVATE).getString("vpnprotocol", "");
    }

    /** The ticks of the rows automatic, OpenVPN and IKEv2, e.g. "100". */
    private static String ticks(VPNProtocolsActivity protocols) {
        // A row counts as ticked only when its tick is VISIBLE, so INVISIBLE and GONE both give 0.
        // The fixed order automatic, OpenVPN, IKEv2 makes "010" mean only OpenVPN is ticked.
        String ticks = "";
        for (View tick : new View[]{protocols.automaticIV, protocols.openVPNIV, protocols.iKeyv2}) {
            ticks += tick.getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return ticks;
    }

    @Test
    public void choosingAProtocolMovesTheTickStoresItAndSettingsShowsIt() {
        // The engines are bound first so the bind intents the app sends from here on are answered.
        TestSupport.bindEngines();
        TestSupport.logIn("alice@example.test", "alice-pass-1");
        // Login ends by starting another screen. Consuming that intent here makes the next
        // getNextStartedActivity return the one Settings starts.
        waitForStartedActivity();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(settings.get().findViewById(R.id.ll_allowed_disallowed));
        // That intent is consumed as well, so the next read finds the protocol screen's intent.
        assertEquals(AppListActivity.class.getName(), startedClass(shadowOf(app()).getNextStartedActivity()));
        click(settings.get().findViewById(R.id.ll_vpn_protocols));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(VPNProtocolsActivity.class.getName(), startedClass(opened));

        // Settings is paused while the picker is in front. Resuming it afterwards is what lets the
        // label be checked against the newly stored protocol.
        settings.pause();
        VPNProtocolsActivity protocols = openProtocols(opened);
        // With fresh preferences the automatic row starts ticked.
        assertEquals("100", ticks(protocols));
        // The result is null because choose resets the dialog record and this click showed no
        // dialog.
        assertNull(choose(protocols.rl_open_vpn)); // no VPN up: nothing to confirm
        assertEquals("010", ticks(protocols));
        assertEquals("vpnprotocolopenvpn", storedProtocol());
        click(protocols.rl_backpess);
        assertTrue(protocols.isFinishing());

        settings.resume();
        assertEquals(app().getString(R.string.open_vpn), settings.get().tvActiveProtocol.getText().toString());
    }

    /**
     * Resetting ShadowDialog first means the return value is only a dialog that this click showed,
     * never one left over from an earlier click, and null when none appeared.
     */
    private AlertDialog choose(View row) {
        ShadowDialog.reset();
        click(row);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void withAVpnUpAnotherProtocolAsksFirstYesDisconnectsAndSwitchesNoKeepsAll() {
        TestSupport.bindEngines();
        // The IKEv2 engine is connected before the picker opens, so the picker sees a running VPN
        // once it binds.
        TestSupport.ikev2.connect("127.0.0.2", "alice-vpn", "secret", new ArrayList<>());
        VPNProtocolsActivity protocols = openProtocols(new Intent(app(), VPNProtocolsActivity.class));
        assertEquals(VpnStateService.State.CONNECTED, TestSupport.ikev2.getState());

        // The ticked row asks nothing and changes nothing.
        assertNull(choose(protocols.rl_automatic));

        // Pressing No dismisses the question and leaves everything as it was: IKEv2 stays
        // connected, automatic stays stored and its tick stays.
        AlertDialog ask = choose(protocols.rl_open_vpn);
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals(VpnStateService.State.CONNECTED, TestSupport.ikev2.getState());
        assertEquals("vpnprotocolautomatic", storedProtocol());
        assertEquals("100", ticks(protocols));

        // Pressing Yes stops IKEv2, which reports DISABLED, and then stores and ticks OpenVPN.
        click(choose(protocols.rl_open_vpn).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(VpnStateService.State.DISABLED, TestSupport.ikev2.getState());
        assertEquals("vpnprotocolopenvpn", storedProtocol());
        assertEquals("010", ticks(protocols));

        // The same with the OpenVPN engine up.
        TestSupport.openVpn.startVPN("127.0.0.1", "alice-vpn", "secret", new ArrayList<>());
        // Idling delivers the status updates from startVPN to VpnStatus, so isVPNActive turns
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VpnStatus.isVPNActive());
        // OpenVPN is now the ticked row, so picking IKEv2 asks first. Yes stops OpenVPN and
        // switches to "001".
        click(choose(protocols.rl_ikev2).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("vpnprotocolikeyv2", storedProtocol());
        assertEquals("001", ticks(protocols));
    }

    /**
     * nonLocalizedLabel becomes the name shown in the list. The names sort as Mail Box, Map Guide,
     * Note Pad, which is the order that rows and ticked report.
     */
    private static void installApps() {
        for (String[] app : new String[][]{{"org.example.mail", "Mail Box"}, {"org.example.maps", "Map Guide"},
                {"org.example.notes", "Note Pad"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(app().getPackageManager()).installPackage(info);
        }
    }

    /**
     * The apps load in the background and the adapter is set only once loading is done. waitUntil
     * keeps running the main looper until that happens.
     */
    private static AppListActivity openAppList() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        waitUntil(() -> list.adapter != null);
        return list;
    }

    /** The shown rows' boxes by app name. */
    private static TreeMap<String, CheckBox> rows(AppListActivity list) {
        // A RecyclerView creates child views only when it is measured and laid out, so without the
        // next three steps getChildCount would be 0. Only rows laid out within the 1920-pixel
        // height are collected.
        RecyclerView view = list.recyclerView;
        int exactly = View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        view.layout(0, 0, 1080, 1920);
        // Keying by name sorts the rows independently of the adapter's order. Two apps with the
        // same name would collapse into one entry.
        TreeMap<String, CheckBox> rows = new TreeMap<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString(), row.findViewById(R.id.ch_selected));
        }
        return rows;
    }

    /** The ticks of the shown rows by name, e.g. "010". */
    private static String ticked(AppListActivity list) {
        // For example, with only Map Guide ticked among the three apps, the result is "010".
        String ticked = "";
        for (CheckBox box : rows(list).values()) {
            ticked += box.isChecked() ? "1" : "0";
        }
        return ticked;
    }

    /** The stored disallowed packages. */
    private static List<String> disallowed() {
        // try-with-resources closes the database after reading. Only the package names are kept,
        // in the order getDisallowedApps returns them.
        try (VPNProfileDatabase database = new VPNProfileDatabase(app())) {
            return database.getDisallowedApps().stream().map(AppsListModel::getPkgName).collect(Collectors.toList());
        }
    }

    @Test
    public void installedAppsAreListedAndATickDisallowsAnAppUntilUnticked() {
        installApps();
        AppListActivity list = openAppList();
        assertEquals("[Mail Box, Map Guide, Note Pad]", rows(list).keySet().toString());

        // Ticking Map Guide's box stores its package as disallowed straight away.
        click(rows(list).get("Map Guide"));
        assertEquals("[org.example.maps]", disallowed().toString());

        // A new instance reads the ticks back from the database, which shows the choice persisted.
        AppListActivity reopened = openAppList();
        assertEquals("010", ticked(reopened));
        click(rows(reopened).get("Map Guide"));
        assertTrue(disallowed().isEmpty());
        assertEquals("000", ticked(reopened));
    }

    @Test
    public void selectAllTicksEveryAppAndClearingItUnticksThem() {
        installApps();
        AppListActivity list = openAppList();
        // Select all ticks all three rows and stores all three packages.
        click(list.selectAllCheckBox);
        assertEquals("111", ticked(list));
        assertEquals(3, disallowed().size());

        AppListActivity reopened = openAppList();
        // The reopened screen sets its select-all box from the stored state.
        assertTrue(reopened.selectAllCheckBox.isChecked());
        assertEquals("111", ticked(reopened));
        click(reopened.selectAllCheckBox);
        assertEquals("000", ticked(reopened));
        assertTrue(disallowed().isEmpty());

        // An app unticked after select all stays unticked when a search redraws the rows.
        click(reopened.selectAllCheckBox);
        // The search "a" matches all three names, so every row is redrawn. The trailing 0 for Note
        // Pad shows the untick made after select all survived that redraw.
        click(rows(reopened).get("Note Pad"));
        reopened.searchEditText.setText("a");
        assertEquals("110", ticked(reopened));
    }

    @Test
    public void searchFiltersByNameShowsNoResultsAndCloseClearsIt() {
        installApps();
        AppListActivity list = openAppList();
        // Tapping a row ticks it as its box does.
        click((View) rows(list).get("Mail Box").getParent());
        assertEquals("[org.example.mail]", disallowed().toString());

        // The match ignores case: "MA" finds Mail Box and Map Guide but not Note Pad. Mail Box
        // keeps its tick, which gives "10".
        list.searchEditText.setText("MA");
        assertEquals("[Mail Box, Map Guide]", rows(list).keySet().toString());
        assertEquals("10", ticked(list));
        assertEquals(View.VISIBLE, list.iv_close.getVisibility());

        // No name contains "zzz", so the list is hidden and the no-app message is shown in its
        // place.
        list.searchEditText.setText("zzz");
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, list.no_serever_found_tv.getVisibility());
        assertEquals(app().getString(R.string.no_app_found), list.no_serever_found_tv.getText().toString());

        // Close empties the field, which shows all three rows again with Mail Box still ticked.
        click(list.iv_close);
        assertEquals("", list.searchEditText.getText().toString());
        assertEquals(View.GONE, list.iv_close.getVisibility());
        assertEquals(View.GONE, list.no_serever_found_tv.getVisibility());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals("100", ticked(list));
    }

    @Test
    public void typingBeforeTheAppsHaveLoadedLeavesTheSearchWorking() {
        installApps();
        ArrayList<Runnable> loading = new ArrayList<>();
        // Background tasks are collected here instead of being run, so the test decides when
        // loading happens.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The apps are read, but the list is not shown yet.
        loading.forEach(Runnable::run);
        // The main looper has not been idled yet, so the loaded result is still queued and the
        // adapter is null when this text is typed.
        list.searchEditText.setText("ma");
        // Idling delivers the queued result and sets the adapter.
        waitUntil(() -> list.adapter != null);
        // A search typed after loading must still filter, even though text was typed before the
        // list existed.
        list.searchEditText.setText("map");
        assertEquals("[Map Guide]", rows(list).keySet().toString());
    }
}
