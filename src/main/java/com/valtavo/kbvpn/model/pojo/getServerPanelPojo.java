/*
 * Gson binding for one JSON server entry that mixes three field types. Integer is used for id,
 * server_group_id and onlineusers, and those fields fail the whole decode on a value that is not a
 * whole number. String is used for most values, including ports, DNS entries and load figures, and
 * these accept JSON numbers and booleans as text. Object is used where the JSON type is left open
 * and needs runtime checks when read. Getters and setters touch the public fields directly, and no
 * field is checked or derived from another.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getServerPanelPojo {

    /**
     * A quoted "7" still decodes to 7, but "7a" or 3.5 aborts decoding with JsonSyntaxException.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("server_name")
    @Expose
    public String serverName;
    /**
     * server_port and port are separate keys and neither is filled from the other, so a payload
     * that sends only one leaves the other null.
     */
    @SerializedName("server_ip")
    @Expose
    public String serverIp;
    @SerializedName("server_port")
    @Expose
    public String serverPort;
    @SerializedName("port")
    @Expose
    public String port;
    /**
     * The three DNS keys are held independently as text; nothing here validates or combines them.
     */
    @SerializedName("dns")
    @Expose
    public String dns;
    @SerializedName("protocol")
    @Expose
    public String protocol;
    /**
     * Object-typed keys such as this take the decoded JSON form: 1 becomes Double 1.0, true
     * becomes Boolean, "x" stays String, and {} becomes a map.
     */
    @SerializedName("flag")
    @Expose
    public Object flag;
    @SerializedName("dns1")
    @Expose
    public String dns1;
    @SerializedName("dns2")
    @Expose
    public String dns2;
    @SerializedName("createdUploaded")
    @Expose
    public Object createdUploaded;
    /**
     * The proxy keys are all Object, so String.valueOf(proxyport) on a JSON 8080 gives "8080.0";
     * use Number.intValue() when a whole port is needed.
     */
    @SerializedName("enableProxy")
    @Expose
    public Object enableProxy;
    @SerializedName("proxyserver")
    @Expose
    public Object proxyserver;
    @SerializedName("proxyport")
    @Expose
    public Object proxyport;
    /**
     * The two header keys are Object, while customheaderenb1 and customheaderenb2 are String, so
     * the pairs can arrive in different JSON types.
     */
    @SerializedName("customheader")
    @Expose
    public Object customheader;
    @SerializedName("customheader2")
    @Expose
    public Object customheader2;
    @SerializedName("customport")
    @Expose
    public Object customport;
    /**
     * A JSON number here keeps its literal digits as text, so 22 is stored as "22".
     */
    @SerializedName("sshport")
    @Expose
    public String sshport;
    @SerializedName("proxyretry")
    @Expose
    public String proxyretry;
    @SerializedName("logging")
    @Expose
    public String logging;
    /**
     * Holds the "ovpn" value as one string, the same key DataOvpnPojo reads on its own.
     */
    @SerializedName("ovpn")
    @Expose
    public String ovpn;
    @SerializedName("mainserver")
    @Expose
    public Object mainserver;
    @SerializedName("bandwidth_usage")
    @Expose
    public Object bandwidthUsage;
    /**
     * The key is singular "max_connection", unlike "max_connections" in the panel wrappers, and it
     * must match exactly. It is Object while onlineusers is Integer, so a JSON 50 arrives as
     * Double 50.0 and must be converted before comparing.
     */
    @SerializedName("max_connection")
    @Expose
    public Object maxConnection;
    @SerializedName("logintype")
    @Expose
    public String logintype;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * Load and traffic figures are strings with no parsing, so text ordering misplaces them: "9"
     * sorts after "10".
     */
    @SerializedName("cpu")
    @Expose
    public String cpu;
    @SerializedName("memory")
    @Expose
    public String memory;
    @SerializedName("disk")
    @Expose
    public String disk;
    @SerializedName("upload")
    @Expose
    public String upload;
    @SerializedName("download")
    @Expose
    public String download;
    @SerializedName("totald")
    @Expose
    public String totald;
    @SerializedName("upspeed")
    @Expose
    public String upspeed;
    @SerializedName("downspeed")
    @Expose
    public String downspeed;
    @SerializedName("service_status")
    @Expose
    public String serviceStatus;
    /**
     * serverGroupId is Integer and serverGroup is Object; nothing links them, so one may be null
     * while the other is set.
     */
    @SerializedName("server_group_id")
    @Expose
    public Integer serverGroupId;
    @SerializedName("server_group")
    @Expose
    public Object serverGroup;
    /**
     * Same onlineusers key as the panel wrappers, but held here per server entry.
     */
    @SerializedName("onlineusers")
    @Expose
    public Integer onlineusers;
    @SerializedName("server_category")
    @Expose
    public String serverCategory;
    @SerializedName("customheaderenb1")
    @Expose
    public String customheaderenb1;
    @SerializedName("customheaderenb2")
    @Expose
    public String customheaderenb2;
    /**
     * A JSON object or array under any String key aborts decoding with JsonSyntaxException, while
     * Object keys like this one accept it.
     */
    @SerializedName("server_ipv4")
    @Expose
    public Object serverIpv4;
    @SerializedName("ipv6")
    @Expose
    public String ipv6;
    @SerializedName("radius_secret")
    @Expose
    public Object radiusSecret;
    /**
     * Nothing maps these to booleans; a JSON true is stored as the string "true".
     */
    @SerializedName("server_enable")
    @Expose
    public String serverEnable;
    /**
     * These keys are camelCase in the JSON, unlike the snake_case keys above, and each annotation
     * must match its key exactly.
     */
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;

    public Object getBandwidthUsage() {
        return bandwidthUsage;
    }

    public String getCpu() {
        return cpu;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getCreatedUploaded() {
        return createdUploaded;
    }

    public Object getCustomheader() {
        return customheader;
    }

    public Object getCustomheader2() {
        return customheader2;
    }

    public String getCustomheaderenb1() {
        return customheaderenb1;
    }

    public String getCustomheaderenb2() {
        return customheaderenb2;
    }

    public Object getCustomport() {
        return customport;
    }

    public String getDisk() {
        return disk;
    }

    public String getDns() {
        return dns;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getDownload() {
        return download;
    }

    public String getDownspeed() {
        return downspeed;
    }

    public Object getEnableProxy() {
        return enableProxy;
    }

    public Object getFlag() {
        return flag;
    }

    public Integer getId() {
        return id;
    }

    public String getIpv6() {
        return ipv6;
    }

    public String getLogging() {
        return logging;
    }

    public String getLogintype() {
        return logintype;
    }

    public Object getMainserver() {
        return mainserver;
    }

    /**
     * Check the type first: a JSON number comes back as Double, needing ((Number)
     * value).intValue(), while a quoted value comes back as String.
     */
    public Object getMaxConnection() {
        return maxConnection;
    }

    public String getMemory() {
        return memory;
    }

    public Integer getOnlineusers() {
        return onlineusers;
    }

    public String getOvpn() {
        return ovpn;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public Object getProxyport() {
        return proxyport;
    }

    public String getProxyretry() {
        return proxyretry;
    }

    public Object getProxyserver() {
        return proxyserver;
    }

    public Object getRadiusSecret() {
        return radiusSecret;
    }

    public String getServerCategory() {
        return serverCategory;
    }

    public String getServerEnable() {
        return serverEnable;
    }

    public Object getServerGroup() {
        return serverGroup;
    }

    public Integer getServerGroupId() {
        return serverGroupId;
    }

    public String getServerIp() {
        return serverIp;
    }

    public Object getServerIpv4() {
        return serverIpv4;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getSshport() {
        return sshport;
    }

    public String getStatus() {
        return status;
    }

    public String getTotald() {
        return totald;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpload() {
        return upload;
    }

    public String getUpspeed() {
        return upspeed;
    }

    /**
     * Setters store any value unchecked, including types Gson would never produce, and Gson
     * serialises Object fields by their runtime type.
     */
    public void setBandwidthUsage(Object bandwidthUsage) {
        this.bandwidthUsage = bandwidthUsage;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUploaded(Object createdUploaded) {
        this.createdUploaded = createdUploaded;
    }

    public void setCustomheader(Object customheader) {
        this.customheader = customheader;
    }

    public void setCustomheader2(Object customheader2) {
        this.customheader2 = customheader2;
    }

    public void setCustomheaderenb1(String customheaderenb1) {
        this.customheaderenb1 = customheaderenb1;
    }

    public void setCustomheaderenb2(String customheaderenb2) {
        this.customheaderenb2 = customheaderenb2;
    }

    public void setCustomport(Object customport) {
        this.customport = customport;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setDownspeed(String downspeed) {
        this.downspeed = downspeed;
    }

    public void setEnableProxy(Object enableProxy) {
        this.enableProxy = enableProxy;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void setLogging(String logging) {
        this.logging = logging;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setMainserver(Object mainserver) {
        this.mainserver = mainserver;
    }

    public void setMaxConnection(Object maxConnection) {
        this.maxConnection = maxConnection;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setOnlineusers(Integer onlineusers) {
        this.onlineusers = onlineusers;
    }

    public void setOvpn(String ovpn) {
        this.ovpn = ovpn;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setProxyport(Object proxyport) {
        this.proxyport = proxyport;
    }

    public void setProxyretry(String proxyretry) {
        this.proxyretry = proxyretry;
    }

    public void setProxyserver(Object proxyserver) {
        this.proxyserver = proxyserver;
    }

    public void setRadiusSecret(Object radiusSecret) {
        this.radiusSecret = radiusSecret;
    }

    public void setServerCategory(String serverCategory) {
        this.serverCategory = serverCategory;
    }

    public void setServerEnable(String serverEnable) {
        this.serverEnable = serverEnable;
    }

    public void setServerGroup(Object serverGroup) {
        this.serverGroup = serverGroup;
    }

    public void setServerGroupId(Integer serverGroupId) {
        this.serverGroupId = serverGroupId;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerIpv4(Object serverIpv4) {
        this.serverIpv4 = serverIpv4;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setSshport(String sshport) {
        this.sshport = sshport;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotald(String totald) {
        this.totald = totald;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public void setUpspeed(String upspeed) {
        this.upspeed = upspeed;
    }

}
