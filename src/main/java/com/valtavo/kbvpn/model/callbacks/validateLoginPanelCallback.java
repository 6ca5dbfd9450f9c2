/*
 * Maps a login reply onto fields: a success flag, the snake_case token_type and access_token
 * strings bound to camel-case fields, and a nested user object parsed into
 * validateLoginUserPanelPojo. Each key missing from the JSON leaves its field null, including
 * success, which is a boxed Boolean.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.validateLoginUserPanelPojo;

public class validateLoginPanelCallback {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("token_type")
    @Expose
    public String tokenType;
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("user")
    @Expose
    public validateLoginUserPanelPojo user;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public validateLoginUserPanelPojo getUser() {
        return user;
    }

    public void setUser(validateLoginUserPanelPojo user) {
        this.user = user;
    }

}
