/*
 * Callback contract for an advance feed ad. It reports load, failure, and a click together with
 * its view.
 */
package com.getui.bxsdk.callback;

import android.view.View;

public interface BXAdvanceFeedListener {
    void onLoadAd();
    void onAdFailed();
    void onAdClicked(View view);
}
