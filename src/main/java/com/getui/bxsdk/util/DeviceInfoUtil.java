package com.getui.bxsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.getui.bxsdk.core.BXConsts;

/**
 * The app's meta-data and the device info that every log line carries.
 */
public final class DeviceInfoUtil {
    static String model = "";
    static String brand = "";
    static String osVersion = "";

    /**
     * Reads the device info once; DeviceUtil hands it to the log lines.
     */
    public static void init(Context context) {
        model = Build.MODEL;
        brand = Build.BRAND;
        osVersion = Build.VERSION.RELEASE;
    }

    /**
     * The app id from the manifest's meta-data, "" when absent.
     */
    public static String getClientId(Context context) {
        return getMetaData(context, BXConsts.BX_APPID_KEY);
    }

    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e);
            return "";
        }
    }
}
