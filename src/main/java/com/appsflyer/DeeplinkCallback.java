/*
 * Receives an attribution outcome through the t.c callback. On success, it merges the new entries
 * into the caller's map, stores that map as JSON in preferences, and then reports it to the
 * registered listener. On failure, it stores the unmerged map and forwards the error, but only
 * when a listener is registered. The context is held weakly, and nothing is stored once it has
 * been collected.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class DeeplinkCallback implements t.c {
    private AppsFlyerLib appsFlyerLib;
    /**
     * This is the caller's own map, and ˊ merges into it in place. It must therefore accept put,
     * and the caller sees the merged result.
     */
    private Map attributionData;
    private WeakReference contextRef;

    DeeplinkCallback(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.appsFlyerLib = lib;
        this.attributionData = map;
        this.contextRef = reference;
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Entries from the callback overwrite existing keys in the shared map, which is changed in
        // place, so both following calls see the merged data.
        for (String key : map.keySet()) {
            this.attributionData.put(key, map.get(key));
        }
        sendDeeplinkAttribution(this.attributionData);
        AppsFlyerLib.reportAttribution(this.attributionData);
    }

    @Override
    public final void ˏ(String error) {
        // The failure path sends nothing when ॱˊ is null; otherwise the unmerged data is stored
        // before reporting.
        if (AppsFlyerLib.ॱˊ != null) {
            sendDeeplinkAttribution(this.attributionData);
            AppsFlyerLib.ॱˊ.onAttributionFailure(error);
        }
    }

    // Hands the attribution data as JSON to the library under the "deeplinkAttribution" key while the context is alive.
    private void sendDeeplinkAttribution(Map<String, String> map) {
        // If the context has been collected, the data is dropped.
        if (this.contextRef.get() != null) {
            String json = new JSONObject(map).toString();
            AppsFlyerLib.savePreference((Context) this.contextRef.get(), "deeplinkAttribution", json);
        }
    }
}
