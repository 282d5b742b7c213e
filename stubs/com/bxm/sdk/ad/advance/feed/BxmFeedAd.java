/* Stand-in for the outside ad library: no network, no real ads; it only lets the SDK run. */
package com.bxm.sdk.ad.advance.feed;

public class BxmFeedAd {
}
