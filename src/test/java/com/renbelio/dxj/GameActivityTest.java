/*
 * Checks the default package end to end: SDK start-up at application creation, what the game
 * screen registers and loads, and each static call the game script makes. Results are read from
 * Robolectric shadows and from the logs that the stub SDKs write. Each test builds its activity
 * through launch, which seeds the host first, and idle runs the main looper, where ad loads and
 * the config answer. The ad switches are static, so fillEveryAd turns them off after every test.
 * idle, logs, md5 and bannerContainer are shared with the other package tests.
 */
package com.renbelio.dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The default package, com.renbelio.missriddledaduan, started as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Robolectric creates a fresh application before each test, so its start-up logs are already
     * there when a test body begins.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; used by tests that drive later lifecycle steps or deliver new intents.
     */
    private ActivityController<MyGameActivity> controller;

    /**
     * Runs main-looper tasks due within one second of looper time, posted delays included. It
     * doesn't wait for other threads, so server answers need a real sleep first.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Messages logged under the tag during this test, oldest first.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * BigInteger drops leading zeros and %032x puts them back; signum 1 keeps a digest with a high
     * first bit positive. A digest starting with byte 0x0c prints as "0c", not "c".
     */
    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    static ViewGroup bannerContainer(MyGameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Finds the container by position, as the first child of the content view's first child,
        // so a change in the layout's nesting breaks every banner check.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private MyGameActivity launch() {
        AppStart.host(app);
        // setup runs create, start, post-create, resume and visible; the idle after it delivers
        // the ad loads the screen posted.
        controller = Robolectric.buildActivity(MyGameActivity.class).setup();
        idle();
        return controller.get();
    }

    private void installWechat() {
        // Only the package name is set; the share tests rely on it to find Wechat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /**
     * Runs after every test, passed or failed; without it a switch a test turned on would still be
     * on in the next test.
     */
    @After
    public void fillEveryAd() {
        TTMediationAdSdk.loadFails = false;
        TTMediationAdSdk.videoSkipped = false;
        TTMediationAdSdk.rewardUnverified = false;
    }

    @Test
    public void appStartStartsSdksWithThePackageKeys() {
        // There is no launch here, because the SDKs start when the application is created, before
        // the test body runs.
        assertEquals(List.of("initialize appId=YOUR_AD_APP_ID"), logs("TTMediationAdSdk"));
        assertEquals(List.of("init key=YOUR_REYUN_KEY_1 channel=_default_"), logs("Tracking"));
        assertEquals(List.of("init appId=YOUR_JULIANG_APP_ID_1 channel=dongxiaojie_zhubao uriConfig=0 enablePlay=true abEnable=true autoStart=true",
                "header {chanel=_default_}"), logs("AppLog"));
    }

    @Test
    public void gameScreenRegistersWechatAddsBannerContainerPreloadsAdsAndSigns() throws Exception {
        MyGameActivity activity = launch();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        // The container exists but stays empty, because this package has no banner placement.
        assertEquals(0, bannerContainer(activity).getChildCount());
        // True right after launch because the idle in launch delivered the reward ad load.
        assertTrue(MyGameActivity.isRewardReayCall());
        assertEquals(md5(AppStart.CERTIFICATE), activity.getSignMd5Str());
    }

    @Test
    public void adsPreloadWhenTheConfigLoadsBeforeTheGameScreen() {
        // Idling first runs the config task that initialize posted, so the screen starts with the
        // config already loaded and takes that path.
        idle();
        assertTrue(TTMediationAdSdk.configLoadSuccess());
        launch();
        assertTrue(MyGameActivity.isRewardReayCall());
    }

    @Test
    public void wechatAppIdFromTheGameServerIsRegistered() throws Exception {
        // A known starting id, so the test can see it replaced by the id the game server returns.
        Constants.APP_ID = "YOUR_WECHAT_APP_ID";
        launch();
        // Polls up to 100 times, 20 ms apart (about 2 s), since the server answers on another
        // thread and idle alone does not wait for it.
        for (int i = 0; i < 100 && !registeredAppIds().contains("wx0123456789abcdef"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("wx0123456789abcdef", Constants.APP_ID);
        // Two registrations, in order: the starting id at screen start, then the server's id.
        assertEquals(List.of("YOUR_WECHAT_APP_ID", "wx0123456789abcdef"), registeredAppIds());
    }

    private List<String> registeredAppIds() {
        // Keeps what follows the last "appid=" in each register broadcast's content; the greedy .*
        // makes it the last one.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> intent.getAction().endsWith("ACTION_HANDLE_APP_REGISTER"))
                .map(intent -> intent.getStringExtra("_mmessage_content").replaceAll(".*appid=", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void interstitialReportsWatchedThenSkippedAndLoadsTheNext() {
        launch();
        assertTrue(MyGameActivity.isFullScreenReadyCall());
        MyGameActivity.showFullScreenAdCall();
        idle();
        // Switched on only after the first show, so the first interstitial plays to the end and
        // the second is skipped. The idle between the shows lets the next ad load finish before
        // the second show.
        TTMediationAdSdk.videoSkipped = true;
        MyGameActivity.ShowInterByStatic();
        idle();
        // The argument is false for the watched interstitial and true for the skipped one.
        assertEquals(List.of("window.ByteAdMgr.onInterAdPlayEnd(false)", "window.ByteAdMgr.onInterAdPlayEnd(true)"), logs("evalString"));
    }

    @Test
    public void rewardReportsVerifiedThenUnverifiedAndLoadsTheNext() {
        launch();
        MyGameActivity.showRewardAdCall();
        idle();
        TTMediationAdSdk.rewardUnverified = true;
        MyGameActivity.ShowRewardByStatic();
        idle();
        // A verified reward reports true; a close without verification reports false.
        assertEquals(List.of("window.ByteAdMgr.onRewardAd(true)", "window.ByteAdMgr.onRewardAd(false)"), logs("evalString"));
    }

    @Test
    public void failedLoadsClearTheAdsSoTheNextCheckLoadsAgain() {
        // Loads fail only during launch's idle; turning the switch off before the checks lets the
        // loads the checks start succeed.
        TTMediationAdSdk.loadFails = true;
        launch();
        TTMediationAdSdk.loadFails = false;
        // Before idle, every check answers false, because the new loads are only posted; the idle
        // below completes them and both checks turn true.
        assertFalse(MyGameActivity.isFullScreenReadyCall());
        assertFalse(MyGameActivity.isFullScreenReadyCall());
        assertFalse(MyGameActivity.isRewardReayCall());
        idle();
        assertTrue(MyGameActivity.isFullScreenReadyCall());
        assertTrue(MyGameActivity.isRewardReayCall());
    }

    @Test
    public void showingAnAdThatHasNotLoadedLoadsItInstead() {
        TTMediationAdSdk.loadFails = true;
        launch();
        TTMediationAdSdk.loadFails = false;
        // Each show finds no loaded ad and starts a load instead, so nothing reaches the game;
        // calling each twice checks that a repeat doesn't play either.
        MyGameActivity.showFullScreenAdCall();
        MyGameActivity.showFullScreenAdCall();
        MyGameActivity.showRewardAdCall();
        MyGameActivity.showRewardAdCall();
        idle();
        assertEquals(List.of(), logs("evalString"));
        // The idle above finished the loads, so these shows play and each reports once.
        MyGameActivity.showFullScreenAdCall();
        MyGameActivity.showRewardAdCall();
        idle();
        assertEquals(List.of("window.ByteAdMgr.onInterAdPlayEnd(false)", "window.ByteAdMgr.onRewardAd(true)"), logs("evalString"));
    }

    @Test
    public void packageWithoutBannerPlacementIgnoresBannerCalls() {
        MyGameActivity activity = launch();
        // 50 is well above the height a banner needs, so the empty container shows that the call
        // was ignored for lack of a placement, not for lack of height.
        MyGameActivity.showBannerCall(50);
        idle();
        assertEquals(0, bannerContainer(activity).getChildCount());
        assertEquals(List.of(), logs("TTBannerViewAd"));
    }

    @Test
    public void shareSendsWebpageWithThumbnailToWechat() {
        installWechat();
        launch();
        MyGameActivity.shareWeixinAdCall();
        idle();
        // The share is the activity the Wechat SDK started; SendMessageToWX.Req rebuilds the
        // request from that intent's extras.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertTrue(req.transaction.matches("webpage\\d+"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("渣男鉴别考试来了！", req.message.title);
        assertTrue(req.message.description.startsWith("阳光活力的他"));
        assertEquals("https://game.example/share/index.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
        assertTrue(req.message.thumbData.length > 0);
        // onShareSuc is already reported after the send, before any answer from Wechat arrives.
        assertEquals(List.of("window.ByteAdMgr.onShareSuc()"), logs("evalString"));
    }

    @Test
    public void copyPutsTextOnTheClipboardAsPlayerId() {
        launch();
        MyGameActivity.copeTxt("player-42");
        idle();
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("playerId", clip.getDescription().getLabel());
        assertEquals("player-42", clip.getItemAt(0).getText());
    }

    @Test
    public void eventsWithJsonGoToAppLogEmptyOnesToTrackingMalformedNowhere() {
        launch();
        // JSON params go to AppLog, printed in JSONObject's compact form; empty params go to
        // Tracking, whose second line follows its init line; malformed JSON reaches neither.
        MyGameActivity.eventAdjust("level_up", "{\"level\": 3}");
        MyGameActivity.eventAdjust("login", "");
        MyGameActivity.eventAdjust("broken", "{level");
        assertEquals("event level_up {\"level\":3}", logs("AppLog").get(logs("AppLog").size() - 1));
        assertEquals("event login", logs("Tracking").get(1));
        // Just init and login, so the malformed event added nothing to Tracking either.
        assertEquals(2, logs("Tracking").size());
        assertTrue(logs("AppLog").stream().noneMatch(line -> line.contains("broken")));
    }

    @Test
    public void wechatAnswersAndLifecycleReachTheirClients() {
        installWechat();
        launch();
        MyGameActivity.shareWeixinAdCall();
        idle();
        Intent sent = shadowOf(app).getNextStartedActivity();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // Wechat's answer is the response bundle plus the content, SDK version, app package and
        // checksum copied from the sent request, which the Wechat SDK checks on an incoming
        // intent.
        Intent intent = new Intent().putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", sent.getStringExtra("_mmessage_content"))
                .putExtra("_mmessage_sdkVersion", sent.getIntExtra("_mmessage_sdkVersion", 0))
                .putExtra("_mmessage_appPackage", sent.getStringExtra("_mmessage_appPackage"))
                .putExtra("_mmessage_checksum", sent.getByteArrayExtra("_mmessage_checksum"));
        // The answer handler prints to standard output. The capture is undone in finally, so
        // System.out comes back even if newIntent throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            controller.newIntent(intent);
        } finally {
            System.setOut(out);
        }
        // Type 2 is the answer to a send-message request, and -2 is the ERR_USER_CANCEL set above.
        assertTrue(printed.toString().contains("onResp.type = 2\nonResp.errCode = -2\n"));
        controller.pause().stop().destroy();
        // Entries 2 and 3 come after AppLog's init and header lines: resume comes from setup in
        // launch, pause from the line above.
        assertEquals(List.of("resume MyGameActivity", "pause MyGameActivity"), logs("AppLog").subList(2, 4));
        // Exactly one interstitial and one reward ad are destroyed, those loaded at start.
        assertEquals(List.of("destroy YOUR_FULLSCREEN_AD_ID_1"), logs("TTFullVideoAd"));
        assertEquals(List.of("destroy YOUR_REWARD_AD_ID_1"), logs("TTRewardAd"));
    }

    @Test
    public void md5GivesTwoHexDigitsForEveryByte() throws Exception {
        // The digest of "a" starts with 0x0c, under 16, and 0xc1, a negative byte.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MyGameActivity.encryptionMD5("a".getBytes("UTF-8")));
    }
}
