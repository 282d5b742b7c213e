/*
 * Wraps a BDAdvanceFeedItem, passing content getters and lifecycle calls straight through to it,
 * and carries an ad spot id and process id for analytics. registerViewForInteraction adapts the
 * wrapped item's show and click callbacks. Each event first sends a log tagged with both ids, then
 * wraps the BxmFeedAd in a BxFeedAd for the caller's BXInteractionListener. The callbacks read the
 * ids when an event fires, so they should be set before the ad is shown.
 */
package com.getui.bxsdk.model;

import android.view.View;
import android.view.ViewGroup;

import com.bianxianmao.sdk.BDAdvanceFeedItem;
import com.bianxianmao.sdk.BDAdvanceFeedListener;
import com.bxm.sdk.ad.advance.feed.BxmFeedAd;
import com.getui.bxsdk.callback.BXInteractionListener;
import com.getui.bxsdk.core.BXConsts;
import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.report.LogReporter;

import java.util.List;

public class BXAdvanceFeedItem {
    BDAdvanceFeedItem advanceFeedItem;
    /**
     * Starts as an empty string rather than null, so logs sent before setAdspotId still carry a
     * non-null value.
     */
    public String adspotId = "";
    public String processId = "";

    /**
     * Every delegating method dereferences this item, so a null argument makes them throw.
     */
    public BXAdvanceFeedItem(BDAdvanceFeedItem nativeFeedItem) {
        this.advanceFeedItem = nativeFeedItem;
    }

    public String getSdkTag() {
        return advanceFeedItem.getSdkTag();
    }

    public void destroy(){
        advanceFeedItem.destroy();
    }

    public void resume(){
        advanceFeedItem.resume();
    }

    public int getImageMode() {
        return advanceFeedItem.getImageMode();
    }

    public View getAdView() {
        return advanceFeedItem.getAdView();
    }

    public List<String> getImageList() {
        return advanceFeedItem.getImageList();
    }

    public String getTitle() {
        return advanceFeedItem.getTitle();
    }

    public String getDescription() {
        return advanceFeedItem.getDescription();
    }

    public String getIcon() {
        return advanceFeedItem.getIcon();
    }

    public String getAdspotId() {
        return adspotId;
    }

    public void setAdspotId(String adspotId) {
        this.adspotId = adspotId;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void registerViewForInteraction(ViewGroup view, List<View> clickViews, BXInteractionListener listener){
        // The anonymous listener keeps a reference to this wrapper, so later changes to adspotId
        // or processId show up in logs.
        advanceFeedItem.registerViewForInteraction(view, clickViews, new BDAdvanceFeedListener.AdInteractionListener(){
            @Override
            public void onAdShow(BxmFeedAd bxmFeedAd) {
                // 1101: ad shown
                LogReporter.sendLog(SdkState.getAppContext(),
                        processId,
                        BXConsts.ACTION_FEED_AD,
                        BXConsts.SHOW_SUCCESS,
                        adspotId);
                // The caller hears of the show only after the log has been sent.
                listener.onAdShow(new BxFeedAd(bxmFeedAd));
            }

            @Override
            public void onAdClicked(View view, BxmFeedAd bxmFeedAd) {
                // 1201: ad clicked
                LogReporter.sendLog(SdkState.getAppContext(),
                        processId,
                        BXConsts.ACTION_FEED_AD,
                        BXConsts.AD_CLICKED,
                        adspotId);
                // The clicked view from the wrapped item is passed on unchanged.
                listener.onAdClicked(view, new BxFeedAd(bxmFeedAd));
            }
        });
    }
}
