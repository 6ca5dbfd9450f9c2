/*
 * Gson binding that decodes the "customfield" JSON array into a list of CustomfieldPojo.
 */
package com.valtavo.kbvpn.model.pojo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomfieldsPojo {

    /**
     * A missing key leaves this null rather than empty, so callers must check before iterating.
     */
    @SerializedName("customfield")
    @Expose
    public List<CustomfieldPojo> customfield = null;

    public List<CustomfieldPojo> getCustomfield() {
        return customfield;
    }

    public void setCustomfield(List<CustomfieldPojo> customfield) {
        this.customfield = customfield;
    }

}
