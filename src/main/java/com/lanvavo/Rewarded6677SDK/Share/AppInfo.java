/*
 * Mutable holder for one share target's package name, launch class name, display name and icon.
 * Every field starts null, and each setter stores its argument as given with no checks, so readers
 * must handle a field that was never set.
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.graphics.drawable.Drawable;

/**
 * One share target offered in the share dialog.
 */
public class AppInfo {
    private String pkgName;
    private String launchClassName;
    private String appName;
    private Drawable appIcon;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
