package com.getui.bxsdk.init;

import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.util.SpStore;
import com.getui.bxsdk.util.ThreadPool;

/**
 * Starts the SDK's shared parts that the rest of init uses.
 */
public final class Bootstrap {

    public static void start() {
        ThreadPool.Holder.get();
        SpStore.getInstance(SdkState.getAppContext());
    }
}
