/*
 * Holds the product record nested under a service's products key. Gson fills it from the JSON keys
 * named in each SerializedName annotation, and plain getters and setters wrap the same public
 * fields. The numeric flags and counts are Integer, so a missing key leaves null rather than 0,
 * and nothing here checks or converts the values.
 */
package com.valtavo.kbvpn.model.pojo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getServicesProductsPojo {
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("email_template_id")
    public Integer emailTemplateId;
    @Expose
    @SerializedName("hidden")
    public Integer hidden;
    @Expose
    @SerializedName("id")
    public Integer id;
    /**
     * When the key is present, Gson builds a list whose elements take types from the JSON: numbers
     * as Double, objects as maps, strings as String. The explicit null means an absent key leaves
     * no list at all, so check for null before iterating.
     */
    @Expose
    @SerializedName("images")
    public List<Object> images = null;
    /**
     * Holds the number exactly as given. Reading it as a yes or no needs a comparison against a
     * number, and unboxing it when the key was missing throws NullPointerException.
     */
    @Expose
    @SerializedName("is_trial")
    public Integer isTrial;
    @Expose
    @SerializedName("module")
    public String module;
    @Expose
    @SerializedName("payment_type")
    public String paymentType;
    @Expose
    @SerializedName("product_group_id")
    public Integer productGroupId;
    @Expose
    @SerializedName("runcomandat")
    public Integer runcomandat;
    /**
     * Declared as String, so a JSON number here is stored as its text, for example 7 becomes "7".
     * Comparing it with an Integer id therefore needs a conversion.
     */
    @Expose
    @SerializedName("server_id")
    public String serverId;
    @Expose
    @SerializedName("slug")
    public String slug;
    @Expose
    @SerializedName("sorting")
    public Integer sorting;
    @Expose
    @SerializedName("taxable")
    public Integer taxable;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Stays null when the key is absent or JSON null, so a caller adding it to a day count must
     * supply its own fallback first.
     */
    @Expose
    @SerializedName("trial_days")
    public Integer trialDays;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEmailTemplateId() {
        return emailTemplateId;
    }

    public Integer getHidden() {
        return hidden;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the list Gson built, or null, without copying it, so edits to the result change this
     * product.
     */
    public List<Object> getImages() {
        return images;
    }

    public Integer getIsTrial() {
        return isTrial;
    }

    public String getModule() {
        return module;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Integer getProductGroupId() {
        return productGroupId;
    }

    public Integer getRuncomandat() {
        return runcomandat;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getSorting() {
        return sorting;
    }

    public Integer getTaxable() {
        return taxable;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTrialDays() {
        return trialDays;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmailTemplateId(Integer emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores the given list reference, so the caller and this product share it afterwards.
     */
    public void setImages(List<Object> images) {
        this.images = images;
    }

    public void setIsTrial(Integer isTrial) {
        this.isTrial = isTrial;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProductGroupId(Integer productGroupId) {
        this.productGroupId = productGroupId;
    }

    public void setRuncomandat(Integer runcomandat) {
        this.runcomandat = runcomandat;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSorting(Integer sorting) {
        this.sorting = sorting;
    }

    public void setTaxable(Integer taxable) {
        this.taxable = taxable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrialDays(Integer trialDays) {
        this.trialDays = trialDays;
    }

    /**
     * Stored as plain text with no format check, so any string is accepted.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
