/*
 * Declares the callback that receives a channel lookup's result or failure text.
 */
package com.getui.bxsdk.util.gtc;

public final class GtcCallbackProxy {

    public interface Callback {
        void onSuccess(String channel);

        void onFailure(String msg);
    }
}
