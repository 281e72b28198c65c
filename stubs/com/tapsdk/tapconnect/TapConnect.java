/* Stand-in for TapTap's connect SDK: no server here; it logs its setup. */
package com.tapsdk.tapconnect;

import android.app.Activity;
import android.util.Log;

public class TapConnect {
    public static void init(Activity activity, String clientId, String clientToken) {
        Log.i("TapConnect", "init " + clientId);
    }
}
