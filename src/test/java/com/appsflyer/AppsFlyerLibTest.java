/*
 * Drives DeeplinkCallback directly, using a deep-stubbed Context and a mocked listener. Each test
 * checks the listener calls and the JSON written to preferences. Because the listener is static,
 * each test registers its own before acting.
 */
package com.appsflyer;

import static org.mockito.Mockito.*;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AppsFlyerLibTest {
    private final Context context = mock(Context.class, RETURNS_DEEP_STUBS);
    private final AppsFlyerLib.AttributionListener listener = mock(AppsFlyerLib.AttributionListener.class);
    /**
     * The map is a mutable copy because the callback writes merged entries into it.
     */
    private final Map<String, String> data = new HashMap<>(Map.of("a", "1"));
    private final DeeplinkCallback callback = new DeeplinkCallback(new AppsFlyerLib(), data, new WeakReference<>(context));

    private void stored(String json) {
        // Deep stubs return the same mock for a repeated call chain, so this checks apply on that
        // exact putString result.
        verify(context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit().putString("deeplinkAttribution", json)).apply();
    }

    @Test
    public void successMergesStoresAndReports() {
        new AppsFlyerLib().registerListener(listener);
        callback.ˊ(Map.of("a", "2", "b", "3"));
        verify(listener).onAttribution(Map.of("a", "2", "b", "3"));
        stored("{\"a\":\"2\",\"b\":\"3\"}");
    }

    @Test
    public void failureReportsOnlyToListener() {
        new AppsFlyerLib().registerListener(null);
        callback.ˏ("timeout");
        // With no listener registered, the failure path must not touch the context at all.
        verifyNoInteractions(context);
        new AppsFlyerLib().registerListener(listener);
        callback.ˏ("timeout");
        verify(listener).onAttributionFailure("timeout");
        stored("{\"a\":\"1\"}");
    }
}
