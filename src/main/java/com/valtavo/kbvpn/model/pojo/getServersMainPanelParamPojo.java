/*
 * Gson binding for one JSON row of id, value, setting, module_name and two timestamps, each held
 * as received.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getServersMainPanelParamPojo {

    /**
     * Null if absent; a value that is not a whole number fails the whole decode.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * A JSON 1 is stored as "1" and true as "true", while an object or array here aborts decoding.
     */
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("setting")
    @Expose
    public String setting;
    @SerializedName("module_name")
    @Expose
    public String moduleName;
    /**
     * These timestamp keys are snake_case, unlike createdAt in getServerPanelPojo; each annotation
     * must match its own payload.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getSetting() {
        return setting;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValue() {
        return value;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
