/*
 * Hosts the Cocos game activity and connects it to a mediation ad SDK, the WeChat open SDK and two
 * event-tracking SDKs. Script code calls the static *Call and *ByStatic methods, which forward to
 * the one instance saved in appActivity during onCreate. Results go back to script through
 * Cocos2dxJavascriptJavaBridge.evalString, run on the GL thread. Interstitial and rewarded ads
 * share one cycle: load into a field while a loading flag is set, show after a 300 ms delay on the
 * main handler and clear the field, then reload 300 ms after the ad closes. The WeChat app id is
 * fetched over HTTP on a background thread, and registration then runs again on the main handler.
 */
package com.renbelio.dxj;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.renbelio.missriddledaduan.R;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGameActivity extends AppActivity implements IWXAPIEventHandler{
    private String TAG = MyGameActivity.class.getSimpleName();
    /**
     * Set in onCreate. Every static bridge method dereferences it, so script may call them only
     * after onCreate has run.
     */
    private static MyGameActivity appActivity;
    /**
     * Created in onCreate with no explicit Looper, so it is bound to the main thread. All delayed
     * show, hide, reload and regToWx steps are posted through it.
     */
    Handler handler;
    /**
     * Placement ids are read from DXJSDKUtil in onCreate. An empty id makes the matching load,
     * show or hide method return at once.
     */
    private String BANNER_PLACE;
    private TTBannerViewAd mTTBannerViewAd;

    private FrameLayout mBannerContainer;

    /**
     * True from the start of loadInterAd until any of its load callbacks fires. While it is true,
     * showInterAd and isFullScreenReady treat the interstitial as not ready and start no second
     * load.
     */
    boolean mIsLoadingInter = false;

    /**
     * Reset to false by each loadInterAd and set only by onSkippedVideo. Its value is passed to
     * script as the argument of onInterAdPlayEnd when the ad closes.
     */
    boolean mIsSkip = false;

    //全屏视频
    private TTFullVideoAd mTTFullVideoAd;
    private String INTERSTITIAL_PLACE;

    //激励广告参数
    private String REWARD_PLACE;

    //激励广告
    private TTRewardAd rewardedVideoAd;
    /**
     * Cleared when a rewarded ad starts loading and set by onRewardVerify. Its value at close time
     * decides whether script receives onRewardAd(true) or onRewardAd(false).
     */
    boolean isGetReward;//是否获得奖励
    /**
     * Same role as mIsLoadingInter, for the rewarded ad: set by loadRewardAd and cleared by each
     * of its load callbacks.
     */
    boolean mIsLoadingReward;

    // 判断有没有config文件，并且开启广告SDK请求广告事件
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        // Used when loadAdWithCallback found the mediation config not yet loaded. It starts both
        // ad loads once the SDK reports the config.
        @Override
        public void configLoad() {
            System.out.println(TAG+"mSettingConfigCallback.load ad 在config 回调中加载广告");
            loadAd();
        }
    };
    /**
     * One listener is shared by every interstitial shown through showInterAd. Its close handler
     * both informs script and loads the next interstitial.
     */
    private TTFullVideoAdListener mTTFullVideoAdListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            Log.d(TAG,"onFullVideoAdShow");
        }

        @Override
        public void onFullVideoAdClick() {
            Log.d(TAG,"onFullVideoAdClick");
        }

        @Override
        public void onFullVideoAdClosed() {
            Log.d(TAG,"onFullVideoAdClosed");

            // The script callback must run on the GL thread, where the JS engine lives, not on the
            // thread that delivers this SDK callback.
            MyGameActivity.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(mIsSkip ? "window.ByteAdMgr.onInterAdPlayEnd(true)" : "window.ByteAdMgr.onInterAdPlayEnd(false)");
                }
            });
            // The reload waits 300 ms on the main handler. loadInterAd resets mIsSkip, so the
            // delay normally lets the GL runnable read the skip state before it is cleared.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTTFullVideoAd = null;
                    loadInterAd();
                }
            },300);
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG,"onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG,"onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG,"onSkippedVideo");

            // Only this sets the flag. An interstitial that closes without being skipped reports
            // false.
            mIsSkip = true;
        }
    };

    /**
     * Shared by every rewarded ad shown through showRewardAd. Its close handler reports whether a
     * reward was verified and then loads the next rewarded ad.
     */
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(TAG,"onRewardedAdShow");
        }

        @Override
        public void onRewardClick() {
            Log.d(TAG,"onRewardClick");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG,"onRewardedAdClosed");
            // Runs on the GL thread for the same reason as the interstitial close. isGetReward is
            // read there, before the delayed reload below resets it.
            MyGameActivity.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(isGetReward ? "window.ByteAdMgr.onRewardAd(true)" : "window.ByteAdMgr.onRewardAd(false)");
                }
            });
            // After 300 ms the shown ad is dropped and a fresh load starts. That load sets
            // isGetReward back to false for the next ad.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardedVideoAd = null;
                    loadRewardAd();//预加载下一个广告
                }
            },300);
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG,"onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG,"onVideoError");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG,"onRewardVerify");
            // This is the only place a reward is granted. A rewarded ad that closes without this
            // callback reports onRewardAd(false).
            isGetReward = true;
        }

        // Skipping leaves isGetReward unchanged, so the close callback alone decides what script
        // is told.
        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * Passed to each banner created in loadBannerAd. It only logs, so banner events never reach
     * script.
     */
    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdOpened() {
            Log.d(TAG,"onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG,"onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG,"onAdClosed");
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG,"onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }
    };

    /**
     * Created in onCreate before the first regToWx. regToWx, the broadcast receiver, shareWeixin
     * and onNewIntent all use this instance.
     */
    private IWXAPI api;
    /**
     * Holds the receiver registered by the latest regToWx, so the next regToWx or onDestroy can
     * unregister it.
     */
    private BroadcastReceiver wxReceiver;
    //实现网络请求获取微信AppId
    private void getwebinfo(){
        // Network I/O cannot run on the main thread, so the fetch runs on its own thread. Any
        // failure, such as no response or no appid key, is printed and leaves APP_ID unchanged,
        // along with the registration made in onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("https://game.example/share/wx_app_id.json");
                    HttpURLConnection con= (HttpURLConnection) url.openConnection();
                    InputStream in=con.getInputStream();
                    InputStreamReader isr=new InputStreamReader(in,"UTF-8");
                    BufferedReader br=new BufferedReader(isr);
                    StringBuffer sb = new StringBuffer();
                    String str = "";
                    // readLine drops line breaks, so the lines are joined without separators
                    // before the text is parsed as one JSON object.
                    while((str=br.readLine()) != null){
                        sb.append(str);
                    }
                    br.close();
                    isr.close();
                    in.close();

                    JSONObject jsonObject = new JSONObject(sb.toString());
                    Constants.APP_ID = jsonObject.getString("appid");

                    Log.e("MAIN",sb.toString());

                    // Next, regToWx is posted back to the main thread, because it registers
                    // receivers and reads the activity intent. It registers the app again with the
                    // fetched id and replaces the receiver.
                    System.out.println("regToWx.Constants.APP_ID11 = "+ Constants.APP_ID);

                    //回到主UI线程
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            regToWx();
                        }
                    }, 300);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each call unregisters the previous call's receiver before registering its own, and onDestroy
     * unregisters the last. It also passes the launch intent to the WeChat API, with this activity
     * receiving onReq and onResp.
     */
    private void regToWx(){
        // When called from onCreate this uses whatever APP_ID holds before the fetch. getwebinfo
        // calls it again once the fetched id is stored.
        System.out.println("regToWx.Constants.APP_ID = "+ Constants.APP_ID);
        // 将应用的appId注册到微信
        api.registerApp(Constants.APP_ID);
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            // APP_ID is read when the broadcast arrives, so a refresh registers with the latest id
            // stored by getwebinfo.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(Constants.APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // A failure while handling the intent is only printed, so registration and the rest of
        // onCreate still go ahead.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // api must exist before regToWx on the next line, which calls registerApp and handleIntent
        // on it.
        api = WXAPIFactory.createWXAPI(this, null, false);//填null

        regToWx();

        //创建banner容器
        mBannerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBannerContainer.setLayoutParams(params);

        // The full-size container sits on top of the game view inside the inherited mFrameLayout.
        // loadBannerAd sizes the banner from this container's measured height and width.
        mFrameLayout.addView(mBannerContainer);

        // appActivity and handler are set before getwebinfo, whose thread posts to handler, and
        // before any ad callback that goes through appActivity.
        appActivity = this;
        handler = new Handler();
        getwebinfo();

        // The placement ids must be read before loadAdWithCallback, because the load methods call
        // length() on them.
        REWARD_PLACE = DXJSDKUtil.getInstance(getApplicationContext()).ad_reward;
        INTERSTITIAL_PLACE = DXJSDKUtil.getInstance(getApplicationContext()).ad_fullvedio;
        BANNER_PLACE = DXJSDKUtil.getInstance(getApplicationContext()).ad_banner;

        //预加载广告
        loadAdWithCallback();

        // Prints the MD5 hex of the app's signing certificate, computed by getSignMd5Str.
        System.out.println("dongxiaojie.getSignMd5Str = "+getSignMd5Str());
    }

    /**
     * MD5加密
     * @param byteArray
     * @return
     */
    public static String encryptionMD5(byte[] byteArray) {

        // Each digest byte becomes two lowercase hex digits, so a 16-byte MD5 gives 32 characters.
        // If MD5 is not available, the exception is printed and an empty string is returned.
        byte[] md5Bytes = null;
        StringBuffer hexValue = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(byteArray);
            md5Bytes = md5.digest();

            int val;

            for (int i = 0; i < md5Bytes.length; i++) {

                // Masking with 0xff maps the signed byte to 0..255. For example, byte -1 gives 255
                // and so "ff", not the sign-extended "ffffffff". Byte 10 gives "a", which the
                // branch below pads to "0a".
                val = md5Bytes[i] & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    hexValue.append("0").append(Integer.toHexString(val));
                } else {
                    hexValue.append(Integer.toHexString(val));
                }
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexValue.toString();

    }
    /**
     * MD5签名
     * @return
     */
    public String getSignMd5Str(){
        try {
            // Only the first signature from GET_SIGNATURES is hashed. If the package is not found,
            // the method falls through and returns an empty string.
            Signature sig = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            return encryptionMD5(sig.toByteArray());
        }  catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Ads and the WeChat receiver are released before super.onDestroy tears the activity down.
     */
    @Override
    protected void onDestroy() {
        // 释放插屏广告资源
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
        // 释放激励广告资源
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        // Cleared after unregistering so that the null check in regToWx finds no receiver to
        // unregister.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with AppLog.onResume below, so the analytics SDK sees each foreground span of the
        // activity.
        AppLog.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.onResume(this);
    }

    //加载插屏广告
    public void loadInterAd(){
        // Sets the loading flag and replaces any held ad before loading. The load callbacks clear
        // the flag, and only onFullVideoLoadFail drops the instance. After a success,
        // mTTFullVideoAd stays set, so showInterAd can display it.
        if(INTERSTITIAL_PLACE.length()==0) {
            return;
        }
        mIsLoadingInter = true;
        mTTFullVideoAd =null;
        mIsSkip = false;
        mTTFullVideoAd = new TTFullVideoAd(MyGameActivity.this, INTERSTITIAL_PLACE);
        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
        //加载广告参数
        AdSlot.Builder builder = new AdSlot.Builder()
                //是否静音播放视频
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(2); //必填参数，期望视频的播放方向

        // Both onFullVideoAdLoad and onFullVideoCached clear the flag, so the ad counts as ready
        // at whichever of the two arrives first.
        TTFullVideoAdLoadCallback ttFullVideoAdLoadCallback = new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                mIsLoadingInter = false;
                Log.d(TAG,"onFullVideoAdLoad....加载成功！");
                System.out.println("loadInterAd.onFullVideoAdLoad");
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                mIsLoadingInter = false;
                mTTFullVideoAd =null;
                System.out.println("loadInterAd.onFullVideoLoadFail.msg="+adError.message);
            }

            @Override
            public void onFullVideoCached() {
                mIsLoadingInter = false;
                Log.d(TAG,"onFullVideoCached....缓存成功！");
            }
        };

        //注意：此方法必须和展示方法showFullAd，在同一个activity中使用，否则onFullVideoCached回调缓存成功后，调用showFullAd无法展示广告
        mTTFullVideoAd.loadFullAd(builder.build(), ttFullVideoAdLoadCallback);

    }

    //加载广告
    private void loadAdWithCallback() {
        //判断config文件是否加载，并设置config文件才能开始加载广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            // If the config is already present, both ads load now. Otherwise
            // mSettingConfigCallback calls loadAd when the config arrives.
            System.out.println(TAG+",configLoadSuccess");
            loadAd();
        } else {
            System.out.println(TAG+",registerConfigCallback");
            //设置config文件回调
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //开始加载插屏和激励广告
    void loadAd(){
        // Each load returns at once if its placement id is empty, so one ad type can be
        // unconfigured without affecting the other.
        loadInterAd();
        loadRewardAd();
    }

    //展示插屏广告
    public void showInterAd(){
        // Show requests are queued 300 ms on the main handler. If no ad is held, a load is started
        // and nothing is shown, so the script gets no closed callback for this request. An ad that
        // is still loading is kept for a later request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("showInterAd.1");
                if (mTTFullVideoAd == null || mIsLoadingInter) {
                    // 视频广告对象为空时，重新加载一下广告
                    if(!mIsLoadingInter) {
                        System.out.println("showInterAd.2");
                        loadInterAd();
                    }
                    return;
                }
                System.out.println("showInterAd.3");
                // The reference is dropped right after showing so the same ad is not shown again.
                // The next interstitial is loaded when the listener sees the close.
                mTTFullVideoAd.showFullAd(MyGameActivity.this, mTTFullVideoAdListener);
                mTTFullVideoAd = null;
            }
        },300);
    }

    //加载激励视频广告
    public void loadRewardAd(){
        // Mirrors loadInterAd. It resets the reward flag for the new ad and requests muted
        // playback with volume 0.
        if(REWARD_PLACE.length()==0) {
            return;
        }
        System.out.println("load RewardVideo ad REWARD_PLACE : " + REWARD_PLACE);
        isGetReward = false;
        mIsLoadingReward = true;
        rewardedVideoAd = null;
        // 创建广告实例
        rewardedVideoAd = new TTRewardAd(MyGameActivity.this, REWARD_PLACE);
        //设置视频的音频是否静音
        TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0.0f).build();

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot =  new AdSlot.Builder()
                //是否静音播放视频
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(2)//必填参数，期望视频的播放方向
                .build();

        //加载广告
        rewardedVideoAd.loadRewardAd( adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                System.out.println("load RewardVideo onRewardVideoCached....缓存成功");
                mIsLoadingReward = false;
            }

            @Override
            public void onRewardVideoAdLoad() {
                mIsLoadingReward = false;
                System.out.println("load RewardVideo ad success !");
            }

            // On failure the instance is dropped, so the next show or readiness check starts a new
            // load.
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                mIsLoadingReward = false;
                rewardedVideoAd = null;
                System.out.println("load RewardVideo ad error : " + adError.code + ", " + adError.message);
            }

        });

    }

    //展示激励广告
    public void showRewardAd(){
        // Same 300 ms delay and fallback as showInterAd. With no ad held, or a load in progress,
        // nothing is shown and script gets no onRewardAd call for this request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd == null || mIsLoadingReward) {
                    // 视频广告对象为空时，重新加载一下广告
                    if(!mIsLoadingReward) {
                        loadRewardAd();
                    }
                    return;
                }
                // The reference is cleared after showing. Only the listener close handler loads
                // the next rewarded ad.
                rewardedVideoAd.showRewardAd(MyGameActivity.this, mTTRewardedAdListener);
                rewardedVideoAd = null;
            }
        },300);
    }

    /**
     * mTTFullVideoAd is assigned as soon as loadInterAd starts, so an ad still loading is not ready.
     * With no instance held, it starts a load and returns false.
     */
    public boolean isFullScreenReady() {
        if(mTTFullVideoAd != null) {
            return !mIsLoadingInter;
        }
        loadInterAd();
        return false;
    }

    /**
     * Static entry for script. It forwards to the saved instance and returns its readiness,
     * possibly after starting a load.
     */
    public static boolean isFullScreenReadyCall() {
        return appActivity.isFullScreenReady();
    }

    /**
     * Writes txt to the clipboard under the label playerId. The runnable captures txt and runs on
     * the UI thread, so the method returns before the copy happens.
     */
    public static void copeTxt(String txt) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) MyGameActivity.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("playerId", txt));
            }
        });
    }

    /**
     * Static entry for script. The show itself happens 300 ms later inside showInterAd.
     */
    public static void showFullScreenAdCall(){
        appActivity.showInterAd();
    }

    public static void shareWeixinAdCall(){
        appActivity.shareWeixin();
    }
    //分享微信
    public void shareWeixin() {
        //初始化一个 WXWebpageObject 对象，填写分享的网页地址
        WXWebpageObject webpage = new WXWebpageObject();
        // Builds a webpage message whose thumbnail is share_logo scaled to THUMB_SIZE and
        // JPEG-encoded by Bitmap2Bytes. The message is sent to the chat scene.
        webpage.webpageUrl = "https://game.example/share/index.html";

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "渣男鉴别考试来了！";
        msg.description = "阳光活力的他，温柔多金的他，文艺浪漫的他，居然都是……快来帮帮董小姐鉴别渣男吧！";

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        // Both sides are set to THUMB_SIZE, so the logo is forced to a 120 by 120 square whatever
        // its aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Bitmap2Bytes(thumbBmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current millisecond clock, so two shares
        // made in different milliseconds get different ids.
        req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneSession;  //分享到朋友

        api.sendReq(req);//您只需要在sendReq之前将您的app注册到微信，然后将待分享的内容填充到SendMessageToWX.Req，调用api接口发送数据到微信即可


        // onShareSuc goes to script right after sendReq. It does not wait for onResp, so it
        // reports that a share was requested, not that it finished.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.ByteAdMgr.onShareSuc()");
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                api.getWXAppSupportAPI();
            }
        },100);
    }

    byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail JPEG allows. Any transparency in the bitmap is lost,
        // because JPEG has no alpha channel.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    private String buildTransaction(String nodeId) {
        // A null nodeId gives the millisecond count alone. Otherwise the count is appended to
        // nodeId.
        return nodeId == null ? String.valueOf(System.currentTimeMillis()) : nodeId + System.currentTimeMillis();
    }

    /**
     * Side length in pixels of the square share thumbnail built in shareWeixin.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Unlike isFullScreenReady, this asks the SDK's isReady instead of the loading flag. With no
     * instance held, it starts a load and returns false.
     */
    public boolean isRewardReay(){
        if(rewardedVideoAd != null) {
            return rewardedVideoAd.isReady();
        }
        loadRewardAd();
        return false;
    }
    public static boolean isRewardReayCall() {
        return appActivity.isRewardReay();
    }

    /**
     * Static entry for script. It forwards to showRewardAd, which defers the show by 300 ms.
     */
    public static void showRewardAdCall(){
        appActivity.showRewardAd();
    }
    /**
     * 通过事件名 和 Json 参数形式 埋点
     * @param eventStr
     * @param jsonStrParam
     */
    public static void eventAdjust(String eventStr, String jsonStrParam) {
        System.out.println("eventAdjust.eventId="+eventStr);
        if(jsonStrParam != null){
            System.out.println("eventAdjust.jsonStrParam="+jsonStrParam);
        }
        // A non-empty parameter string is parsed as JSON and sent through AppLog, but only when
        // juliang_appid is configured. An empty string sends the bare event through Tracking
        // instead. Malformed JSON is printed and nothing is sent.
        try {
            if((jsonStrParam.length()>0)){
                JSONObject params = new JSONObject(jsonStrParam);
                //appid没有内容时，说明对应参数在后台没有配置
                if(DXJSDKUtil.getInstance(appActivity.getApplicationContext()).juliang_appid.length()>0){
                    AppLog.onEventV3(eventStr, params);
                }
            }else{
                Tracking.setEvent(eventStr);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过广告池获取 激励视频广告
     */
    public static void ShowRewardByStatic() {
        // Same path as showRewardAdCall, under another name for script.
        appActivity.showRewardAd();
    }

    /**
     * 通过广告池获取  插屏广告
     */
    public static void ShowInterByStatic() {
        // Same path as showFullScreenAdCall, under another name for script.
        appActivity.showInterAd();
    }

    /**
     * hh is a percentage of the banner container height, checked later in loadBannerAd.
     */
    public static void showBannerCall(int hh){
        appActivity.showBanner(hh);
    }

    public static void hiddenBannerCall() {
        appActivity.hiddenBanner();
    }

    //显示banner
    public void showBanner(int hh) {
        // The load is posted to the main handler, where loadBannerAd reads the container's
        // measured size and adds views.
        System.out.println("showBanner.hh = "+hh);
        if(BANNER_PLACE.length()==0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(hh);
            }
        },300);
    }

    public void hiddenBanner(){
        if(BANNER_PLACE.length()==0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Destroying the ad and clearing the field lets a later showBanner create a new
                // banner. With no banner held, nothing happens.
                if (mTTBannerViewAd != null) {
                    mTTBannerViewAd.destroy();
                    mTTBannerViewAd = null;
                    mBannerContainer.removeAllViews();
                }
            }
        },300);
    }

    /**
     * Returns if a banner already exists, so repeated showBanner calls keep a single banner.
     */
    private void loadBannerAd(int hh) {
        if(mTTBannerViewAd!=null) {
            return;
        }
        // Dividing by 100.0f keeps the fraction. With a 1920-pixel container, hh 10 gives h = 192
        // and the load goes on, while hh 5 gives 96 and returns. A container not yet laid out has
        // height 0 and also returns. h only decides whether to load: the request below asks for
        // the full width by 50.
        int h = (int)(mBannerContainer.getHeight()*(hh/100.0f));
        if(h<100) {
            return;
        }
        System.out.println("load banner.BANNER_PLACE= "+BANNER_PLACE);
        System.out.println("showBanner.load banner.hh= "+50);

        mTTBannerViewAd = new TTBannerViewAd(MyGameActivity.this,BANNER_PLACE);

        // The banner refreshes itself every 30, in the SDK's unit, and the user may close it with
        // the close button.
        mTTBannerViewAd.setRefreshTime(30);
        //允许显示关闭按钮
        mTTBannerViewAd.setAllowShowCloseBtn(true);

        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setBannerSize(6)
                .setImageAdSize(mBannerContainer.getWidth(), 50)
                .build();

        //加载广告
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // Clearing the field lets the next showBanner try a new load.
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                mBannerContainer.removeAllViews();
                mTTBannerViewAd = null;

            }

            @Override
            public void onAdLoaded() {
                // The field is checked because hiddenBanner may have destroyed and cleared the
                // banner before this callback arrived. The view is added on the UI thread, full
                // width and bottom-aligned.
                if (mTTBannerViewAd != null ) {
                    MyGameActivity.appActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View bannerView=mTTBannerViewAd.getBannerView();
                            if (bannerView != null) {
                                mBannerContainer.removeAllViews();
                                FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.gravity= Gravity.BOTTOM;
                                mBannerContainer.addView(bannerView, params);
                            }
                        }
                    });
                }
                Log.i(TAG, "banner load success ");
            }
        });
    }

    /**
     * Requests from WeChat are accepted but ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only logs the response. Both listed cases do nothing, so no share or launch result
        // reaches script.
        System.out.println("onResp.type = "+resp.getType());
        System.out.println("onResp.errCode = "+resp.errCode);
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so a later regToWx hands this intent, not the launch
        // one, to handleIntent. The intent is also handled right away.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
