/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

import android.view.View;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.List;

public interface BDAdvanceFeedListener {
    void onLoadAd(List<BDAdvanceFeedItem> list);

    void onAdFailed();

    interface AdInteractionListener {
        void onAdShow(BxmFeedAd ad);

        void onAdClicked(View view, BxmFeedAd ad);
    }
}
