/* Stand-in for TopOn's ad SDK setup: no server here; it logs what it is told. */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "setChannel " + channel);
    }
}
