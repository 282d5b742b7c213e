/*
 * Returns the model, brand and OS version that DeviceInfoUtil.init cached, which are "" until init
 * runs, and reads the network type live.
 */
package com.getui.bxsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceUtil {

    public static String getModel(Context context) {
        return DeviceInfoUtil.model;
    }

    public static String getBrand(Context context) {
        return DeviceInfoUtil.brand;
    }

    public static String getOsVersion(Context context) {
        return DeviceInfoUtil.osVersion;
    }

    /**
     * The active network's type name, "" when there is none.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and with no active network there is no NetworkInfo;
        // both cases give "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
