// Stand-in for the Yandex Mobile Ads SDK's InterstitialEventListener: an ad service can't be reached here.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {

    void onInterstitialLoaded();

    class SimpleInterstitialEventListener implements InterstitialEventListener {
        @Override
        public void onInterstitialLoaded() {
        }
    }
}
