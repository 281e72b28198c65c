/* Stand-in for TopOn's rewarded video ad: no ad network here; a load is ready at once on the main
 * looper, and a show plays through to its reward. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private static final String TAG = "ATRewardVideoAd";
    private final String placementId;
    private ATRewardVideoExListener listener;
    private ATAppDownloadListener downloadListener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener adListener) {
        listener = adListener;
    }

    public void setAdDownloadListener(ATAppDownloadListener appDownloadListener) {
        downloadListener = appDownloadListener;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * In this stub the ad is marked ready on the next main-looper task without any request, unlike
     * TopOn, which first fetches an ad from its networks.
     */
    public void load() {
        Log.i(TAG, "load " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show(Activity activity) {
        Log.i(TAG, "show " + placementId);
        ready = false;
        ATAdInfo adInfo = new ATAdInfo();
        listener.onRewardedVideoAdPlayStart(adInfo);
        listener.onReward(adInfo);
        listener.onRewardedVideoAdPlayEnd(adInfo);
        listener.onRewardedVideoAdClosed(adInfo);
    }
}
