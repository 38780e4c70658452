// Stand-in for the ad mediation SDK's video option: how video ads play.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private boolean muted;
    private float admobAppVolume;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float admobAppVolume) {
            option.admobAppVolume = admobAppVolume;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
