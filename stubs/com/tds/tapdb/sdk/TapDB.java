/* Stand-in for TapTap's TapDB analytics SDK: no server here; it logs what it is told. */
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class TapDB {
    private static final String TAG = "TapDB";

    /**
     * isCN is ignored here, whereas TapDB uses it to choose its China or overseas region.
     */
    public static void init(Context context, String clientId, String channel, String version, boolean isCN) {
        Log.i(TAG, "init " + clientId + " " + channel + " " + version);
    }

    public static void setUser(String userId) {
        Log.i(TAG, "setUser " + userId);
    }

    public static void trackEvent(String name, JSONObject properties) {
        Log.i(TAG, "trackEvent " + name + " " + properties);
    }

    public static void onCharge(String orderId, String product, long amount, String currency, String payment,
                                JSONObject properties) {
        Log.i(TAG, "onCharge " + orderId + " " + product + " " + amount + " " + currency + " " + payment + " "
                + properties);
    }
}
