/*
 * Runs MyGameActivity under an application that reports the banner package name, and checks where
 * the banner is placed, how much height it needs and that it is never doubled. Each test builds
 * its own activity through launch, which seeds the host first and reads the banner container with
 * GameActivityTest's helpers.
 */
package com.renbelio.dxj;

import static com.renbelio.dxj.GameActivityTest.bannerContainer;
import static com.renbelio.dxj.GameActivityTest.idle;
import static com.renbelio.dxj.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The banner package, com.renbelio.missriddledaduan.banner, the one package with a banner placement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BannerPackageTest.BannerApplication.class)
public class BannerPackageTest {

    public static class BannerApplication extends GlobalApplication {
        @Override
        public String getPackageName() {
            return "com.renbelio.missriddledaduan.banner";
        }
    }

    private ViewGroup launch() {
        AppStart.host(RuntimeEnvironment.getApplication());
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        idle();
        return bannerContainer(activity);
    }

    @Test
    public void bannerShowsAtTheBottomOfTheContainerAndHides() {
        ViewGroup container = launch();
        MyGameActivity.showBannerCall(30);
        idle();
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(container.getHeight(), banner.getBottom());
        // The banner view measures itself to the slot's image size, so 50 is the height the app
        // asks for.
        assertEquals(50, banner.getHeight());
        MyGameActivity.hiddenBannerCall();
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerNeedsHundredPixelsAndIsNotStacked() {
        ViewGroup container = launch();
        // hh is the smallest percentage of the container height that reaches 100 px. For a 400 px
        // container, 100 * 100.0 / 400 = 25, so 24 must be refused and 25 accepted.
        int hh = (int) Math.ceil(100 * 100.0 / container.getHeight());
        MyGameActivity.showBannerCall(hh - 1);
        idle();
        assertEquals(0, container.getChildCount());
        // The second call with the same value must add neither a second view nor a second load, so
        // the log holds one "loaded" line.
        MyGameActivity.showBannerCall(hh);
        MyGameActivity.showBannerCall(hh);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded YOUR_BANNER_AD_ID_3"), logs("TTBannerViewAd"));
    }
}
