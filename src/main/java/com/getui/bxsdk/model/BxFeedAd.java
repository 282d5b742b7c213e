package com.getui.bxsdk.model;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

/**
 * The SDK's wrapper of the ad library's feed ad.
 */
public class BxFeedAd {
    private final BxmFeedAd bxmFeedAd;

    public BxFeedAd(BxmFeedAd bxmFeedAd) {
        this.bxmFeedAd = bxmFeedAd;
    }
}
