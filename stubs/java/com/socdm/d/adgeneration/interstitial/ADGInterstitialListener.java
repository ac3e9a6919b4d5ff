/*
 * Stand-in for the ad network's interstitial listener (not served by any package registry).
 */
package com.socdm.d.adgeneration.interstitial;

public interface ADGInterstitialListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onCloseInterstitial();
}
