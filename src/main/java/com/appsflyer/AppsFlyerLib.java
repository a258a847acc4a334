/*
 * Keeps one static attribution listener that results are forwarded to, and writes string values
 * into the private "attribution" shared preferences.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    static AttributionListener ॱˊ;

    public void registerListener(AttributionListener listener) {
        // The field is static, so registering through any instance replaces the single listener,
        // and passing null turns reporting off.
        ॱˊ = listener;
    }

    static void reportAttribution(Map<String, String> map) {
        if (ॱˊ != null) {
            ॱˊ.onAttribution(map);
        }
    }

    static void savePreference(Context context, String key, String value) {
        context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public interface AttributionListener {
        void onAttribution(Map<String, String> map);

        void onAttributionFailure(String error);
    }
}
