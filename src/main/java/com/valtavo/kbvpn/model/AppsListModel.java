/*
 * Holds one app entry for a list: a numeric id, display name, package name, icon and a checked
 * value stored as text, each read and written through plain getters and setters. A fresh instance
 * reads as -1 or empty text rather than null, except the icon, which starts null.
 */
package com.valtavo.kbvpn.model;

import android.graphics.drawable.Drawable;

public class AppsListModel {
    public int id = -1;
    public String appName = "";
    public String isChecked = "";
    public String pkgName = "";
    public Drawable appIcon;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public int getId() {
        return id;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
