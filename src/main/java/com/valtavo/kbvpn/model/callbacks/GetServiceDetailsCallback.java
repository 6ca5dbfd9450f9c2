/*
 * Maps a reply with string result, sc and message keys. Its data object is parsed into
 * GetValidateUserPojo rather than a type of its own, so any change to that class also changes how
 * this reply is read. A key absent from the JSON leaves its field null, and no accessor checks or
 * defaults a value.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.GetValidateUserPojo;

public class GetServiceDetailsCallback {
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("sc")
    @Expose
    public String sc;
    @SerializedName("data")
    @Expose
    public GetValidateUserPojo data;
    @SerializedName("message")
    @Expose
    public String message;

    public GetValidateUserPojo getData() {
        return data;
    }

    public void setData(GetValidateUserPojo data) {
        this.data = data;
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
