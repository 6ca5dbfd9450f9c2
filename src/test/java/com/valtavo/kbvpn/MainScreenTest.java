/*
 * Exercises the main screen LaunchVPN_IKEV2 under Robolectric with four online servers placed in
 * DataStore before each test and the VPN engines bound through TestSupport.bindEngines, so that
 * each connect can be checked on TestSupport.openVpn and TestSupport.ikev2. The selected server
 * lives in static AppConstants fields, so setUp clears it and tests set it before opening a
 * screen. Each screen opened is recorded so that closeScreens can pause, stop and destroy it and
 * clear the selected service in AppConfig. Tests assert on the server box, the picker lists, the
 * status text and what the engine objects received.
 */
package com.valtavo.kbvpn;

import static com.valtavo.kbvpn.TestSupport.app;
import static com.valtavo.kbvpn.TestSupport.click;
import static com.valtavo.kbvpn.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.util.PreferenceStore;
import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;

import com.valtavo.kbvpn.misc.FlexibleFrameLayout;
import com.valtavo.kbvpn.model.AppsListModel;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;
import com.valtavo.kbvpn.view.activities.DisconnectVPN;

import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.VpnStateService;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The main screen's server picker, connecting with each protocol, and DisconnectVPN. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Holds every controller open() builds, since a test may open more than one screen and each
     * must be torn down.
     */
    private final ArrayList<ActivityController<LaunchVPN_IKEV2>> screens = new ArrayList<>();

    /**
     * Each server built here is Online; a test that needs an offline one changes it afterwards.
     */
    private static ServerListModel server(String group, String name, String ip, float latency, String type) {
        ServerListModel s = new ServerListModel();
        s.setGroupName(group);
        s.setServerName(name);
        s.setServerIP(ip);
        s.setLatency(latency);
        s.setType(type);
        s.setStatus("Online");
        return s;
    }

    /** The panel replacement's online servers; Northland 2 is the fastest. */
    @Before
    public void setUp() {
        // VpnStatus keeps its state statically, so it is set back to not connected lest a
        // connected state from the previous test carry over.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // An empty name and IP means no selection, so a fresh screen falls back to the fastest
        // server.
        select("", "");
        ArrayList<ServerListModel> servers = new ArrayList<>();
        // Latencies 30, 12, 40 and 50 make Northland 2 the fastest. Northland has two servers
        // while Westmark and Eastport have one each, which gives the picker three groups.
        servers.add(server("Northland", "Northland 1", "127.0.0.1", 30, "openvpn"));
        servers.add(server("Northland", "Northland 2", "127.0.0.2", 12, "ikev2"));
        servers.add(server("Westmark", "Westmark 1", "127.0.0.4", 40, "openvpn"));
        servers.add(server("Eastport", "Eastport 1", "127.0.0.6", 50, "ikev2"));
        DataStore.getInstance().setServerList(servers);
        TestSupport.bindEngines();
    }

    /** Destroyed screens stop listening to VpnStatus; the service set for a connect goes. */
    @After
    public void closeScreens() {
        for (ActivityController<LaunchVPN_IKEV2> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppConfig.getInstance().setSelectedService(null);
    }

    private static void select(String name, String ip) {
        AppConstants.selectedServerName = name;
        AppConstants.selectedServerIP = ip;
    }

    private LaunchVPN_IKEV2 open() {
        // setup() runs the activity through create, start and resume, so the returned screen is
        // live.
        screens.add(Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The server box: name and IP. */
    private static String box(LaunchVPN_IKEV2 main) {
        return text(main.tvCountryName) + " " + text(main.tvCountryIP);
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // Measures and lays out the list in a fixed 1000 by 2000 box so that its rows are bound
        // and getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(i);
    }

    private static String rowName(RecyclerView list, int i) {
        return text(row(list, i).findViewById(R.id.tv_server_name));
    }

    @Test
    public void showsTheSelectedServerOrElseTheFastest() {
        // With no selection, both the box and the smart location show Northland 2, which has the
        // lowest latency at 12.
        LaunchVPN_IKEV2 fresh = open();
        assertEquals("Northland 2 127.0.0.2", box(fresh));
        assertEquals("Northland 2", text(fresh.tv_smart_location));
        select("Eastport 1", "127.0.0.6");
        TestSupport.usePanel(); // serves the SVG flags
        // Index 3 is Eastport 1; an SVG flag URL on the panel lets the test wait until the flag
        // loads as a PictureDrawable.
        DataStore.getInstance().getServerList().get(3).setFlagURL(TestSupport.panel.url() + "flags/eastport.svg");
        LaunchVPN_IKEV2 main = open();
        assertEquals("Eastport 1 127.0.0.6", box(main));
        waitUntil(() -> main.ivFlag.getDrawable() instanceof PictureDrawable);
    }

    @Test
    public void browsesGroupsOpensOneGoesBackAndPicksAServer() {
        LaunchVPN_IKEV2 main = open();
        click(main.llConnectedServerBox);
        RecyclerView groups = main.recyclerViewGroup;
        // A group of several servers shows only its group name, while a group of one shows group
        // and server joined by a dash.
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("Northland", rowName(groups, 0));
        assertEquals("Westmark - Westmark 1", rowName(groups, 1));

        // Opening a multi-server group hides the group list and shows its servers in list order,
        // so row 1 is Northland 2; back then closes the server list.
        click(row(groups, 0));
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals("Northland 2", rowName(main.recyclerViewSubGroup, 1));
        main.onBackPressed();
        assertEquals(View.GONE, main.recyclerViewSubGroup.getVisibility());

        click(row(groups, 0));
        // Row 0 of Northland's servers is Northland 1, which becomes the selection.
        click(row(main.recyclerViewSubGroup, 0));
        assertEquals("Northland 1 127.0.0.1", box(main));

        // A group of one server is picked at once; back from the groups closes the picker.
        click(main.llConnectedServerBox);
        click(row(groups, 1));
        assertEquals("Westmark 1 127.0.0.4", box(main));
        click(main.llConnectedServerBox);
        main.onBackPressed();
        // A visible main layout means the picker has closed.
        assertEquals(View.VISIBLE, main.main_layout.getVisibility());
    }

    @Test
    public void aGroupWhoseFirstServerIsOfflineLeavesThePicker() {
        ServerListModel offline = server("Southbay", "Southbay 1", "127.0.0.7", 20, "openvpn");
        offline.setStatus("Offline");
        // Inserted at index 2 as a group of its own whose only server is offline.
        DataStore.getInstance().getServerList().add(2, offline);
        LaunchVPN_IKEV2 main = open();
        RecyclerView groups = main.recyclerViewGroup;
        groups.setItemAnimator(null); // a row that leaves goes at once
        click(main.llConnectedServerBox);
        // Lays the list out and lets the main looper run what was posted; afterwards only three
        // groups remain, with Westmark and Eastport at rows 1 and 2.
        row(groups, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("Westmark - Westmark 1", rowName(groups, 1));
        assertEquals("Eastport - Eastport 1", rowName(groups, 2));
    }

    @Test
    public void reverseDrawOrderFitsLayoutsWithFewerThanThreeChildren() {
        FlexibleFrameLayout layout = new FlexibleFrameLayout(app(), null);
        // Draw order 1 reverses drawing: with two children, step 0 draws child 1 and step 1 draws
        // child 0, and with three children step 0 draws child 2.
        layout.setDrawOrder(1);
        assertEquals(1, layout.getChildDrawingOrder(2, 0));
        assertEquals(0, layout.getChildDrawingOrder(2, 1));
        assertEquals(2, layout.getChildDrawingOrder(3, 0));
    }

    @Test
    public void searchMatchesCapitalsShowsNoResultsAndPicks() {
        LaunchVPN_IKEV2 main = open();
        click(main.llConnectedServerBox);
        click(main.search_icon_iv);
        // Nothing matches, so the no-locations text shows and the group list hides; close brings
        // the group list back.
        main.searchEditText.setText("zzz");
        waitUntil(() -> main.noLocationTV.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.recyclerViewGroup.getVisibility());
        click(main.ivClose);
        assertEquals(View.VISIBLE, main.recyclerViewGroup.getVisibility());

        click(main.search_icon_iv);
        // The capitals must still match Eastport 1; picking its only result sets the box and hides
        // the search view.
        main.searchEditText.setText("EAST");
        waitUntil(() -> main.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(1, main.searchAdapter.getItemCount());
        click(row(main.recyclerView, 0));
        assertEquals("Eastport 1 127.0.0.6", box(main));
        assertEquals(View.GONE, main.searchView.getVisibility());
    }

    @Test
    public void autoSelectPicksTheFastest() {
        select("Eastport 1", "127.0.0.6");
        LaunchVPN_IKEV2 main = open();
        click(main.llConnectedServerBox);
        // Auto-select must replace Eastport 1 with the fastest server and close the popup.
        click(main.rlAutoSelect);
        assertEquals("Northland 2 127.0.0.2", box(main));
        assertEquals(View.GONE, main.popupwindow_layout.getVisibility());
    }

    /** Northland 1 is an OpenVPN-typed server, so automatic uses OpenVPN for it. */
    @Test
    public void connectsAndDisconnectsWithEachProtocolHandingOverTheDisallowedApps() {
        AppsListModel browser = new AppsListModel();
        browser.setPkgName("org.example.browser");
        // The browser package is stored as disallowed and the service username is set, and
        // whichever engine connects must receive both.
        new VPNProfileDatabase(app()).addDisallowedApps(browser);
        getServicesPojo service = new getServicesPojo();
        service.setUsername("alice-vpn");
        AppConfig.getInstance().setSelectedService(service);
        select("Northland 1", "127.0.0.1");
        LaunchVPN_IKEV2 main = open();
        for (String protocol : new String[]{"vpnprotocolautomatic", "vpnprotocolikeyv2", "vpnprotocolopenvpn"}) {
            new PreferenceStore(app()).setVpnProtocol(app(), protocol, "");
            main.findViewById(R.id.determinate).performClick();
            assertEquals("Connecting…", text(main.tv_status));
            assertEquals(View.VISIBLE, main.llConnecting.getVisibility());
            // Idling the main looper lets the connected state reach the screen.
            ShadowLooper.idleMainLooper();
            assertEquals("Connected", text(main.tv_status));
            assertTrue(main.iv_shield.isSelected());
            // IKEv2 leaves VpnStatus inactive with strongSwan CONNECTED; the other two choices use
            // OpenVPN and leave strongSwan DISABLED.
            boolean openVpn = !protocol.equals("vpnprotocolikeyv2");
            assertEquals(openVpn, VpnStatus.isVPNActive());
            assertEquals(openVpn ? VpnStateService.State.DISABLED : VpnStateService.State.CONNECTED, TestSupport.ikev2.getState());
            assertEquals("alice-vpn", openVpn ? TestSupport.openVpn.getUsername() : TestSupport.ikev2.getUsername());
            assertEquals(Collections.singletonList("org.example.browser"),
                    openVpn ? TestSupport.openVpn.getDisallowedApps() : TestSupport.ikev2.getDisallowedApps());

            // The ripple moves the clock as well, so the timer is read against coonTime.
            ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
            // Seconds since the stored connect time: if since is 66, the shown time may be 65 or
            // 66, and it must be at least 65 in any case.
            long since = (SystemClock.elapsedRealtime() - Long.parseLong(PreferenceStore.getCoonTime(app()))) / 1000;
            long shown = LocalTime.parse(text(main.tv_connected_time)).toSecondOfDay();
            assertTrue(shown >= 65 && shown >= since - 1 && shown <= since);

            // Tapping again disconnects and must clear the stored connect time.
            click(main.llTapToConnect);
            assertEquals("Not connected", text(main.tv_status));
            assertFalse(main.isVpnActive());
            assertEquals("", PreferenceStore.getCoonTime(app()));
        }
    }

    /** Before any connect the recent location is N/A and pressing it keeps the selection. */
    @Test
    public void smartAndRecentLocationsPickTheFastestAndTheLastConnected() {
        select("Eastport 1", "127.0.0.6");
        LaunchVPN_IKEV2 main = open();
        // Before any connect, the recent location is N/A and pressing it keeps Eastport 1.
        assertEquals("N/A", text(main.tv_recent_location));
        click(main.ll_recent_location_box);
        assertEquals("Eastport 1 127.0.0.6", box(main));

        // A connect followed by a disconnect records Eastport 1 as the recent location; smart then
        // picks Northland 2 and recent returns to Eastport 1.
        click(main.llTapToConnect);
        click(main.llTapToConnect);
        assertEquals("Eastport 1", text(main.tv_recent_location));
        click(main.ll_smart_location_box);
        assertEquals("Northland 2 127.0.0.2", box(main));
        click(main.ll_recent_location_box);
        assertEquals("Eastport 1 127.0.0.6", box(main));
    }

    @Test
    public void disconnectVpnStopsAnOpenVpnConnectionAndFinishes() {
        // With OpenVPN chosen, the connect reaches LEVEL_CONNECTED in VpnStatus, which
        // DisconnectVPN must then stop.
        new PreferenceStore(app()).setVpnProtocol(app(), "vpnprotocolopenvpn", "");
        LaunchVPN_IKEV2 main = open();
        click(main.llTapToConnect);
        assertEquals(ConnectionStatus.LEVEL_CONNECTED, VpnStatus.getLevel());

        DisconnectVPN disconnect = Robolectric.buildActivity(DisconnectVPN.class).setup().get();
        // Once the looper has run, the connection must be stopped, DisconnectVPN finishing, and
        // the still-open main screen must show Not connected.
        ShadowLooper.idleMainLooper();
        assertFalse(VpnStatus.isVPNActive());
        assertTrue(disconnect.isFinishing());
        assertEquals("Not connected", text(main.tv_status));
    }

    @Test
    public void connectWithoutAnEngineOrAServerShowsAToastAndStartsNothing() {
        LaunchVPN_IKEV2 main = open();
        // Passing null to onServiceDisconnected drops the engine's service link, so a tap must
        // toast engine_not_ready.
        main.vpnStateConnection.onServiceDisconnected(null);
        click(main.llTapToConnect);
        assertEquals(app().getString(R.string.main_screen_engine_not_ready), ShadowToast.getTextOfLatestToast());

        // With an empty list, a new screen has no server to pick, so a tap toasts
        // main_screen_no_server, and the first screen stays not connected.
        DataStore.getInstance().setServerList(new ArrayList<>());
        click(open().llTapToConnect);
        assertEquals(app().getString(R.string.main_screen_no_server), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isVpnActive());
    }
}
