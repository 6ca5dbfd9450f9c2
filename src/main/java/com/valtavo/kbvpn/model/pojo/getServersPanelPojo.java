/*
 * Gson binding for the max_connections and onlineusers integers next to a "server" array, each of
 * whose entries decodes into getServerPanelPojo.
 */
package com.valtavo.kbvpn.model.pojo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getServersPanelPojo {

    @SerializedName("max_connections")
    @Expose
    public Integer maxConnections;
    @SerializedName("onlineusers")
    @Expose
    public Integer onlineusers;
    /**
     * A missing key leaves null and [] gives an empty list; one malformed entry fails the whole
     * decode.
     */
    @SerializedName("server")
    @Expose
    public List<getServerPanelPojo> server;

    public Integer getMaxConnections() {
        return maxConnections;
    }

    public Integer getOnlineusers() {
        return onlineusers;
    }

    public List<getServerPanelPojo> getServer() {
        return server;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setOnlineusers(Integer onlineusers) {
        this.onlineusers = onlineusers;
    }

    public void setServer(List<getServerPanelPojo> server) {
        this.server = server;
    }

}
