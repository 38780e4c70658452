/*
 * Lazily builds one shared instance whose tracking, ad and AppLog identifiers are picked by
 * matching the running app's package name against five fixed packages. Callers pass any Context,
 * but only the first call's Context is read. Every later call returns the same object with
 * whatever values that first lookup set.
 */
package com.renbelio.dxj;

import android.content.Context;

public class DXJSDKUtil {

    /**
     * Set once by getInstance; nothing in this class clears it.
     */
    private static DXJSDKUtil _intance;
    /**
     * Passed as the key when GlobalApplication initializes Reyun tracking.
     */
    public String reyunKey = "";
    public String ad_appid = "";

    /**
     * Ad unit IDs per format; only the .banner package sets a non-empty banner ID.
     */
    public String ad_reward = "";
    public String ad_fullvedio = "";
    public String ad_banner = "";


    /**
     * GlobalApplication starts AppLog only when this ID is non-empty, and passes the name with it
     * into InitConfig.
     */
    public String juliang_appid = "";
    public String juliang_appname = "";

    public static DXJSDKUtil getInstance(Context context)
    {
        // Checked before any package lookup, so the Context is ignored once an instance exists.
        // For example, a second call with a different Context still gets the first package's
        // values.
        if(_intance==null){
            _intance = new DXJSDKUtil();
            // The match is exact, not a prefix: "com.renbelio.missriddledaduan.banner" fails the
            // first equalsIgnoreCase and matches the third branch.
            String package_name = context.getPackageName();
            // Names are compared ignoring case. A package matching none of these branches keeps
            // every field empty, which turns its ads and AppLog off.
            if(package_name.equalsIgnoreCase("com.renbelio.missriddledaduan"))
            {
                _intance.reyunKey = "YOUR_REYUN_KEY_1";
                _intance.ad_appid = "YOUR_AD_APP_ID";
                _intance.ad_reward="YOUR_REWARD_AD_ID_1";
                _intance.ad_fullvedio = "YOUR_FULLSCREEN_AD_ID_1";
                _intance.ad_banner = "";

                _intance.juliang_appid = "YOUR_JULIANG_APP_ID_1";
                _intance.juliang_appname = "dongxiaojie_zhubao";
            }
            else if(package_name.equalsIgnoreCase("com.renbelio.missriddledaduan.jijin"))
            {
                _intance.reyunKey = "YOUR_REYUN_KEY_2";
                _intance.ad_appid = "YOUR_AD_APP_ID";
                _intance.ad_reward="YOUR_REWARD_AD_ID_2";
                _intance.ad_fullvedio = "YOUR_FULLSCREEN_AD_ID_2";
                _intance.ad_banner = "";

                _intance.juliang_appid = "YOUR_JULIANG_APP_ID_2";
                _intance.juliang_appname = "dongxiaojie_chapingjijinbao";
            }
            else if(package_name.equalsIgnoreCase("com.renbelio.missriddledaduan.banner"))
            {
                _intance.reyunKey = "YOUR_REYUN_KEY_3";
                _intance.ad_appid = "YOUR_AD_APP_ID";
                _intance.ad_reward="YOUR_REWARD_AD_ID_3";
                _intance.ad_fullvedio = "YOUR_FULLSCREEN_AD_ID_3";
                _intance.ad_banner = "YOUR_BANNER_AD_ID_3";

                _intance.juliang_appid = "YOUR_JULIANG_APP_ID_3";
                _intance.juliang_appname = "dongxiaojie_banner";
            }
            else if(package_name.equalsIgnoreCase("com.renbelio.missriddledaduan.jichu"))
            {
                _intance.reyunKey = "YOUR_REYUN_KEY_4";
                _intance.ad_appid = "YOUR_AD_APP_ID";
                _intance.ad_reward="YOUR_REWARD_AD_ID_4";
                _intance.ad_fullvedio = "YOUR_FULLSCREEN_AD_ID_4";
                _intance.ad_banner = "";

                _intance.juliang_appid = "YOUR_JULIANG_APP_ID_4";
                _intance.juliang_appname = "dongxiaojie_weidaduan";
            }
            else if(package_name.equalsIgnoreCase("com.renbelio.missriddledaduan.doublequanping"))
            {
                _intance.reyunKey = "YOUR_REYUN_KEY_5";
                _intance.ad_appid = "YOUR_AD_APP_ID";
                _intance.ad_reward="YOUR_REWARD_AD_ID_5";
                _intance.ad_fullvedio = "YOUR_FULLSCREEN_AD_ID_5";
                _intance.ad_banner = "";

                _intance.juliang_appid = "YOUR_JULIANG_APP_ID_5";
                _intance.juliang_appname = "dongxiaojiedeshiduanlianaidoublequanping";
            }
        }
        return _intance;
    }

}
