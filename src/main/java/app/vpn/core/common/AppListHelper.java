package app.vpn.core.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps from the PackageManager for the split-tunnelling list.
 */
public class AppListHelper {

    public Context context;
    public PackageManager packageManager;

    public AppListHelper(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Returns the package names of every installed app. This app is included; AppListActivity
     * leaves it out itself.
     */
    public List<String> getInstalledPackages() {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    /**
     * Returns the app's label, or the package name when the package is unknown.
     */
    public String getAppName(String pkg) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            return String.valueOf(info.loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    /**
     * Returns the app's icon, or the system's default icon when the package is unknown.
     */
    public Drawable getAppIcon(String pkg) {
        try {
            return packageManager.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }
}
