/* Stand-in for GroMore's rewarded video ad: no ad network here; a load is cached at once on the main
 * looper, and a show plays through to its reward. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private static final String TAG = "GMRewardAd";
    private final String adUnitId;
    private GMAdSlotRewardVideo adSlot;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo showEcpm;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * In this stub the ad is cached on the next main-looper task without any request, unlike
     * GroMore, which first fetches one from its ad networks.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        Log.i(TAG, "loadAd " + adUnitId + " " + slot);
        adSlot = slot;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardVideoAdLoad();
            ready = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener rewardAdListener) {
        listener = rewardAdListener;
    }

    public void showRewardAd(Activity activity) {
        if (!ready) {
            listener.onRewardedAdShowFail(new AdError(-1, "ad " + adUnitId + " is not ready"));
            return;
        }
        Log.i(TAG, "showRewardAd " + adUnitId);
        ready = false;
        showEcpm = new GMAdEcpmInfo("stand-in", adUnitId);
        listener.onRewardedAdShow();
        listener.onRewardVerify(new RewardItem(adSlot.getRewardName(), adSlot.getRewardAmount()));
        listener.onVideoComplete();
        listener.onRewardedAdClosed();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
