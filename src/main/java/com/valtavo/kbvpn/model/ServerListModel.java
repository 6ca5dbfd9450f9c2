/*
 * Carries one server's settings as public fields with matching accessors: display and group names,
 * an address and separate IKEV2 and OpenVPN ports, credentials, ovpn and pem text, a flag image
 * URL, a latency and a JSON array held in lb. Most text fields start as empty strings, so reading
 * them before any set gives "" rather than null. Nothing here checks or converts values; callers
 * fill the object and read it back directly.
 */
package com.valtavo.kbvpn.model;

import org.json.JSONArray;

public class ServerListModel {

    /**
     * Starts null, unlike the string fields, so getLB returns null until setLB is called.
     */
    public JSONArray lb;
    /**
     * Primitive float, so it defaults to 0, and the accessors below box and unbox between float
     * and Float.
     */
    public float latency;
    /**
     * The getter keeps the field's name isAuthRequired(), but the setter drops the prefix as
     * setAuthRequired, so searches for one name miss the other.
     */
    public boolean isAuthRequired = false;
    public String flagURL = "";

    public String serverName = "";
    public String userName = "";
    /**
     * The spelling passeword is shared by the field, its getter and its setter, so a rename has to
     * change all three together.
     */
    public String passeword = "";

    public String serverFilePath = "";
    public String serverIP = "";
    public String serverPort_IKEV2 = "";
    public String serverPort_OpenVPN = "";
    public String type = "";

    public String ovpn = "";
    public String pem = "";
    public String groupName = "";
    public String status = "";
    public String serverEnabledOrDisabled = "";

    public String getFlagURL() {
        return flagURL;
    }

    public String getGroupName() {
        return groupName;
    }

    public JSONArray getLB() {
        return lb;
    }

    /**
     * Autoboxes the primitive field, so this never returns null; a server whose latency was never
     * set reads as 0.0.
     */
    public Float getLatency() {
        return latency;
    }

    public String getOVPN() {
        return ovpn;
    }

    public String getPasseword() {
        return passeword;
    }

    public String getPem() {
        return pem;
    }

    public String getServerEnabledOrDisabled() {
        return serverEnabledOrDisabled;
    }

    public String getServerFilePath() {
        return serverFilePath;
    }

    public String getServerIP() {
        return serverIP;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerPort_IKEV2() {
        return serverPort_IKEV2;
    }

    public String getServerPort_OpenVPN() {
        return serverPort_OpenVPN;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAuthRequired() {
        return isAuthRequired;
    }

    public void setAuthRequired(boolean authRequired) {
        isAuthRequired = authRequired;
    }

    public void setFlagURL(String flagURL) {
        this.flagURL = flagURL;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLB(JSONArray lb) {
        this.lb = lb;
    }

    /**
     * Unboxing the Float argument into the primitive field throws NullPointerException if null is
     * passed.
     */
    public void setLatency(Float latency) {
        this.latency = latency;
    }

    public void setOVPN(String OVPN) {
        this.ovpn = OVPN;
    }

    public void setPasseword(String passeword) {
        this.passeword = passeword;
    }

    public void setPem(String pem) {
        this.pem = pem;
    }

    public void setServerEnabledOrDisabled(String serverEnabledOrDisabled) {
        this.serverEnabledOrDisabled = serverEnabledOrDisabled;
    }

    public void setServerFilePath(String serverFilePath) {
        this.serverFilePath = serverFilePath;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerPort_IKEV2(String serverPort_IKEV2) {
        this.serverPort_IKEV2 = serverPort_IKEV2;
    }

    public void setServerPort_OpenVPN(String serverPort_OpenVPN) {
        this.serverPort_OpenVPN = serverPort_OpenVPN;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
