/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

import android.app.Activity;
import android.view.ViewGroup;

/** Shows like the button ad. */
public class BDAdvanceFloatIconAd {
    private final BDAdvanceButtonAd ad;

    public BDAdvanceFloatIconAd(Activity activity, ViewGroup container, String adspotId) {
        ad = new BDAdvanceButtonAd(activity, container, adspotId);
    }

    public void setBdAdvanceFloatIconListener(BDAdvanceFloatIconListener listener) {
        ad.setBdAdvanceButtonListener(new BDAdvanceButtonListener() {
            public void onAdShow() { listener.onAdShow(); }
            public void onAdFailed() { listener.onAdFailed(); }
            public void onAdClicked() { listener.onAdClicked(); }
        });
    }

    public void loadAd() {
        ad.loadAd();
    }
}
