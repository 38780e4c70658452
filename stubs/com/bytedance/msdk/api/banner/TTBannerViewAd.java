// Stand-in for the ad mediation SDK's banner ad: a load on the main looper gives a plain orange View of
// the slot's image size, which reports its show once attached; destroy releases the ad, not its view.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTBannerViewAd {
    private final Activity activity;
    private final String adUnitId;
    private View bannerView;
    private TTAdBannerListener listener;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Empty here, as is setAllowShowCloseBtn. The SDK's banner reloads itself at this interval and
     * can show a close button, while this banner never refreshes and has no close button.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTMediationAdSdk.loadFails) {
                callback.onAdFailedToLoad(new AdError(20005, "no ad for " + adUnitId));
                return;
            }
            bannerView = new View(activity) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(resolveSize(adSlot.getImgAcceptedWidth(), widthMeasureSpec),
                            resolveSize(adSlot.getImgAcceptedHeight(), heightMeasureSpec));
                }
            };
            bannerView.setBackgroundColor(0xFFFF8C00);
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            Log.i("TTBannerViewAd", "loaded " + adUnitId);
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        Log.i("TTBannerViewAd", "destroy " + adUnitId);
    }
}
