package com.valtavo.kbvpn.model.pojo;

/**
 * Gson target for one entry of the "customfield" list; no field of it is read.
 */
public class CustomfieldPojo {
}
