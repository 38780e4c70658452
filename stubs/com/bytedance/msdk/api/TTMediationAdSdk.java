// Stand-in for the ad mediation SDK's entry point: a plain local ad service. Its config and every ad load
// answer on the main looper, and every request fills unless a test turns one of the switches below on.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    /** Loads answer with an AdError. */
    public static boolean loadFails;
    /** Interstitials are skipped instead of watched to the end. */
    public static boolean videoSkipped;
    /** Rewarded videos close without a reward verification. */
    public static boolean rewardUnverified;

    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> configCallbacks = new ArrayList<>();

    /**
     * Here the config counts as loaded on the next main-looper turn, whatever the app id; the SDK
     * fetches it from its servers.
     */
    public static void initialize(Context context, TTAdConfig config) {
        Log.i("TTMediationAdSdk", "initialize appId=" + config.appId);
        configLoaded = false;
        configCallbacks.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            for (TTSettingConfigCallback callback : configCallbacks) {
                callback.configLoad();
            }
            configCallbacks.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }
}
