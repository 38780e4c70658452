// Stand-in for the ad mediation SDK's video option: how video ads play; the stand-in ads play no sound.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {

        /**
         * Values are dropped here; the SDK's builder keeps them.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float admobAppVolume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
