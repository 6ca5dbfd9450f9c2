/*
 * Gson binding for one flat JSON record in which most keys are held as raw strings, so amounts,
 * dates, limits and identifiers arrive as text and nothing here parses or checks them. Two keys,
 * serverip and serverhostname, are typed Object and take whatever JSON shape arrives. Two others,
 * customfields and configoptions, decode into nested binding classes. Each field is public and
 * also reachable through a getter and setter that read or write it directly, so both routes see
 * the same state. Any key absent from the JSON leaves its field null.
 */
package com.valtavo.kbvpn.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetValidateUserPojo {

    /**
     * Numeric identifiers are String because Gson's string adapter accepts a JSON number and keeps
     * its literal text, so 42 becomes "42" while 42.0 becomes "42.0", and the two do not compare
     * equal as strings.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("clientid")
    @Expose
    public String clientid;
    @SerializedName("orderid")
    @Expose
    public String orderid;
    @SerializedName("username")
    @Expose
    public String username;
    /**
     * Stored exactly as received, and the setter replaces it with no check; serialising this
     * object with Gson writes it back under "password".
     */
    @SerializedName("password")
    @Expose
    public String password;
    /**
     * Money amounts stay text, so arithmetic needs an explicit parse such as new
     * BigDecimal(firstpaymentamount); a JSON 9.99 is stored as "9.99".
     */
    @SerializedName("firstpaymentamount")
    @Expose
    public String firstpaymentamount;
    @SerializedName("recurringamount")
    @Expose
    public String recurringamount;
    /**
     * Date-like keys here (regdate, nextduedate, lastupdate) are plain strings with no enforced
     * format, so parsing and comparison are left to the caller.
     */
    @SerializedName("regdate")
    @Expose
    public String regdate;
    @SerializedName("domain")
    @Expose
    public String domain;
    @SerializedName("paymentmethod")
    @Expose
    public String paymentmethod;
    @SerializedName("paymentmethodname")
    @Expose
    public String paymentmethodname;
    @SerializedName("nextduedate")
    @Expose
    public String nextduedate;
    @SerializedName("billingcycle")
    @Expose
    public String billingcycle;
    @SerializedName("lastupdate")
    @Expose
    public String lastupdate;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("subscriptionid")
    @Expose
    public String subscriptionid;
    @SerializedName("promoid")
    @Expose
    public String promoid;
    @SerializedName("suspensionreason")
    @Expose
    public String suspensionreason;
    @SerializedName("overideautosuspend")
    @Expose
    public String overideautosuspend;
    @SerializedName("overidesuspenduntil")
    @Expose
    public String overidesuspenduntil;
    @SerializedName("ns1")
    @Expose
    public String ns1;
    @SerializedName("ns2")
    @Expose
    public String ns2;
    @SerializedName("assignedips")
    @Expose
    public String assignedips;
    @SerializedName("notes")
    @Expose
    public String notes;
    /**
     * Usage and limit values are strings too, and string comparison orders them lexically, so
     * "900" sorts after "1000"; numeric checks need parsing first.
     */
    @SerializedName("diskusage")
    @Expose
    public String diskusage;
    @SerializedName("disklimit")
    @Expose
    public String disklimit;
    @SerializedName("bwusage")
    @Expose
    public String bwusage;
    @SerializedName("bwlimit")
    @Expose
    public String bwlimit;
    @SerializedName("groupname")
    @Expose
    public String groupname;
    @SerializedName("pid")
    @Expose
    public String pid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("servername")
    @Expose
    public String servername;
    @SerializedName("serverid")
    @Expose
    public String serverid;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON token: a string stays String, a
     * number becomes Double under the default policy, an object becomes a map, an array becomes a
     * list, and null stays null.
     */
    @SerializedName("serverip")
    @Expose
    public Object serverip;
    /**
     * Same Object typing as serverip; readers must test the runtime type before casting.
     */
    @SerializedName("serverhostname")
    @Expose
    public Object serverhostname;
    /**
     * Decoded by CustomfieldsPojo, whose own list may also be null, so reaching the list from here
     * needs two null checks.
     */
    @SerializedName("customfields")
    @Expose
    public CustomfieldsPojo customfields;
    /**
     * Decoded by ConfigoptionsPojo; null when the key is absent or its value is JSON null.
     */
    @SerializedName("configoptions")
    @Expose
    public ConfigoptionsPojo configoptions;
    /**
     * The underscore key maps to this camelCase field only through the annotation, which takes
     * precedence over any Gson field naming policy.
     */
    @SerializedName("translated_groupname")
    @Expose
    public String translatedGroupname;
    @SerializedName("translated_name")
    @Expose
    public String translatedName;
    @SerializedName("dedicatedip")
    @Expose
    public String dedicatedip;

    public String getId() {
        return id;
    }

    /**
     * Setters assign directly with no validation; a null set here is omitted from Gson output
     * under default settings.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstpaymentamount() {
        return firstpaymentamount;
    }

    public void setFirstpaymentamount(String firstpaymentamount) {
        this.firstpaymentamount = firstpaymentamount;
    }

    public String getRecurringamount() {
        return recurringamount;
    }

    public void setRecurringamount(String recurringamount) {
        this.recurringamount = recurringamount;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public String getPaymentmethodname() {
        return paymentmethodname;
    }

    public void setPaymentmethodname(String paymentmethodname) {
        this.paymentmethodname = paymentmethodname;
    }

    public String getNextduedate() {
        return nextduedate;
    }

    public void setNextduedate(String nextduedate) {
        this.nextduedate = nextduedate;
    }

    public String getBillingcycle() {
        return billingcycle;
    }

    public void setBillingcycle(String billingcycle) {
        this.billingcycle = billingcycle;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public void setSubscriptionid(String subscriptionid) {
        this.subscriptionid = subscriptionid;
    }

    public String getPromoid() {
        return promoid;
    }

    public void setPromoid(String promoid) {
        this.promoid = promoid;
    }

    public String getSuspensionreason() {
        return suspensionreason;
    }

    public void setSuspensionreason(String suspensionreason) {
        this.suspensionreason = suspensionreason;
    }

    public String getOveridesuspenduntil() {
        return overidesuspenduntil;
    }

    public void setOveridesuspenduntil(String overidesuspenduntil) {
        this.overidesuspenduntil = overidesuspenduntil;
    }

    public String getOverideautosuspend() {
        return overideautosuspend;
    }

    public void setOverideautosuspend(String overideautosuspend) {
        this.overideautosuspend = overideautosuspend;
    }

    public String getNs1() {
        return ns1;
    }

    public void setNs1(String ns1) {
        this.ns1 = ns1;
    }

    public String getNs2() {
        return ns2;
    }

    public void setNs2(String ns2) {
        this.ns2 = ns2;
    }

    public String getAssignedips() {
        return assignedips;
    }

    public void setAssignedips(String assignedips) {
        this.assignedips = assignedips;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDiskusage() {
        return diskusage;
    }

    public void setDiskusage(String diskusage) {
        this.diskusage = diskusage;
    }

    public String getDisklimit() {
        return disklimit;
    }

    public void setDisklimit(String disklimit) {
        this.disklimit = disklimit;
    }

    public String getBwusage() {
        return bwusage;
    }

    public void setBwusage(String bwusage) {
        this.bwusage = bwusage;
    }

    public String getBwlimit() {
        return bwlimit;
    }

    public void setBwlimit(String bwlimit) {
        this.bwlimit = bwlimit;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    /**
     * Returns the decoded Object as is; a caller expecting text should check instanceof String
     * first, since a numeric JSON value comes back as Double.
     */
    public Object getServerip() {
        return serverip;
    }

    public void setServerip(Object serverip) {
        this.serverip = serverip;
    }

    public Object getServerhostname() {
        return serverhostname;
    }

    public void setServerhostname(Object serverhostname) {
        this.serverhostname = serverhostname;
    }

    /**
     * Returns the nested holder itself, so changes made through it are visible to anything else
     * holding this record.
     */
    public CustomfieldsPojo getCustomfields() {
        return customfields;
    }

    public void setCustomfields(CustomfieldsPojo customfields) {
        this.customfields = customfields;
    }

    public ConfigoptionsPojo getConfigoptions() {
        return configoptions;
    }

    /**
     * Keeps the reference passed in, so later changes to that object show through this record.
     */
    public void setConfigoptions(ConfigoptionsPojo configoptions) {
        this.configoptions = configoptions;
    }

    public String getTranslatedGroupname() {
        return translatedGroupname;
    }

    public void setTranslatedGroupname(String translatedGroupname) {
        this.translatedGroupname = translatedGroupname;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getDedicatedip() {
        return dedicatedip;
    }

    public void setDedicatedip(String dedicatedip) {
        this.dedicatedip = dedicatedip;
    }

}
