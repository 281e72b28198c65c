/* Stand-in for TopOn's adapter setup of one ad network. */
package com.anythink.network.toutiao;

import android.util.Log;

public class TTATInitManager {
    private static final TTATInitManager instance = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return instance;
    }

    public void setIsOpenDirectDownload(boolean open) {
        Log.i("TTATInitManager", "setIsOpenDirectDownload " + open);
    }
}
