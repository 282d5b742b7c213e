/* Stand-in for the outside id service: a random id for this install, made once and kept. */
package com.getui.gtc.api;

public interface GtcIdCallback {
    void onSuccess(String gtcId);

    void onFailure(String message);

    abstract class Stub implements GtcIdCallback {
    }
}
