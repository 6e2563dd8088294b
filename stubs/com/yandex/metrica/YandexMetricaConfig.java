// Stand-in for the AppMetrica SDK's YandexMetricaConfig: an analytics service can't be reached here.
package com.yandex.metrica;

public class YandexMetricaConfig {

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
