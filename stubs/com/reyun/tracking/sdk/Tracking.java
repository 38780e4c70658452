// Stand-in for Reyun's Tracking analytics client: logs each call with what it was given.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init key=" + appKey + " channel=" + channelId);
    }

    /**
     * No event reaches any analytics server.
     */
    public static void setEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
