/*
 * Holds one user account record read from JSON. Gson writes each public field from the JSON key in
 * its SerializedName annotation, and the getters and setters only read and write those fields, so
 * the object carries no checks or derived values. Most identifiers are declared as String, while
 * id is an Integer and a few fields are Object, so the Java type of each value depends on its
 * declaration as much as on the JSON.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class validateLoginUserPanelPojo {
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("address2")
    public String address2;
    /**
     * Typed as Object, so a JSON string arrives as String, a nested object as a map, and null as
     * null. Callers must test the runtime type before casting.
     */
    @Expose
    @SerializedName("avatar")
    public Object avatar;
    /**
     * Gson's String handling stores either a JSON string or a JSON number as text, so 3 and "3"
     * both become "3". An object under this key fails the parse.
     */
    @Expose
    @SerializedName("city_id")
    public String cityId;
    @Expose
    @SerializedName("company")
    public String company;
    @Expose
    @SerializedName("country_code")
    public String countryCode;
    @Expose
    @SerializedName("country_id")
    public String countryId;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("currency_id")
    public String currencyId;
    @Expose
    @SerializedName("email")
    public String email;
    /**
     * Raw text, or null when the JSON has no value, so "not verified" can only be told apart by a
     * null check.
     */
    @Expose
    @SerializedName("email_verified_at")
    public String emailVerifiedAt;
    /**
     * Any JSON shape is accepted here. A string stays a String, while a number would come back as
     * a Double.
     */
    @Expose
    @SerializedName("fcm_token")
    public Object fcmToken;
    @Expose
    @SerializedName("firstname")
    public String firstname;
    /**
     * Left as Object, so a nested group object arrives as a map of its keys rather than a typed
     * class.
     */
    @Expose
    @SerializedName("group")
    public Object group;
    @Expose
    @SerializedName("group_id")
    public String groupId;
    /**
     * The only Integer field in this record. A JSON value with a fraction fails the whole parse,
     * and a missing id leaves null.
     */
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("language_id")
    public String languageId;
    @Expose
    @SerializedName("last_seen")
    public String lastSeen;
    @Expose
    @SerializedName("lastname")
    public String lastname;
    @Expose
    @SerializedName("notes")
    public String notes;
    @Expose
    @SerializedName("payment_gateway")
    public Object paymentGateway;
    @Expose
    @SerializedName("payment_gateway_id")
    public String paymentGatewayId;
    @Expose
    @SerializedName("phonenumber")
    public String phonenumber;
    @Expose
    @SerializedName("remember_token")
    public String rememberToken;
    @Expose
    @SerializedName("state_id")
    public String stateId;
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * A number under this key arrives as Double, so 4 becomes 4.0. It will not equal groupId's
     * text "4" without converting one side.
     */
    @Expose
    @SerializedName("user_group_id")
    public Object userGroupId;
    @Expose
    @SerializedName("zip")
    public String zip;

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public Object getAvatar() {
        return avatar;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompany() {
        return company;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerifiedAt() {
        return emailVerifiedAt;
    }

    public Object getFcmToken() {
        return fcmToken;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Returns whatever Gson built from the JSON, so the cast a caller needs depends on the JSON,
     * not on this class.
     */
    public Object getGroup() {
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Unboxing the result into an int throws NullPointerException when the JSON had no id.
     */
    public Integer getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNotes() {
        return notes;
    }

    public Object getPaymentGateway() {
        return paymentGateway;
    }

    public String getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getRememberToken() {
        return rememberToken;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStatus() {
        return status;
    }

    public Object getUserGroupId() {
        return userGroupId;
    }

    public String getZip() {
        return zip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerifiedAt(String emailVerifiedAt) {
        this.emailVerifiedAt = emailVerifiedAt;
    }

    /**
     * Accepts any object. On toJson, Gson writes it according to its runtime type, not the
     * declared Object.
     */
    public void setFcmToken(Object fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGroup(Object group) {
        this.group = group;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPaymentGateway(Object paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setRememberToken(String rememberToken) {
        this.rememberToken = rememberToken;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserGroupId(Object userGroupId) {
        this.userGroupId = userGroupId;
    }

    /**
     * Plain assignment with no format check. A null here is left out of toJson output unless nulls
     * are serialized.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }
}
