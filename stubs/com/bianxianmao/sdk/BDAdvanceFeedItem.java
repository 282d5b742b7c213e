/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.Collections;
import java.util.List;

public class BDAdvanceFeedItem {
    private final String adspotId;

    BDAdvanceFeedItem(String adspotId) {
        this.adspotId = adspotId;
    }

    public String getSdkTag() { return "stub"; }

    public void destroy() { }

    public void resume() { }

    public int getImageMode() { return 0; }

    public View getAdView() { return null; }

    public List<String> getImageList() { return Collections.emptyList(); }

    public String getTitle() { return adspotId; }

    public String getDescription() { return ""; }

    public String getIcon() { return ""; }

    /** Shows once, then each given view reports its clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            BDAdvanceFeedListener.AdInteractionListener listener) {
        BxmFeedAd ad = new BxmFeedAd();
        listener.onAdShow(ad);
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, ad));
        }
    }
}
