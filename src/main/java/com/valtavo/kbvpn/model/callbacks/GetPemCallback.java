/*
 * Maps a reply with string result, sc and message keys, and a data object parsed into DataPemPojo.
 * A key missing from the JSON leaves its field null.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.DataPemPojo;

public class GetPemCallback {
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("sc")
    @Expose
    public String sc;
    /**
     * The field shares its type's name. In setDataPemPojo the bare name refers to this field,
     * because the parameter is spelled dataPemPojo; a parameter named DataPemPojo would hide the
     * field.
     */
    @SerializedName("data")
    @Expose
    public DataPemPojo DataPemPojo;
    @SerializedName("message")
    @Expose
    public String message;

    public DataPemPojo getDataPemPojo() {
        return DataPemPojo;
    }

    public void setDataPemPojo(DataPemPojo dataPemPojo) {
        DataPemPojo = dataPemPojo;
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
