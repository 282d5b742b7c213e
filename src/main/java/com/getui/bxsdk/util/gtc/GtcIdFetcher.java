/*
 * Reads the install channel from manifest meta-data through one shared instance and reports it to
 * a callback.
 */
package com.getui.bxsdk.util.gtc;

import android.content.Context;
import android.text.TextUtils;

import com.getui.bxsdk.core.BXConsts;
import com.getui.bxsdk.util.DeviceInfoUtil;

/**
 * Reads the app's install channel from its manifest meta-data.
 */
public final class GtcIdFetcher {

    public static final class Holder {
        private static final GtcIdFetcher INSTANCE = new GtcIdFetcher();

        public static GtcIdFetcher get() {
            return INSTANCE;
        }
    }

    /**
     * Runs on the caller's thread, and the callback is called before fetch returns; missing or
     * empty meta-data goes to onFailure.
     */
    public void fetch(Context context, GtcCallbackProxy.Callback callback) {
        String channel = DeviceInfoUtil.getMetaData(context, BXConsts.BX_CHANNEL);
        if (TextUtils.isEmpty(channel)) {
            callback.onFailure("no " + BXConsts.BX_CHANNEL + " in meta-data");
        } else {
            callback.onSuccess(channel);
        }
    }
}
