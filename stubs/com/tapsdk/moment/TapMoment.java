/* Stand-in for TapTap's moment SDK: no server here; it logs its setup. */
package com.tapsdk.moment;

import android.app.Activity;
import android.util.Log;

public class TapMoment {
    public static void init(Activity activity, String clientId) {
        Log.i("TapMoment", "init " + clientId);
    }
}
