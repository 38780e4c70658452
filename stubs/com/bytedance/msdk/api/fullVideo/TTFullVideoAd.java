// Stand-in for the ad mediation SDK's full-screen video (interstitial) ad: loads on the main looper,
// plays at once when shown, skipped or watched as TTMediationAdSdk.videoSkipped says.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTFullVideoAd {
    private static final String TAG = "TTFullVideoAd";
    private final String adUnitId;
    private boolean cached;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTMediationAdSdk.loadFails) {
                callback.onFullVideoLoadFail(new AdError(20005, "no ad for " + adUnitId));
                return;
            }
            callback.onFullVideoAdLoad();
            cached = true;
            callback.onFullVideoCached();
        });
    }

    /**
     * Reports show, finish and close before returning, on the caller's thread, and never a click
     * or error; the SDK plays the ad on its own screen and reports later.
     */
    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!cached) {
            Log.i(TAG, "not ready " + adUnitId);
            return;
        }
        Log.i(TAG, "show " + adUnitId);
        listener.onFullVideoAdShow();
        if (TTMediationAdSdk.videoSkipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onFullVideoAdClosed();
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
    }
}
