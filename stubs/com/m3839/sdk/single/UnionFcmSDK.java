/* Stand-in for the 4399 anti-addiction login: no 4399 server here; initSDK signs in a local user (state 100). */
package com.m3839.sdk.single;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class UnionFcmSDK {
    private static final String TAG = "UnionFcmSDK";
    private static UnionFcmListener listener;
    private static UnionFcmUser user;
    private static boolean debug;

    public static void initSDK(Activity activity, UnionFcmParam param, UnionFcmListener fcmListener) {
        Log.i(TAG, "initSDK " + param + " debug=" + debug);
        listener = fcmListener;
        String id = UUID.randomUUID().toString();
        user = new UnionFcmUser(id, "player-" + id.substring(0, 8));
        listener.onFcm(100, "login success");
    }

    public static UnionFcmUser getUser() {
        return user;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
