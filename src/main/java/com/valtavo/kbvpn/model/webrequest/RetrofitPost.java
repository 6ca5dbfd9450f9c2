/*
 * Declares the HTTP endpoints the app calls through Retrofit, which generates the implementation;
 * each method returns an unexecuted Call whose response body is converted into the named callback
 * model. Relative paths resolve against the base URL of whichever Retrofit instance creates the
 * interface. The first five methods are form-encoded POSTs to the same api.php path and differ in
 * the "action" field and the other fields they send. The last three send fixed or Authorization
 * headers and a JSON body, or no body for the GET.
 */
package com.valtavo.kbvpn.model.webrequest;

import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.GetOvpnCallback;
import com.valtavo.kbvpn.model.callbacks.GetServiceDetailsCallback;
import com.valtavo.kbvpn.model.callbacks.GetValidateWhmcsUserCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RetrofitPost {

    /**
     * content_type is sent as a request header and every other parameter becomes a form field, so
     * the caller picks the operation through the action value.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetValidateWhmcsUserCallback> validateLogin(
            @Header("Content-Type") String content_type,
            @Field("action") String action,
            @Field("a") String a,
            @Field("e") String e,
            @Field("p") String p,
            @Field("r") String r,
            @Field("sc") String sc
    );

    /**
     * u is an int, so Retrofit sends it as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetServiceDetailsCallback> getServices(
            @Header("Content-Type") String content_type,
            @Field("action") String action,
            @Field("e") String e,
            @Field("r") String r,
            @Field("a") String a,
            @Field("sc") String sc,
            @Field("u") int u
    );

    @FormUrlEncoded
    @POST("api.php")
    Call<GetMaxConnectionCallback> getConnection(
            @Field("action") String action,
            @Field("a") String a,
            @Field("e") String e,
            @Field("r") String r,
            @Field("sc") String sc,
            @Field("u") int u
    );

    /**
     * Returns the same model as getConnection but also sends conDisconStatus and macAddress.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetMaxConnectionCallback> getConnectionWithStatus(
            @Field("action") String action,
            @Field("a") String a,
            @Field("conDisconStatus") String conDisconStatus,
            @Field("e") String e,
            @Field("r") String r,
            @Field("macAddress") String macAddress,
            @Field("sc") String sc,
            @Field("u") int u
    );

    @FormUrlEncoded
    @POST("api.php")
    Call<GetOvpnCallback> getOvpn(
            @Field("action") String action,
            @Field("a") String a,
            @Field("r") String r,
            @Field("e") String e,
            @Field("sc") String sc
    );

    /**
     * The two fixed headers go on every call; authHeader is used whole as the Authorization value,
     * so the caller must include any scheme prefix.
     */
    @Headers({
            "smarterapi: mobile",
            "Accept: application/json"
    })
    @POST("addon-modules/smartersvpn")
    Call<GetMaxConnectionCallback> getMaxConnection(
            @Header("Authorization") String authHeader,
            @Body JsonObject body
    );

    @Headers({
            "smarterapi: mobile",
            "Accept: application/json"
    })
    @GET("vpnservices")
    Call<getServicesPanelCallback> getServicesPanel(
            @Header("Authorization") String token
    );

    /**
     * Has no fixed headers, unlike the two panel calls above; the JsonObject body is written by
     * the configured converter.
     */
    @POST("login")
    Call<validateLoginPanelCallback> validateLoginPanel(
            @Body JsonObject body
    );
}
