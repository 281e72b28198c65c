/*
 * Checks the rewarded-ad paths of the activity: GroMore through CheckReady and ShowGromore, and
 * TopOn through OpenTopOn, along with the TapDB events and charge records that each reward or
 * click leaves. Most tests clear the logs just before the call under test and then compare lines
 * by tag. settle() runs the posted load callbacks, so a test can look at the state before and
 * after an ad becomes cached. The @Before step marks GroMore's config as fetched, so loads go
 * ahead without waiting for the config callback.
 */
package com.jalnevex.baoxiaosanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends ActivityHarness {
    /**
     * These are the exact Unity lines for a reward and for a click; the click line is also
     * expected from the deeplink and install callbacks.
     */
    static final String REWARD = "Canvas SetADReward OpenRewardAD|onReward";
    static final String CLICK = "Canvas SetADReward OpenRewardAD|onADClicked";

    @Before
    public void configIsFetched() {
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "configLoaded", true);
    }

    static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    /**
     * The order id must be digits followed directly by the account id, so with accountId "42" a
     * line such as "onCharge 99942 钻石 1 CNY wechat {"on_sell":1}" matches. An empty accountId
     * needs only the digits.
     */
    static boolean charged(String product, String accountId) {
        return logs("TapDB").stream().anyMatch(line -> line.matches(
                "onCharge \\d+" + accountId + " " + product + " 1 CNY wechat \\{\"on_sell\":1\\}"));
    }

    @Test
    public void gromoreShowsAReadyAdRewardsItAndPreloadsTheNext() {
        launch();
        activity.TapSetUserID("42");
        // This runs the launch-time preload, so CheckReady finds a cached ad; "isReady 0"
        // therefore means ready, and "isReady 1" in the next test means not ready.
        settle();
        ShadowLog.clear();
        activity.CheckReady();
        assertEquals(Arrays.asList("Canvas isReady 0"), unity());
        activity.ShowGromore();
        assertTrue(unity().contains(REWARD));
        assertTrue(logs("TapDB").containsAll(Arrays.asList("trackEvent #rewardadshow null", "trackEvent #rewardadreward null")));
        assertTrue(charged("钻石", "42"));
        // The reward triggers a new loadAd at once, but its callback is posted, so the next ad is
        // cached only after settle.
        assertTrue(count(logs("GMRewardAd"), "loadAd ") > 0);
        settle();
        // Still one show: the ad cached after the reward is kept for later, not played.
        assertEquals(1, count(logs("GMRewardAd"), "showRewardAd "));
        assertTrue(activity.mttRewardAd.isReady());
    }

    @Test
    public void checkReadyLoadsWhenNoAdIsReadyAndThePreloadIsNotShown() {
        launch();
        ShadowLog.clear();
        // CheckReady starts exactly one load when nothing is cached; once it settles, Unity gets
        // SetADReady and nothing is played.
        activity.CheckReady();
        assertEquals(Arrays.asList("Canvas isReady 1"), unity());
        assertEquals(1, count(logs("GMRewardAd"), "loadAd "));
        settle();
        assertTrue(unity().contains("Canvas SetADReady Ready"));
        assertEquals(0, count(logs("GMRewardAd"), "showRewardAd "));
    }

    @Test
    public void showWithNoAdReadyWaitsForTheLoadThenShowsOnce() {
        launch();
        // With no cached ad, ShowGromore cannot show yet; the show comes from the load callback
        // during settle. The counts of one check that it plays only once.
        activity.ShowGromore();
        assertEquals(0, count(logs("GMRewardAd"), "showRewardAd "));
        settle();
        assertEquals(1, count(logs("GMRewardAd"), "showRewardAd "));
        assertEquals(1, count(unity(), REWARD));
    }

    @Test
    public void gromoreClickAndFailuresReachUnity() throws Exception {
        launch();
        settle();
        // This keeps the ad cached by settle. After ShowGromore plays it, showing it again by hand
        // takes the not-ready path, and the resulting AdError text reaches Unity after SetADFail.
        GMRewardAd shown = activity.mttRewardAd;
        activity.ShowGromore();
        ShadowLog.clear();
        shown.showRewardAd(activity);
        assertEquals(Arrays.asList("Canvas SetADFail OpenRewardAD|AdError{code=-1, message=ad YOUR_GROMORE_AD_UNIT_ID is not ready}"),
                unity());

        ShadowLog.clear();
        ((GMRewardedAdListener) field(activity, UnityPlayerActivity.class, "mGMRewardedAdListener")).onRewardClick();
        assertEquals(Arrays.asList(CLICK), unity());
        assertEquals(Arrays.asList("trackEvent #rewardadclick null"), logs("TapDB"));

        ShadowLog.clear();
        ((GMRewardedAdLoadCallback) field(activity, UnityPlayerActivity.class, "mGMRewardedAdLoadCallback"))
                .onRewardVideoLoadFail(new AdError(20001, "no fill"));
        // For a load failure, the expected line carries the click suffix right before the error
        // text.
        assertEquals(Arrays.asList("Canvas SetADFail OpenRewardAD|onADClickedAdError{code=20001, message=no fill}"),
                unity());
    }

    @Test
    public void showAdInfoIsLoggedOnlyForAShownAd() {
        launch();
        settle();
        GMRewardAd shown = activity.mttRewardAd;
        ShadowLog.clear();
        activity.printSHowAdInfo();
        // Before any show there is no eCPM info, so only this line is logged, under the "Tapdb"
        // tag.
        assertEquals(Arrays.asList("gmAdEcpmInfo == nul"), logs("Tapdb"));
        activity.ShowGromore();
        // Puts back the ad object that actually played, so printSHowAdInfo reads its show eCPM
        // whatever the reload after the reward left in the field.
        activity.mttRewardAd = shown;
        ShadowLog.clear();
        activity.printSHowAdInfo();
        assertTrue(logs("Tapdb").get(0).startsWith("展示的广告信息 ：adNetworkPlatformName: "));
    }

    @Test
    public void topOnLoadsFirstThenShowsRewardsAndLoadsTheNext() {
        launch();
        activity.TapSetUserID("7");
        ShadowLog.clear();
        activity.OpenTopOn();
        // The first OpenTopOn only loads, because no ad is ready yet; once it settles, the ad is
        // ready but no reward is sent.
        assertEquals(Arrays.asList("load YOUR_TOPON_PLACEMENT_ID"), logs("ATRewardVideoAd"));
        settle();
        assertEquals(0, count(unity(), "Canvas SetADReward"));
        activity.OpenTopOn();
        assertEquals(1, count(unity(), REWARD));
        assertTrue(logs("TapDB").containsAll(Arrays.asList("trackEvent #rewardadshow null", "trackEvent #rewardadreward null")));
        assertTrue(charged("钻石", "7"));
        // The second call shows the ready ad and then loads the next one, which gives load, show,
        // load in that order.
        assertEquals(Arrays.asList("load YOUR_TOPON_PLACEMENT_ID", "show YOUR_TOPON_PLACEMENT_ID", "load YOUR_TOPON_PLACEMENT_ID"),
                logs("ATRewardVideoAd"));
    }

    @Test
    public void topOnClickDeeplinkAndInstallListenersReport() throws Exception {
        launch();
        activity.OpenTopOn();
        // Both listeners that the activity registered are read from the ad's private fields so
        // their callbacks can be fired directly.
        ATRewardVideoExListener listener = (ATRewardVideoExListener) field(activity.mRewardVideoAd, ATRewardVideoAd.class, "listener");
        ATAppDownloadListener download = (ATAppDownloadListener) field(activity.mRewardVideoAd, ATRewardVideoAd.class, "downloadListener");
        ATAdInfo info = new ATAdInfo();
        ShadowLog.clear();
        listener.onRewardedVideoAdPlayClicked(info);
        assertEquals(Arrays.asList(CLICK), unity());
        assertEquals(Arrays.asList("trackEvent #rewardadclick null"), logs("TapDB"));

        ShadowLog.clear();
        // A failed deeplink sends nothing; a successful one counts as a click for Unity and as a
        // reward for TapDB. The charge has an empty account id because TapSetUserID was never
        // called here.
        listener.onDeeplinkCallback(info, false);
        assertTrue(unity().isEmpty());
        listener.onDeeplinkCallback(info, true);
        assertEquals(Arrays.asList(CLICK), unity());
        assertEquals("trackEvent #rewardadreward null", logs("TapDB").get(0));
        assertTrue(charged("钻石", ""));

        ShadowLog.clear();
        // A finished install is reported like a click.
        download.onInstalled(info, "file", "app");
        assertEquals(Arrays.asList(CLICK), unity());
        assertEquals(Arrays.asList("trackEvent #rewardadclick null"), logs("TapDB"));
    }

    @Test
    public void analyticsUserAndClickChargeCarryTheAccountId() {
        launch();
        ShadowLog.clear();
        activity.TapSetUserID("42");
        activity.TapInfoUpdateClick();
        // setUser is the first TapDB line, and TapInfoUpdateClick charges the other product under
        // the same account id.
        assertEquals("setUser 42", logs("TapDB").get(0));
        assertTrue(charged("额外钻石", "42"));
    }
}
