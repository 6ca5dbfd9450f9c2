/*
 * Gson binding for two integers under max_connections and onlineusers, the same keys
 * getServersPanelPojo carries next to its server list.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaxConnectionPojo {

    /**
     * Integer, so an absent key yields null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("max_connections")
    @Expose
    public Integer maxConnections;
    @SerializedName("onlineusers")
    @Expose
    public Integer onlineusers;

    public Integer getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public Integer getOnlineusers() {
        return onlineusers;
    }

    public void setOnlineusers(Integer onlineusers) {
        this.onlineusers = onlineusers;
    }

}
