/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk.manager;

import android.content.Context;

public class BDManager {
    private static final BDManager INSTANCE = new BDManager();

    public static BDManager getStance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
