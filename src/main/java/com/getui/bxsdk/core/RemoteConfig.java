/*
 * Applies a remote string key-value map to static settings that other code reads directly. Known
 * keys are parsed into typed fields, and unknown keys are only logged. Every parse error is
 * caught, so a bad entry leaves the previous value in place.
 */
package com.getui.bxsdk.core;

import com.getui.bxsdk.util.Log;

import java.util.Map;

/**
 * @Description: 远程配置
 */
public final class RemoteConfig {
    /**
     * Stays true until a config entry says otherwise.
     */
    public static boolean bxmInitEnabled = true; // 远程配置 是否开启bxm预热

    public static void applyConfig(Map<String, String> config) {
        try {
            Log.d("parse config:" + config);
            if (config == null) {
                return;
            }
            for (String key : config.keySet()) {
                String value = config.get(key);
                if (value == null) {
                    continue;
                }
                // Each entry has its own try, so one malformed value does not stop the remaining
                // keys from being applied.
                try {
                    switch (key) {
                        case "sdk.bx.init.bxm":
                            // parseBoolean yields true only for "true" in any letter case. Any
                            // other text, such as "1", turns the flag off.
                            bxmInitEnabled = Boolean.parseBoolean(value);
                            break;
                        case "sdk.bx.report.interval":
                            // A non-numeric value throws NumberFormatException, which is caught
                            // below, so reportInterval keeps its old value.
                            reportInterval = Long.parseLong(value);
                            break;
                        default:
                            Log.d("未处理的配置项:" + key);
                    }
                } catch (Throwable t) {
                    Log.e(t);
                }
            }
        } catch (Throwable t) {
            Log.e(t);
        }
    }

    /**
     * Default is 300 (5 × 60). Only the sdk.bx.report.interval key replaces it.
     */
    public static long reportInterval = 5 * 60;
}
