/*
 * Hosts the Unity player as the activity's content view, forwards lifecycle, key and touch events
 * into it, and reports native SDK results back to the Unity object "Canvas" through
 * UnityPlayer.UnitySendMessage. onCreate reads the channel and version from manifest meta-data and
 * initializes the ad, analytics and TapTap SDKs. It then picks an anti-addiction flow by channel:
 * UnionFcmSDK for channels containing "haoyou", or AntiAddictionUIKit for channels containing
 * "taptap". Rewarded video comes from two sources. The first is a GMRewardAd in mttRewardAd, whose
 * preloads and deferred shows are coordinated through the _showtype flag and the callbacks built
 * in InitGromoreCallback. The second is an ATRewardVideoAd in mRewardVideoAd, driven by OpenTopOn.
 * Reward events are tracked in TapDB under the account id set by TapSetUserID.
 */
package com.jalnevex.baoxiaosanguo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.setup.config.ConfigLoader;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.moment.TapMoment;
import com.tapsdk.tapconnect.TapConnect;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.utils.TapGameUtil;
import com.tds.tapdb.sdk.TapDB;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Created in onCreate; every lifecycle and input override below dereferences it without a null
     * check, so it must be set before any of them run.
     */
    public UnityPlayer mUnityPlayer;
    /**
     * Set to this in onCreate and used as the Context or Activity for toasts, SDK initialization
     * and ad show calls, so it must be assigned before those calls run.
     */
    public UnityPlayerActivity mcontent;
    /**
     * Replaced by a new instance on every LoadGromore call, so a listener attached to an earlier
     * instance does not carry over; ShowGromore attaches mGMRewardedAdListener just before
     * showing.
     */
    public GMRewardAd mttRewardAd;
    /**
     * Created in onCreate once ATSDK is set up; OpenTopOn dereferences it without a null check.
     */
    public ATRewardVideoAd mRewardVideoAd;
    private final String TAG = "Tapdb";
    /**
     * Stays empty until TapSetUserID runs; it is passed as the ad user id in LoadGromore and
     * appended to the TapDB order ids in TapInfoUpdate.
     */
    private String Accountid = "";
    private String gamechannel = "";
    private String gameversion = "";
    private String tapuserId = "";
    private String tapusername = "";
    /**
     * True only while a ShowGromore call is waiting for an ad to load; onRewardVideoCached then
     * shows the ad. Every other load path sets it to false so that a background preload does not
     * pop up an ad.
     */
    private boolean _showtype;
    // 穿山甲广告回调
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * Built by InitGromoreCallback; LoadGromore passes mGMRewardedAdLoadCallback to loadAd, so
     * InitGromoreCallback must run first, as onCreate arranges.
     */
    private GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;
    private GMFullVideoAdLoadCallback mGMFullVideoAdLoadCallback;
    // SDK 登录状态值
    private void onSdkLoginResult(int state, String _userinfo) {
        if (state == 100) {
            UnionFcmUser user = UnionFcmSDK.getUser();
            // For a user id "u1" and nick "n1", Unity receives "u1|n1"; the split character is
            // "|".
            UnityPlayer.UnitySendMessage("Canvas", "SdkLogin", user.getUserId() +"|"+user.getNick());
        } else if(2005 == state){
            finish();
        }
        else{
            UnityPlayer.UnitySendMessage("Canvas", "SdkLogin", "Error");
            Toast.makeText(mcontent, _userinfo, Toast.LENGTH_SHORT).show();
        }
    }
    private AntiAddictionUICallback antiAddictionUICallback;
    private TapLoginHelper.TapLoginResultCallback loginCallback;
    /**
     * Handles codes from AntiAddictionUIKit. Only code 500 acts beyond logging: it calls enterGame
     * and then sends Unity "unionid|name" from the current TapTap profile. The other listed codes,
     * and any unlisted code, are only logged.
     */
    private void onAntiAddictionCallback(int code, Map extra) {
        Log.d(TAG,"防沉迷实名认证过程中 "+code);
        // extra may be null and is logged only when present.
        if(null!=extra)
        {
            Log.d(TAG,extra.toString());
            Log.d(TAG, String.valueOf(code));
        }
        switch (code){
            case 1001:
                Log.d(TAG,"防沉迷实名认证过程中点击了切换账号按钮");
                break;
            case 9002:
                Log.d(TAG,"防沉迷实名认证过程中点击了关闭实名窗");
                break;
            case 500:
                Log.d(TAG,"防沉迷登陆成功");
                AntiAddictionUIKit.enterGame();
                // The profile is dereferenced without a check, so a TapTap login must exist
                // whenever code 500 arrives; in this flow, startup is reached through
                // AntiAddictionKitTapLogin, which also reads the current profile.
                Profile profile = TapLoginHelper.getCurrentProfile();
                Log.d(TAG,"玩家登录后判断当前玩家可以进行游戏");
                UnityPlayer.UnitySendMessage("Canvas", "SdkLogin", profile.getUnionid() +"|"+profile.getName());
                break;
            case 1000:
                Log.d(TAG,"防沉迷的登出");
                break;
            case 1030:
                Log.d(TAG,"防沉迷未成年玩家无法进行游戏");
                break;
            case 1095:
                Log.d(TAG,"防沉迷未成年允许游戏弹窗");
                break;
        }
    }

    /**
     * Reads the "gamechannel" manifest meta-data; the "taptap" default is kept only when the
     * package lookup throws NameNotFoundException.
     */
    private String getGameChannelFromApp() {
        String channel = "taptap";
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("gamechannel");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
    /**
     * Reads the "gameversion" meta-data the same way; "170" survives only if the lookup throws.
     */
    private String getGameVersionFromApp() {
        String version = "170";
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            version = applicationInfo.metaData.getString("gameversion");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Removes every space, so a meta-data value of "1.7 0" becomes "1.70", which onCreate
        // sends to Unity with SetVersion.
        version=version.replace(" ","");
        return version;
    }
    /**
     * Builds a portrait-oriented UnionFcmParam and routes every login result to onSdkLoginResult;
     * onCreate calls this only for "haoyou" channels.
     */
    private void initSDK() {
        UnionFcmParam param = new UnionFcmParam.Builder()
                .setGameId("YOUR_4399_GAME_ID")//
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//
                .build();
        UnionFcmSDK.initSDK(this,param,  (state, _userinfo) -> {
            onSdkLoginResult(state, _userinfo);
        });
        UnionFcmSDK.setDebug(true);
    }

    /**
     * Registered by loadAdWithCallback when the mediation config has not loaded yet; once it
     * loads, this starts a background preload. onDestroy unregisters it.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            _showtype=false;
            LoadGromore(false);
        }
    };
    /**
     * Ads can only be loaded after the mediation config is fetched, so this either preloads at
     * once or defers the load to mSettingConfigCallback; both paths load with _showtype false, so
     * nothing is shown automatically.
     */
    private void loadAdWithCallback() {
        //判断config是否拉取成功，config拉取成功后才能调用load广告接口
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            //加载广告
            _showtype=false;
            LoadGromore(false);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //设置config请求的监听，等config配置请求成功后再加载广告,在config 回调中加载广告
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Turns on payment and online-time limits and routes results to onAntiAddictionCallback. This
     * only sets the kit up; the check itself begins when AntiAddictionKitTapLogin calls startup.
     */
    private void taptapAntiAddictionInit() {
        Log.d(TAG,"taptapAntiAddictionInit ");
        AntiAddictionFunctionConfig functionConfig = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true)               // 是否需要限制付费
                .enableOnLineTimeLimit(true)            // 是否需要限制在线时长
                .build();

        AntiAddictionUIKit.init(mcontent,
                "YOUR_TAPTAP_CLIENT_ID",
                functionConfig,
                (code, extra) -> {
                    onAntiAddictionCallback(code, extra);
                });
    }
    /**
     * onCreate runs this for every channel, so TapLoginHelper is initialized before TapLogin can
     * reach taptapLoginOnly.
     */
    private void taptapInitOnly(){
        Log.d(TAG,"taptapInitOnly ");
        TapLoginHelper.init(mcontent,"YOUR_TAPTAP_CLIENT_ID");
    }
    /**
     * Registers a fresh login callback on each call; a successful authorization leads into
     * AntiAddictionKitTapLogin. If a profile already exists, the login screen is skipped and the
     * anti-addiction check starts directly.
     */
    private void taptapLoginOnly(){
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d(TAG,"TapTap authorization succeed");
                AntiAddictionKitTapLogin();
            }

            @Override
            public void onLoginError(AccountGlobalError e) {
                Log.d(TAG,"TapTap authorization failed. cause: " + e.getMessage());
            }

            @Override
            public void onLoginCancel() {
                Log.d(TAG,"TapTap authorization cancelled");
            }
        });
        if(TapLoginHelper.getCurrentProfile() != null){
            AntiAddictionKitTapLogin();
        }
        else{
            TapLoginHelper.startTapLogin(mcontent, "public_profile");
        }
    }
    /**
     * Uses the current profile's openid as the anti-addiction user id; the outcome arrives in
     * onAntiAddictionCallback, where code 500 reports the login to Unity.
     */
    public void AntiAddictionKitTapLogin(){
        Log.d(TAG,"TapTap AntiAddictionKitTapLogin");
        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        accessToken.toJsonString();
        String userid = TapLoginHelper.getCurrentProfile().getOpenid();
        AntiAddictionUIKit.startup(mcontent, userid, true);
    }
    //--------------------------------------------------------------------------
    public void CheckReady(){
        // The null test comes first, so isReady is never called on a null reference.
        if (mttRewardAd == null||!mttRewardAd.isReady()) {
            loadAdWithCallback();
            UnityPlayer.UnitySendMessage("Canvas", "isReady", "1");
            if(mttRewardAd == null)
            {
                Log.d(TAG,"mttRewardAd null");
            }
            else
            {
                if(mttRewardAd.isReady())
                {

                }
                else
                {
                    Log.d(TAG,"mttRewardAd ！isReady");
                }
            }
        }
        else{
            UnityPlayer.UnitySendMessage("Canvas", "isReady", "0");
        }
    }
    /**
     * Streams every entry of that SharedPreferences file to Unity. It first sends "Total|count",
     * then one "key|value" message per key, and ends with UpdateClientPlayerinfo as the end
     * marker. For example, five stored entries, two of them with "CONFIG_" in the key, produce
     * "Total|5" followed by three key messages, because the total counts the skipped entries too.
     */
    public void GetClientPlayerinfo(){
        SharedPreferences prefs  = getSharedPreferences("com.jalnevex.yjpwf.v2.playerprefs", MODE_PRIVATE);
        Map<String, ?> allMap = prefs.getAll();
        String name; String value;
        Log.d(TAG, String.valueOf(allMap.size()));
        UnityPlayer.UnitySendMessage("Canvas", "SetClientPlayerinfo", "Total|"+allMap.size());
        for (Map.Entry<String,?> entry: allMap.entrySet() ){
            name = entry.getKey();
            value = entry.getValue().toString();

            Log.d(TAG,name+": "+new String(value.getBytes(StandardCharsets.US_ASCII), StandardCharsets.UTF_8));
            // Keys containing "CONFIG_" are counted in the total but never sent.
            if(name.contains("CONFIG_")){

            }
            else{
                try {
                    // Values are URL-decoded as UTF-8 before sending, so a stored "a%20b" reaches
                    // Unity as "a b".
                    UnityPlayer.UnitySendMessage("Canvas", "SetClientPlayerinfo", name+ "|"+URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        UnityPlayer.UnitySendMessage("Canvas", "UpdateClientPlayerinfo", "|");
    }
    /**
     * Builds the show listener and the load callback that LoadGromore and ShowGromore rely on;
     * onCreate calls it before the first load.
     */
    public void InitGromoreCallback() {
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onADClicked");
                TapDB.trackEvent("#rewardadclick",null);
                Toast.makeText(mcontent, "广告点击奖励完成", Toast.LENGTH_SHORT).show();
                Log.d(TAG,"onRewardClick ");
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                Log.d(TAG,"onRewardVerify ");
                // A verified reward sends "OpenRewardAD|onReward", counts the event in TapDB and
                // records it as a charge through TapInfoUpdate.
                UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onReward");
                TapDB.trackEvent("#rewardadreward",null);
                TapInfoUpdate();
                Toast.makeText(mcontent, "观看广告奖励完成", Toast.LENGTH_SHORT).show();
                // If onRewardedAdShow has already run, mttRewardAd here is the new instance
                // created by that callback's LoadGromore, so this check reads the state of the
                // next ad, not the one just watched.
                if(!mttRewardAd.isReady()){
                    _showtype=false;
                    LoadGromore(false);
                }
            }

            @Override
            public void onRewardedAdShow() {
                Log.d(TAG,"onRewardedAdShow");
                // Preloads the next ad as soon as one is shown, so the following ShowGromore
                // usually finds it ready; _showtype is false, so the preload is not shown
                // automatically.
                _showtype=false;
                LoadGromore(false);
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                // Unity receives "OpenRewardAD|" followed by the error text.
                UnityPlayer.UnitySendMessage("Canvas", "SetADFail", "OpenRewardAD|"+adError.toString());
                Log.d(TAG,"onRewardedAdShowFail "+adError.toString());
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG,"onRewardedAdClosed ");
            }
            @Override
            public void onVideoComplete() {
                Log.d(TAG,"onVideoComplete ");
            }
            @Override
            public void onVideoError() {
                Log.d(TAG,"onVideoError ");
            }
            @Override
            public void onSkippedVideo() {
                // 激励视频跳过时会回调这个方法
            }
        };
        mGMRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Log.d(TAG,"onRewardVideoAdLoad ");
            }
            @Override
            public void onRewardVideoCached() {
                UnityPlayer.UnitySendMessage("Canvas", "SetADReady", "Ready");
                Log.d(TAG,"onRewardVideoCached ");
                printSHowAdInfo();
                // Completes a deferred ShowGromore once the current ad is cached; a callback from
                // an earlier ad that a later LoadGromore replaced is not shown.
                if(_showtype && mttRewardAd.isReady()){
                    ShowGromore();
                }
            }
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                Log.d(TAG,"onRewardVideoLoadFail "+adError.toString());
                // The message carries "OpenRewardAD|onADClicked" followed immediately by the error
                // text, with no separator between them.
                UnityPlayer.UnitySendMessage("Canvas", "SetADFail", "OpenRewardAD|"+"onADClicked"+adError.toString());
            }
        };
    }
    /**
     * The showtype parameter is only logged; callers set _showtype themselves before calling, and
     * onRewardVideoCached reads that field. Each call builds a muted, portrait slot with a reward
     * amount of 1 and Accountid as the user id.
     */
    public void LoadGromore(boolean showtype) {
        Log.d(TAG,"LoadGromore "+showtype);
        mttRewardAd = new GMRewardAd(this,  "YOUR_GROMORE_AD_UNIT_ID");
        //声明奖励广告加载信息实例
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true).setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setRewardName("钻石") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID(Accountid)//用户id
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置横竖屏
                .build();
        mttRewardAd.loadAd(adSlotRewardVideo, mGMRewardedAdLoadCallback);
    }
    /**
     * Reattaches both listeners on every call, then shows the ad if one is ready or otherwise only
     * starts a load. The load callback here does nothing, so a later OpenTopOn call is what shows
     * the loaded ad.
     */
    public void OpenTopOn() {
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onDeeplinkCallback( final ATAdInfo atAdInfo,  boolean isSuccess) {
                // A successful deeplink counts as a reward: Unity gets the click message, while
                // TapDB gets the reward event and a charge.
                if(isSuccess)
                {
                    UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onADClicked");
                    TapDB.trackEvent("#rewardadreward",null);
                    TapInfoUpdate();
                    Toast.makeText(mcontent, "观看网页广告奖励完成", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadConfirm(Context context,  ATAdInfo atAdInfo,  ATNetworkConfirmInfo networkInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(com.anythink.core.api.AdError error, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(com.anythink.core.api.AdError errorCode) {

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError errorCode, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // Starts loading the next ad as soon as this one closes, so the next OpenTopOn can
                // show it at once.
                mRewardVideoAd.load();//加载下一条广告
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // A click sends the same Unity message as the deeplink reward, but is tracked only
                // as a click event, with no charge.
                UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onADClicked");
                TapDB.trackEvent("#rewardadclick",null);
                Toast.makeText(mcontent, "广告点击奖励完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Mirrors the GMRewardAd onRewardVerify path: the same Unity message, TapDB event
                // and charge.
                UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onReward");
                TapDB.trackEvent("#rewardadreward",null);
                TapInfoUpdate();
                Toast.makeText(mcontent, "观看广告奖励完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
            }
        });
        mRewardVideoAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo atAdInfo,  long l,   long l1,  String s,  String s1) {

            }
            /******下载进度回调*****/
            @Override
            public void onDownloadUpdate(ATAdInfo atAdInfo,  long l,   long l1,  String s,  String s1) {

            }
            /******下载暂停回调*****/
            @Override
            public void onDownloadPause(ATAdInfo atAdInfo,  long l,   long l1,  String s,  String s1) {

            }
            /******下载完成回调*****/
            @Override
            public void onDownloadFinish(ATAdInfo atAdInfo,   long l,   String s,   String s1) {
            }
            /******下载失败回调*****/
            @Override
            public void onDownloadFail(ATAdInfo atAdInfo,   long l,   long l1,  String s,  String s1) {
            }
            /******下载并安装完成回调*****/
            @Override
            public void onInstalled(ATAdInfo atAdInfo,  String s,  String s1) {
                    // An installed app from the ad is reported to Unity and TapDB as a click
                    // reward.
                    UnityPlayer.UnitySendMessage("Canvas", "SetADReward", "OpenRewardAD|"+"onADClicked");
                    TapDB.trackEvent("#rewardadclick",null);
                    Toast.makeText(mcontent, "广告安装奖励完成", Toast.LENGTH_SHORT).show();
                }
        });
        if(mRewardVideoAd.isAdReady()){
            mRewardVideoAd.show(mcontent);
            TapDB.trackEvent("#rewardadshow",null);
        }
        else{
            mRewardVideoAd.load();
        }
    }
    /**
     * When the ad is ready, this attaches the listener (each new instance has none) and shows it.
     * Otherwise it sets _showtype and starts a load, and onRewardVideoCached calls back here once
     * the ad is cached.
     */
    public void ShowGromore() {
        if (mttRewardAd != null && mttRewardAd.isReady()) {
            mttRewardAd.setRewardAdListener(mGMRewardedAdListener);
            mttRewardAd.showRewardAd(mcontent);
            TapDB.trackEvent("#rewardadshow", null);
        } else {
            _showtype=true;
            LoadGromore(true);
        }
    }
    /**
     * Logs network and eCPM details of the shown ad; getShowEcpm can return null, and in that case
     * the method only logs and returns.
     */
    public void printSHowAdInfo() {
        if (mttRewardAd == null) {
            Log.d(TAG,"mttRewardAd == nul");
            return;
        }
        GMAdEcpmInfo gmAdEcpmInfo =  mttRewardAd.getShowEcpm();
        if (gmAdEcpmInfo == null) {
            Log.d(TAG,"gmAdEcpmInfo == nul");
            return;
        }
        StringBuilder showAdInfoSb = new StringBuilder();
        showAdInfoSb.append("展示的广告信息 ：")
                .append("adNetworkPlatformName: ").append(gmAdEcpmInfo.getAdNetworkPlatformName())
                .append("   CustomAdNetworkPlatformName: ").append(gmAdEcpmInfo.getCustomAdNetworkPlatformName())
                .append("   adNetworkRitId: ").append(gmAdEcpmInfo.getAdNetworkRitId())
                .append("   preEcpm: ").append(gmAdEcpmInfo.getPreEcpm())
        ;
        Log.d(TAG, showAdInfoSb.toString());
    }
    /**
     * Records each reward as a one-unit CNY charge whose order id is epoch seconds followed by
     * Accountid. At 5000 ms with Accountid "42", the id is "5" + "42" = "542". Two rewards in the
     * same second therefore share one id.
     */
    public void TapInfoUpdate(){
        JSONObject properties = new JSONObject();
        try {
            properties.put("on_sell", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TapDB.onCharge(System.currentTimeMillis()/1000 +Accountid,"钻石",1,"CNY","wechat",properties);
    }
    /**
     * Same charge as TapInfoUpdate but with a different item name.
     */
    public void TapInfoUpdateClick(){
        JSONObject properties = new JSONObject();
        try {
            properties.put("on_sell", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TapDB.onCharge(System.currentTimeMillis()/1000 +Accountid,"额外钻石",1,"CNY","wechat",properties);
    }
    public void TapLogin() {
        taptapLoginOnly();
    }
    public void TapLogout() {
        TapLoginHelper.logout();
    }
    /**
     * Must run before ads load for the account id to reach LoadGromore's slot and the TapDB order
     * ids.
     */
    public void TapSetUserID(String _Accountid) {
        Accountid = _Accountid;
        TapDB.setUser(_Accountid);
    }
    public void TapUpdate() {
        TapGameUtil.updateGameInTapTap(mcontent, "YOUR_TAPTAP_APP_ID");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Whatever updateUnityCommandLineArguments returns is written back to the "unity" extra
        // before UnityPlayer is constructed and can read it.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // taptapInitOnly, taptapAntiAddictionInit and the toasts use mcontent, so it is set before
        // any of them run.
        mcontent=this;
        mUnityPlayer.requestFocus();
        try {
            ConfigLoader.load(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Turns off direct download for that network's ads before ATSDK.init runs.
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        ATSDK.setNetworkLogDebug(false);
        mRewardVideoAd = new ATRewardVideoAd(this, "YOUR_TOPON_PLACEMENT_ID");
        // The channel and version must be read before ATSDK.setChannel, TapDB.init and the
        // SetChannel and SetVersion messages that use them.
        gamechannel=getGameChannelFromApp();
        gameversion=getGameVersionFromApp();
        ATSDK.setChannel(gamechannel);
        taptapInitOnly();
        // The callbacks must exist before loadAdWithCallback, because the load passes
        // mGMRewardedAdLoadCallback.
        InitGromoreCallback();
        loadAdWithCallback();

        TapDB.init(this.getApplicationContext(),"YOUR_TAPTAP_CLIENT_ID",gamechannel,null,true);
        UnityPlayer.UnitySendMessage("Canvas", "SetChannel", gamechannel);
        UnityPlayer.UnitySendMessage("Canvas", "SetVersion", gameversion);
        Log.d(TAG,gamechannel+" "+gameversion);
        TapMoment.init(this, "YOUR_TAPTAP_CLIENT_ID");
        TapConnect.init(this,"YOUR_TAPTAP_CLIENT_ID","YOUR_TAPTAP_CLIENT_TOKEN");
        TapDB.trackEvent("play_game", null);

        // "haoyou" is tested first, so a channel containing both words takes the UnionFcmSDK path;
        // a channel with neither word gets no anti-addiction flow and is only logged.
        if(gamechannel.contains("haoyou")){
            initSDK();
        }
        else if(gamechannel.contains("taptap")){
            taptapAntiAddictionInit();
        }
        else{
            Log.d(TAG,"No "+gamechannel.contains("taptap"));
            Log.d(TAG,"No "+gamechannel.contains("tap"));
        }
        Log.d(TAG,"Init finish ");
        // SetRoot is sent when su is found in a known directory or on PATH, or when isEmulator
        // returns true.
        if(checkSuFile() || checkSuPath() || isEmulator()){
            UnityPlayer.UnitySendMessage("Canvas", "SetRoot", "OpenRewardAD|"+"onADClicked");
        }
    }
    /**
     * Returns true when any build property matches a common emulator marker, when the network
     * operator name is "android", or when no activity can handle a tel: dial intent.
     */
    public boolean isEmulator() {
        Intent dialIntent = new Intent();
        dialIntent.setData(Uri.parse("tel:123456"));
        dialIntent.setAction(Intent.ACTION_DIAL);
        boolean hasPhoneDialer = dialIntent.resolveActivity(mcontent.getPackageManager()) != null;

        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.SERIAL.equalsIgnoreCase("unknown")
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager)mcontent.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                || !hasPhoneDialer;
    }
    @Override public void onNewIntent(Intent intent)
    {
        // Keep the latest intent available through getIntent().
        setIntent(intent);
    }

    // Quit Unity
    @Override public void onDestroy ()
    {
        // Unity quits before the activity's own teardown; the config callback is unregistered so
        // it cannot start a load for a destroyed activity.
        mUnityPlayer.quit();

        super.onDestroy();
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }


    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    /**
     * Looks for an "su" file in fixed system directories and stops at the first one found.
     */
    public boolean checkSuFile() {
        // 常见 su 所在目录
        String[] knownSuDirectories = {
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/",
                "/su/bin/",
        };

        boolean re = false;
        for (String suDirectory: knownSuDirectories
        ) {
            File file = new File(suDirectory + "su");
            if (file.exists()) {
                re = true;
                Log.d(TAG,"SuFile is exists: " + suDirectory);
                break;
            }
        }
        return re;
    }
    /**
     * 方式2: 是否存在于PATH中
     *
     * @return boolean 是否存在于PATH中
     */
    public boolean checkSuPath() {
        // Checks each directory listed in the PATH environment variable, split on ":", for an "su"
        // file.
        String[] paths = System.getenv("PATH").split(":");
        for (String path : paths) {
            if ((new File(path, "su")).exists())
                return true;
        }
        return false;
    }
    // Pause Unity
    @Override public void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }


    // Resume Unity
    @Override public void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }


    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }


    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level is forwarded to Unity as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }


    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }



    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity; other events take the normal path into
        // onKeyDown and onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }




    /**
     * Returns the argument unchanged, null included, so the "unity" extra stays as received unless
     * a subclass overrides this.
     */
    public String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    // IUnityPlayerLifecycleEvents implementation
    @Override
    public void onUnityPlayerUnloaded() {

    }


    @Override
    public void onUnityPlayerQuitted() {

    }
}
