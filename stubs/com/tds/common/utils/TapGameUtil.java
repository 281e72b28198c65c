/* Stand-in for TapTap's update helper: opens the app's TapTap page with an ACTION_VIEW intent. */
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil {
    public static void updateGameInTapTap(Activity activity, String appId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.cn/app/" + appId)));
    }
}
