/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bianxianmao.sdk;

public interface BDAdvanceFloatIconListener {
    void onAdShow();

    void onAdFailed();

    void onAdClicked();
}
