// Stand-in for the ad mediation SDK's callback for a config that loads after registration.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
