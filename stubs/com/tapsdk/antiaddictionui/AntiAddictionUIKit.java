/* Stand-in for TapTap's anti-addiction kit: no server here; startup passes the check (code 500). */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

public class AntiAddictionUIKit {
    private static final String TAG = "AntiAddictionUIKit";
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        Log.i(TAG, "init " + clientId + " " + config);
        callback = uiCallback;
    }

    /**
     * Calls back 500 before returning instead of running TapTap's check; init must have set the
     * callback.
     */
    public static void startup(Activity activity, String userId, boolean isTapUser) {
        Log.i(TAG, "startup " + userId + " " + isTapUser);
        callback.onCallback(500, null);
    }

    public static void enterGame() {
        Log.i(TAG, "enterGame");
    }
}
