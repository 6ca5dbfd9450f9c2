/*
 * Holds one service record read from JSON. Gson fills each public field from the JSON key named in
 * its SerializedName annotation, and the getters and setters only read and write those same
 * fields. The object under the products key is parsed in the same pass into a
 * getServicesProductsPojo, so one fromJson call builds both objects. Any key the JSON leaves out
 * leaves its field null, the Integer fields included, so callers must check for null before
 * unboxing.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Expose on every field only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. With that setting, a field without it would be skipped
 * both when reading and when writing.
 */
public class getServicesPojo {
    /**
     * Declared as Object, so the JSON value picks the runtime type. A JSON null stays null, a
     * string becomes String, a number becomes Double (12 turns into 12.0), and an object becomes a
     * map.
     */
    @Expose
    @SerializedName("completed_date")
    public Object completedDate;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("invoice_id")
    public Integer invoiceId;
    /**
     * Kept as the raw text from the JSON and never parsed into a date here, so any date comparison
     * needs its own parsing.
     */
    @Expose
    @SerializedName("next_due_date")
    public String nextDueDate;
    @Expose
    @SerializedName("note")
    public Object note;
    @Expose
    @SerializedName("order_id")
    public Integer orderId;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("paymentmethod")
    public String paymentmethod;
    @Expose
    @SerializedName("period")
    public String period;
    @Expose
    @SerializedName("product_id")
    public Integer productId;
    /**
     * Filled from a JSON object. A JSON null or an absent key leaves it null, and an array or a
     * plain string under this key makes the whole parse fail.
     */
    @Expose
    @SerializedName("products")
    public getServicesProductsPojo products;
    @Expose
    @SerializedName("promocode")
    public Object promocode;
    @Expose
    @SerializedName("promoused")
    public Object promoused;
    /**
     * Integer rather than int, so a missing or null value stays null. A number with a fraction,
     * such as 1.5, makes Gson reject the whole record.
     */
    @Expose
    @SerializedName("recalculate")
    public Integer recalculate;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("subscription_id")
    public Object subscriptionId;
    @Expose
    @SerializedName("suspended_at")
    public Object suspendedAt;
    @Expose
    @SerializedName("term")
    public String term;
    @Expose
    @SerializedName("termination_date")
    public Object terminationDate;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("user_id")
    public Integer userId;
    /**
     * Gson's String handling also accepts a JSON number here and stores its text, so 42 becomes
     * "42".
     */
    @Expose
    @SerializedName("username")
    public String username;

    public Object getCompletedDate() {
        return completedDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public Object getNote() {
        return note;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public String getPeriod() {
        return period;
    }

    public Integer getProductId() {
        return productId;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the result alter the product
     * held by this record.
     */
    public getServicesProductsPojo getProducts() {
        return products;
    }

    public Object getPromocode() {
        return promocode;
    }

    public Object getPromoused() {
        return promoused;
    }

    public Integer getRecalculate() {
        return recalculate;
    }

    public String getStatus() {
        return status;
    }

    public Object getSubscriptionId() {
        return subscriptionId;
    }

    public Object getSuspendedAt() {
        return suspendedAt;
    }

    public String getTerm() {
        return term;
    }

    public Object getTerminationDate() {
        return terminationDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the boxed value. Assigning it to an int when the JSON had no user_id throws
     * NullPointerException.
     */
    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setCompletedDate(Object completedDate) {
        this.completedDate = completedDate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvoiceId(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setNextDueDate(String nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Stores the reference as given, so the caller and this record share one product object
     * afterwards.
     */
    public void setProducts(getServicesProductsPojo products) {
        this.products = products;
    }

    public void setPromocode(Object promocode) {
        this.promocode = promocode;
    }

    public void setPromoused(Object promoused) {
        this.promoused = promoused;
    }

    public void setRecalculate(Integer recalculate) {
        this.recalculate = recalculate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionId(Object subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSuspendedAt(Object suspendedAt) {
        this.suspendedAt = suspendedAt;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTerminationDate(Object terminationDate) {
        this.terminationDate = terminationDate;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Only changes this object. On a later toJson the new value is written under the username key,
     * and a null value is left out unless the Gson instance is set to serialize nulls.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
