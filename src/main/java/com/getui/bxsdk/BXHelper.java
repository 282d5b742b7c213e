package com.getui.bxsdk;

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
            com.getui.bxsdk.util.Log.error(throwable);
            return false;
        }
        return true;
    }
}
