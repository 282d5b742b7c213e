/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Collections;

public class BDAdvanceFeedAd {
    private final String adspotId;
    private BDAdvanceFeedListener listener;

    public BDAdvanceFeedAd(Activity activity, ViewGroup container, String adspotId) {
        this.adspotId = adspotId;
    }

    public void setBdAdvanceFeedListener(BDAdvanceFeedListener listener) {
        this.listener = listener;
    }

    /** One item for a non-empty adspot id, a failure for an empty one. */
    public void loadAD() {
        if (listener == null) return;
        if (TextUtils.isEmpty(adspotId)) {
            listener.onAdFailed();
        } else {
            listener.onLoadAd(Collections.singletonList(new BDAdvanceFeedItem(adspotId)));
        }
    }
}
