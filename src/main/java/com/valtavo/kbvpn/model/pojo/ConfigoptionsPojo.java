package com.valtavo.kbvpn.model.pojo;

/**
 * Gson target for the "configoptions" object; no field of it is read.
 */
public class ConfigoptionsPojo {
}
