// Stand-in for the ad mediation SDK's rewarded video ad: loads on the main looper, plays at once when
// shown, and verifies the reward unless TTMediationAdSdk.rewardUnverified is on.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTRewardAd {
    private static final String TAG = "TTRewardAd";
    private final String adUnitId;
    private boolean cached;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTMediationAdSdk.loadFails) {
                callback.onRewardVideoLoadFail(new AdError(20005, "no ad for " + adUnitId));
                return;
            }
            callback.onRewardVideoAdLoad();
            cached = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return cached;
    }

    /**
     * Plays through synchronously, reward check included, and never reports a click or error; the
     * SDK shows the video on its own screen and calls back later.
     */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!cached) {
            Log.i(TAG, "not ready " + adUnitId);
            return;
        }
        Log.i(TAG, "show " + adUnitId);
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        if (!TTMediationAdSdk.rewardUnverified) {
            listener.onRewardVerify(new RewardItem());
        }
        listener.onRewardedAdClosed();
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
    }
}
