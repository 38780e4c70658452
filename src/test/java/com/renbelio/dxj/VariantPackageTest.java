/*
 * Runs the app under a package name that DXJSDKUtil has no entry for, and checks that the game
 * screen still starts with both ad checks answering false. VariantApplication, named in @Config,
 * gives Robolectric that package name.
 */
package com.renbelio.dxj;

import static com.renbelio.dxj.GameActivityTest.idle;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A package that DXJSDKUtil does not know, such as a build variant with a suffix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VariantPackageTest.VariantApplication.class)
public class VariantPackageTest {

    public static class VariantApplication extends GlobalApplication {
        @Override
        public String getPackageName() {
            return "com.renbelio.missriddledaduan.debug";
        }
    }

    @Test
    public void unknownPackageStartsWithItsAdsOff() {
        AppStart.host(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MyGameActivity.class).setup();
        idle();
        // Still false after the idle, so neither an interstitial nor a reward ad was loaded for
        // this package.
        assertFalse(MyGameActivity.isFullScreenReadyCall());
        assertFalse(MyGameActivity.isRewardReayCall());
    }
}
