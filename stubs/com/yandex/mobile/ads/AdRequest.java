// Stand-in for the Yandex Mobile Ads SDK's AdRequest: an ad service can't be reached here.
package com.yandex.mobile.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
