package com.valtavo.kbvpn.model.pojo;

import java.util.List;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Its fields are public, and each getter or setter only reads or writes one field.
 */
public class getServicesProductsPojo {
    @a
    @c("created_at")
    public String createdAt;
    @a
    @c("description")
    public String description;
    @a
    @c("email_template_id")
    public Integer emailTemplateId;
    /**
     * Integer flags here (hidden, is_trial, taxable) have no defined values in this class; do not
     * assume 0/1 or non-null.
     */
    @a
    @c("hidden")
    public Integer hidden;
    @a
    @c("id")
    public Integer id;
    @a
    @c("images")
    public List<Object> images = null;
    @a
    @c("is_trial")
    public Integer isTrial;
    @a
    @c("module")
    public String module;
    @a
    @c("payment_type")
    public String paymentType;
    @a
    @c("product_group_id")
    public Integer productGroupId;
    @a
    @c("runcomandat")
    public Integer runcomandat;
    /**
     * Kept as a String even though other ids in this class are Integer, so compare it with equals,
     * not as a number.
     */
    @a
    @c("server_id")
    public String serverId;
    @a
    @c("slug")
    public String slug;
    @a
    @c("sorting")
    public Integer sorting;
    @a
    @c("taxable")
    public Integer taxable;
    @a
    @c("title")
    public String title;
    @a
    @c("trial_days")
    public Integer trialDays;
    @a
    @c("updated_at")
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
     * Returns the stored list itself, so changes made through it change this object.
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
     * Stores the reference as given, including null, and does not copy the list.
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
