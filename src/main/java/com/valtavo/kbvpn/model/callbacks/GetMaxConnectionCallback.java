/*
 * Maps a JSON reply with success, connection and message keys onto fields through Gson's
 * @SerializedName, with @Expose keeping each field included when Gson is built to require it. The
 * nested connection object is parsed into MaxConnectionPojo. All three fields are object types, so
 * any key missing from the reply leaves its field null.
 */
package com.valtavo.kbvpn.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.kbvpn.model.pojo.MaxConnectionPojo;

public class GetMaxConnectionCallback {


        @SerializedName("success")
        @Expose
        public Boolean success;
        @SerializedName("connection")
        @Expose
        public MaxConnectionPojo connection;

        @SerializedName("message")
        @Expose
        public String message;


        public MaxConnectionPojo getConnection() {
            return connection;
        }

        public void setConnection(MaxConnectionPojo connection) {
            this.connection = connection;
        }



    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
