package com.getui.bxsdk;

import com.getui.bxsdk.util.Log;

public final class BXHelper {
    /**
     * 是否加载 GTC SDK
     *
     * @return true 表示引入了 GTC SDK
     */
    static boolean isGtcAvailable() {
        try {
            // Any Throwable, including a linkage error, counts as the library being missing.
            Class.forName("com.getui.gtc.api.GtcManager");
        }
        catch (Throwable throwable) {
            Log.error(throwable);
            return false;
        }
        return true;
    }
}
