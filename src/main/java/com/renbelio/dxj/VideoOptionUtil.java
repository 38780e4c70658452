/*
 * Builds the one video option that every video ad request uses: muted, with the ad app volume at
 * zero.
 */
package com.renbelio.dxj;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * The video option of every video ad: muted.
 */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0.0f).build();
    }
}
