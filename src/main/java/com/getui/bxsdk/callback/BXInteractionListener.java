package com.getui.bxsdk.callback;

import android.view.View;

import com.getui.bxsdk.model.BxFeedAd;

/**
 * Callbacks for a registered feed ad's show and click.
 */
public interface BXInteractionListener {
    void onAdShow(BxFeedAd bxFeedAd);

    void onAdClicked(View view, BxFeedAd bxFeedAd);
}
