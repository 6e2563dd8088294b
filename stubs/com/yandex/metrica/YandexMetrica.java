// Stand-in for the AppMetrica SDK's YandexMetrica: an analytics service can't be reached here, so
// nothing is sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
