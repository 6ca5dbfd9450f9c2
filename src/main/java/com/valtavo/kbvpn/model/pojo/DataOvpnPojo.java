/*
 * Gson binding for a JSON object with one string under the key "ovpn"; if the key is absent the
 * field stays null.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataOvpnPojo {

    @SerializedName("ovpn")
    @Expose
    public String ovpn;

    public String getOvpn() {
        return ovpn;
    }

    public void setOvpn(String ovpn) {
        this.ovpn = ovpn;
    }

}
