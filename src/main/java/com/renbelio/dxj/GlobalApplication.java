/*
 * Starts ads, install tracking and, when configured, AppLog analytics at process start, reading
 * identifiers from the package-keyed DXJSDKUtil singleton. Multidex is installed before onCreate
 * runs.
 */
package com.renbelio.dxj;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.renbelio.dxj.config.TTAdManagerHolder;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Application的onCreate()方法中进行了穿山甲SDK的init，开发者可以将其迁移到适合自己应用的地方
 */
public class GlobalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        TTAdManagerHolder.init(this);

        // Runs even for an unlisted package, in which case an empty key is passed.
        Tracking.initWithKeyAndChannelId(this,DXJSDKUtil.getInstance(this.getApplicationContext()).reyunKey,"_default_");

        // The ID is non-empty only for the five listed packages, so other builds skip AppLog
        // entirely.
        if(DXJSDKUtil.getInstance(this.getApplicationContext()).juliang_appid.length()>0) {
            InitConfig config = new InitConfig(DXJSDKUtil.getInstance(this.getApplicationContext()).juliang_appid, DXJSDKUtil.getInstance(this.getApplicationContext()).juliang_appname);

            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAbEnable(true);
            config.setAutoStart(true);
            AppLog.init(this, config);
            Map<String, Object> header = new HashMap<>();
            header.put("chanel", "_default_");
            AppLog.setHeaderInfo((HashMap) header);

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This has to run in attachBaseContext, before onCreate loads classes that may sit in
        // secondary dex files.
        MultiDex.install(base);
    }
}
