/*
 * Maps a reply whose result, sc and message keys are plain strings, and whose data object is
 * parsed into DataOvpnPojo, held in the dataOvpnPojo field. Every field is an object type, so
 * absent keys stay null. result and sc are kept as strings, so callers compare them as text rather
 * than as numbers or flags.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.DataOvpnPojo;

public class GetOvpnCallback {
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("sc")
    @Expose
    public String sc;
    @SerializedName("data")
    @Expose
    public DataOvpnPojo dataOvpnPojo;
    @SerializedName("message")
    @Expose
    public String message;

    public DataOvpnPojo getDataOvpnPojo() {
        return dataOvpnPojo;
    }

    public void setDataOvpnPojo(DataOvpnPojo dataOvpnPojo) {
        this.dataOvpnPojo = dataOvpnPojo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
