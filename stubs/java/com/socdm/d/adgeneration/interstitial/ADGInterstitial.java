/*
 * Stand-in for the ad network's interstitial ad (not served by any package registry). There is no
 * ad network here: preload always reports that no ad was received, and show does nothing.
 */
package com.socdm.d.adgeneration.interstitial;

import android.content.Context;

public class ADGInterstitial {
    private ADGInterstitialListener listener;

    public ADGInterstitial(Context context) {
    }

    public void setLocationId(String locationId) {
    }

    public void setAdListener(ADGInterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (listener != null) {
            listener.onFailedToReceiveAd();
        }
    }

    public void show() {
    }
}
