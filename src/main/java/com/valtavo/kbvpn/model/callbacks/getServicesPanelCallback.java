/*
 * Maps a reply with a success flag, a services array parsed into a list of getServicesPojo items,
 * and a maxsize value kept as a string.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;

import java.util.List;

public class getServicesPanelCallback {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("services")
    @Expose
    public List<getServicesPojo> services = null;
    @SerializedName("maxsize")
    @Expose
    public String maxsize;

    public String getMaxsize() {
        return maxsize;
    }

    public void setMaxsize(String maxsize) {
        this.maxsize = maxsize;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<getServicesPojo> getServices() {
        return services;
    }

    public void setServices(List<getServicesPojo> services) {
        this.services = services;
    }


}
