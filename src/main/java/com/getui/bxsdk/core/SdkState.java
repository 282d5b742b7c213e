/*
 * Process-wide static holder for SDK identity and flags. init must run first, because the client
 * id and live-data timestamp lookups pass appContext on. The device id and client id are filled
 * lazily on first read and cached in fields. The device id is also persisted to a database table
 * and the live-data timestamp to shared preferences.
 */
package com.getui.bxsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bianxianmao.sdk.manager.BDAdvanceConfig;
import com.getui.bxsdk.db.DbRegistry;
import com.getui.bxsdk.db.FallbackService;
import com.getui.bxsdk.db.PrimaryService;
import com.getui.bxsdk.util.DeviceInfoUtil;
import com.getui.bxsdk.util.SpStore;

public final class SdkState {
    private static boolean debugMode = false;
    private static String deviceId = "";
    private static String appKey = "";
    private static boolean ready = false;
    private static String channel = "";
    private static String clientId = "";
    private static long liveDataTimestamp = 0;

    /**
     * Holds the application context rather than the caller's, so the static field does not keep a
     * short-lived component alive.
     */
    private static Context appContext;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        SdkState.ready = ready;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        SdkState.debugMode = debugMode;
        // The flag is also pushed to the BDAdvanceConfig singleton, keeping both in step.
        BDAdvanceConfig.getInstance().setDebug(debugMode);
    }

    public static String getDeviceId() {
        // An empty result leaves the field empty, so while no id is stored the lookup runs again
        // on every call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DbRegistry.lookup(PrimaryService.class, FallbackService.class).value;
        }
        return deviceId;
    }

    public static String getClientId() {
        if (TextUtils.isEmpty(clientId)) {
            clientId = DeviceInfoUtil.getClientId(appContext);
        }
        return clientId;

    }

    /**
     * The in-memory id is set before persisting, so getDeviceId returns it even if the write below
     * fails.
     */
    public static void setDeviceId(String did) {
        SdkState.deviceId = did;
        FallbackService table = DbRegistry.lookup(PrimaryService.class, FallbackService.class);
        // persist the id in its table row; failures are ignored
        try {
            ContentValues values = new ContentValues();
            // The row holds the fixed value 1 in column a and the id in column b.
            values.put("a", 1);
            values.put("b", did);
            if (table.db == null) {
                throw new RuntimeException("table " + table.getTableName() + " has not been added to a db");
            }
            // replace returns -1 on error, and only a successful write updates the table's cached
            // value.
            if (table.db.getOpenHelper().getWritableDatabase().replace(table.getTableName(), null, values) != -1L) {
                table.value = did;
            }
        } catch (Exception e) {
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        SdkState.appKey = appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        SdkState.channel = channel;
    }

    public static long getLiveDataTimestamp() {
        // Zero means unset in memory. The stored value is then read from preferences on every call
        // and not cached, and it also defaults to 0.
        if (liveDataTimestamp == 0) {
            return SpStore.getInstance(appContext).preferences.sharedPreferences.getLong("livedata_timestamp", 0);
        }
        return liveDataTimestamp;

    }

    public static void setLiveDataTimestamp(long time) {
        SdkState.liveDataTimestamp = time;
        SharedPreferences.Editor editor = SpStore.getInstance(appContext).preferences.editor;
        // commit writes synchronously before returning, so a read right after sees the new value.
        editor.putLong("livedata_timestamp", time).commit();
    }


}
