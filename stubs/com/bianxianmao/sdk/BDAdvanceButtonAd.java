/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

public class BDAdvanceButtonAd {
    private final Activity activity;
    private final ViewGroup container;
    private final String adspotId;
    private BDAdvanceButtonListener listener;

    public BDAdvanceButtonAd(Activity activity, ViewGroup container, String adspotId) {
        this.activity = activity;
        this.container = container;
        this.adspotId = adspotId;
    }

    public void setBdAdvanceButtonListener(BDAdvanceButtonListener listener) {
        this.listener = listener;
    }

    /** A non-empty adspot id shows one clickable view in the container; an empty one fails. */
    public void loadAd() {
        if (TextUtils.isEmpty(adspotId)) {
            if (listener != null) listener.onAdFailed();
            return;
        }
        Button ad = new Button(activity);
        ad.setText("Ad");
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        container.addView(ad);
        if (listener != null) listener.onAdShow();
    }
}
