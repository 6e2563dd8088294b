// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd. No ad server is here, so no ad ever
// loads: isLoaded stays false and the listener is never called.
package com.yandex.mobile.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
