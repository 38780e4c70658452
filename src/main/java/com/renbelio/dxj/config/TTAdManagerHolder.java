/*
 * Starts the ad mediation SDK with a config that carries only the ad app id, read from the
 * ad_appid field of the DXJSDKUtil instance for the given context.
 */
package com.renbelio.dxj.config;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.renbelio.dxj.DXJSDKUtil;

/**
 * Starts the ad mediation SDK with the ad app id of the context's package.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTMediationAdSdk.initialize(context, new TTAdConfig.Builder()
                .appId(DXJSDKUtil.getInstance(context).ad_appid)
                .build());
    }
}
