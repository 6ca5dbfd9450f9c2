/*
 * Maps a reply carrying result, sc and message strings plus a user id, a passwordhash string and a
 * twoFactorEnabled flag. Each field binds one to one to a JSON key by @SerializedName, and none is
 * parsed further.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetValidateWhmcsUserCallback {
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("sc")
    @Expose
    public String sc;
    /**
     * Integer rather than int, so a reply without userid leaves it null, and unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("userid")
    @Expose
    public Integer userid;
    @SerializedName("passwordhash")
    @Expose
    public String passwordhash;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Boxed Boolean: a reply without this key leaves it null, so test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @SerializedName("twoFactorEnabled")
    @Expose
    public Boolean twoFactorEnabled;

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

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getPasswordhash() {
        return passwordhash;
    }

    public void setPasswordhash(String passwordhash) {
        this.passwordhash = passwordhash;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public void setTwoFactorEnabled(Boolean twoFactorEnabled) {
        this.twoFactorEnabled = twoFactorEnabled;
    }
}
