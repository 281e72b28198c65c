/*
 * Checks what launch sends: channel and version from manifest meta-data, a play_game event,
 * anti-addiction init, and an ad preload that reports SetADReady once the looper settles. Also
 * checks that the unity intent extra is left unchanged, that the channel decides which
 * anti-addiction flow runs, and that the su and emulator checks decide SetRoot.
 */
package com.jalnevex.baoxiaosanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends ActivityHarness {
    @Test
    public void startSendsChannelAndVersionThenPreloadsAnAd() {
        launch();
        assertTrue(unity().contains("Canvas SetChannel taptap"));
        assertTrue(unity().contains("Canvas SetVersion 1.7.0"));
        assertTrue(logs("TapDB").contains("trackEvent play_game null"));
        assertTrue(logs("AntiAddictionUIKit").get(0).startsWith("init "));
        settle();
        assertTrue(unity().contains("Canvas SetADReady Ready"));
    }

    @Test
    public void unityExtraComesThroughUnchanged() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class);
        launch(intent.putExtra("unity", "-force-gles30 -screen-width 720"));
        assertEquals("-force-gles30 -screen-width 720", activity.getIntent().getStringExtra("unity"));
    }

    @Test
    public void versionLosesSpacesAndChannelPicksTheAntiAddictionFlow() throws Exception {
        // Spaces are removed from the version, so " 1.7 1 " is sent as "1.71".
        setMetaData("gameversion", " 1.7 1 ");
        setMetaData("gamechannel", "taptap_haoyou");
        launch();
        assertTrue(unity().contains("Canvas SetVersion 1.71"));
        // For channel taptap_haoyou, UnionFcmSDK starts once and AntiAddictionUIKit is not used.
        assertEquals(1, logs("UnionFcmSDK").size());
        assertTrue(logs("AntiAddictionUIKit").isEmpty());

        setMetaData("gamechannel", "oppo");
        launch();
        // Logs are not cleared between the two launches, so a count still at one shows that the
        // oppo launch added no UnionFcmSDK call, while the channel is sent as is.
        assertEquals(1, logs("UnionFcmSDK").size());
        assertTrue(logs("AntiAddictionUIKit").isEmpty());
        assertTrue(unity().contains("Canvas SetChannel oppo"));
    }

    @Test
    public void rootChecksAnswerForThisMachineAndDecideSetRoot() {
        launch();
        // The su checks are recomputed on the machine running the test, so the expectations hold
        // whether or not it has su.
        boolean suFile = Arrays.stream(new String[] {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/",
                "/vendor/bin/", "/su/bin/"}).anyMatch(dir -> new File(dir + "su").exists());
        boolean suPath = Arrays.stream(System.getenv("PATH").split(":")).anyMatch(dir -> new File(dir, "su").exists());
        assertEquals(suFile, activity.checkSuFile());
        assertEquals(suPath, activity.checkSuPath());
        // Robolectric's device has no dialer, so it counts as an emulator.
        assertTrue(activity.isEmulator());
        assertTrue(unity().contains("Canvas SetRoot OpenRewardAD|onADClicked"));

        // A phone with a serial, a dialer and no su is neither rooted nor an emulator: no SetRoot.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M1234");
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        // The dialer is registered before the subclass is built, because it runs its checks while
        // starting.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        ShadowLog.clear();
        // Built directly rather than through launch(), so controller and activity still refer to
        // the first activity.
        UnityPlayerActivity phone = Robolectric.buildActivity(PhoneWithoutSu.class).create().start().resume().get();
        assertFalse(phone.isEmulator());
        assertFalse(unity().contains("Canvas SetRoot OpenRewardAD|onADClicked"));
    }

    /** This machine may have su on its PATH; a plain phone has none. */
    public static class PhoneWithoutSu extends UnityPlayerActivity {
        @Override public boolean checkSuFile() { return false; }
        @Override public boolean checkSuPath() { return false; }
    }
}
