package app.vpn.client.common;

import com.valtavo.kbvpn.model.ServerListModel;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

import org.strongswan.android.logic.VpnStateService;

import java.util.ArrayList;

/**
 * Holds the loaded server list and the VPN engines that the main screen has bound.
 */
public class DataStore {

    private static DataStore instance;

    // The list as loaded from the panel, and the working copy that screens read.
    private ArrayList<ServerListModel> loadedServers = new ArrayList<>();
    private ArrayList<ServerListModel> serverList = new ArrayList<>();
    private IOpenVPNServiceInternal vpnClient;
    private VpnStateService vpnStateService;

    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public void setServerList(ArrayList<ServerListModel> servers) {
        loadedServers = servers;
        serverList = new ArrayList<>(servers);
    }

    public ArrayList<ServerListModel> getServerList() {
        return serverList;
    }

    // Drops the working copy of the server list.
    public void reset() {
        serverList = new ArrayList<>();
    }

    // Makes the working copy again from the list as loaded.
    public void reload() {
        serverList = new ArrayList<>(loadedServers);
    }

    public IOpenVPNServiceInternal getVpnClient() {
        return vpnClient;
    }

    public void setVpnClient(IOpenVPNServiceInternal vpnClient) {
        this.vpnClient = vpnClient;
    }

    public VpnStateService getVpnStateService() {
        return vpnStateService;
    }

    public void setVpnStateService(VpnStateService vpnStateService) {
        this.vpnStateService = vpnStateService;
    }
}
