/*
 * Gson binding for a JSON object with one string under the key "pem"; if the key is absent the
 * field stays null.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPemPojo {

    @SerializedName("pem")
    @Expose
    public String pem;

    public String getPem() {
        return pem;
    }

    public void setPem(String pem) {
        this.pem = pem;
    }

}
