package com.valtavo.kbvpn.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtavo.kbvpn.model.AppsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store of the split-tunnelling choices (the apps kept out of the VPN) and of the
 * last connected server, shown on the main screen as the recent location.
 * Every value goes into SQL as a bound parameter.
 */
public class VPNProfileDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "vpn_profile_database.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_DISALLOWED_APPS = "disallowed_apps";
    public static final String KEY_ID = "id";
    public static final String KEY_PKG_NAME = "pkg_name";
    public static final String KEY_APP_NAME = "app_name";

    public static final String TABLE_VPN_RECENT = "vpn_recent_servers";
    public static final String KEY_SERVER_NAME = "server_name";
    public static final String KEY_SERVER_IP = "server_ip";

    public VPNProfileDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A package is stored at most once; adding it again is ignored.
        db.execSQL("CREATE TABLE " + TABLE_DISALLOWED_APPS + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_PKG_NAME + " TEXT NOT NULL UNIQUE, "
                + KEY_APP_NAME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_VPN_RECENT + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_SERVER_NAME + " TEXT, "
                + KEY_SERVER_IP + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISALLOWED_APPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VPN_RECENT);
        onCreate(db);
    }

    /**
     * Stores one app as disallowed.
     */
    public void addDisallowedApps(AppsListModel app) {
        SQLiteDatabase db = getWritableDatabase();
        insertDisallowedApp(db, app);
    }

    /**
     * Stores every app of the list as disallowed, in one transaction.
     */
    public void addDisallowedApps(List<AppsListModel> apps) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (AppsListModel app : apps) {
                insertDisallowedApp(db, app);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insertDisallowedApp(SQLiteDatabase db, AppsListModel app) {
        ContentValues values = new ContentValues();
        values.put(KEY_PKG_NAME, app.getPkgName());
        values.put(KEY_APP_NAME, app.getAppName());
        db.insertWithOnConflict(TABLE_DISALLOWED_APPS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns the stored disallowed apps, oldest first, each with its id, package, name and
     * isChecked "1". The icon is not stored.
     */
    public ArrayList<AppsListModel> getDisallowedApps() {
        ArrayList<AppsListModel> apps = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_DISALLOWED_APPS,
                new String[]{KEY_ID, KEY_PKG_NAME, KEY_APP_NAME},
                null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                AppsListModel app = new AppsListModel();
                app.setId(cursor.getInt(0));
                app.setPkgName(cursor.getString(1));
                app.setAppName(cursor.isNull(2) ? "" : cursor.getString(2));
                app.setIsChecked("1");
                apps.add(app);
            }
        } finally {
            cursor.close();
        }
        return apps;
    }

    public boolean checkPkgExists(String pkg) {
        SQLiteDatabase db = getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, TABLE_DISALLOWED_APPS,
                KEY_PKG_NAME + " = ?", new String[]{pkg}) > 0;
    }

    public void removeFromDisallowedList(AppsListModel app) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_DISALLOWED_APPS, KEY_PKG_NAME + " = ?", new String[]{app.getPkgName()});
    }

    public void emptyAppListTable() {
        getWritableDatabase().delete(TABLE_DISALLOWED_APPS, null, null);
    }

    /**
     * Keeps the given server as the only recent one: the previous entry is replaced.
     */
    public void addRecentServer(String serverName, String serverIP) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_VPN_RECENT, null, null);
        ContentValues values = new ContentValues();
        values.put(KEY_SERVER_NAME, serverName);
        values.put(KEY_SERVER_IP, serverIP);
        db.insert(TABLE_VPN_RECENT, null, values);
    }

    /**
     * Returns {name, ip} of the last connected server, or null when none is stored.
     */
    public String[] getLastRecentServer() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_VPN_RECENT, new String[]{KEY_SERVER_NAME, KEY_SERVER_IP},
                null, null, null, null, KEY_ID + " DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public void emptyVPNRecentTable() {
        getWritableDatabase().delete(TABLE_VPN_RECENT, null, null);
    }
}
