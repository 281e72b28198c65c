/*
 * Checks the login routes. With channel "haoyou", the UnionFcmSDK route runs at launch and reports
 * its user to Unity. The TapTap route runs on TapLogin and goes through anti-addiction startup.
 * The listed anti-addiction callback codes send nothing. Listeners the activity registered are
 * read from static fields by reflection so tests can fire callbacks directly.
 */
package com.jalnevex.baoxiaosanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m3839.sdk.single.UnionFcmListener;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ActivityHarness {
    static List<String> sdkLogins() {
        return unity().stream().filter(line -> line.startsWith("Canvas SdkLogin ")).collect(Collectors.toList());
    }

    @Test
    public void haoyouLoginSendsTheUserAndHandlesOtherStates() throws Exception {
        // The channel is read when the activity is created, so it is set before launch.
        setMetaData("gamechannel", "haoyou");
        launch();
        UnionFcmUser user = UnionFcmSDK.getUser();
        assertEquals(Collections.singletonList("Canvas SdkLogin " + user.getUserId() + "|" + user.getNick()), sdkLogins());

        UnionFcmListener listener = (UnionFcmListener) field(null, UnionFcmSDK.class, "listener");
        ShadowLog.clear();
        // Code 3000 sends SdkLogin Error and shows its message as a toast, and the activity stays
        // open.
        listener.onFcm(3000, "实名认证失败");
        assertEquals(Collections.singletonList("Canvas SdkLogin Error"), sdkLogins());
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Code 2005 finishes the activity and sends no further SdkLogin, so the count stays at the
        // one from 3000.
        listener.onFcm(2005, "exit");
        assertTrue(activity.isFinishing());
        assertEquals(1, sdkLogins().size());
    }

    @Test
    public void tapLoginSignsInOnceAndLogoutForgetsTheProfile() {
        launch();
        // Logging out first means TapLogin has no stored profile and must sign in.
        activity.TapLogout();
        ShadowLog.clear();
        activity.TapLogin();
        Profile profile = TapLoginHelper.getCurrentProfile();
        // A fresh sign-in makes exactly one TapLoginHelper call, and anti-addiction startup gets
        // the open id with true.
        assertEquals(1, logs("TapLoginHelper").size());
        assertTrue(logs("AntiAddictionUIKit").contains("startup " + profile.getOpenid() + " true"));
        assertTrue(logs("AntiAddictionUIKit").contains("enterGame"));
        assertEquals(Collections.singletonList("Canvas SdkLogin " + profile.getUnionid() + "|" + profile.getName()),
                sdkLogins());

        ShadowLog.clear();
        // With a profile already stored, TapLogin makes no TapLoginHelper call, yet it still sends
        // one SdkLogin.
        activity.TapLogin();
        assertTrue(logs("TapLoginHelper").isEmpty());
        assertEquals(1, sdkLogins().size());

        activity.TapLogout();
        ShadowLog.clear();
        activity.TapLogin();
        // After logout, the next TapLogin starts a new TapTap sign-in.
        assertTrue(logs("TapLoginHelper").get(0).startsWith("startTapLogin "));
        assertEquals("Canvas SdkLogin " + TapLoginHelper.getCurrentProfile().getUnionid() + "|"
                + TapLoginHelper.getCurrentProfile().getName(), sdkLogins().get(0));
    }

    @Test
    public void antiAddictionCodesOtherThan500SendNothing() throws Exception {
        launch();
        AntiAddictionUICallback callback = (AntiAddictionUICallback) field(null, AntiAddictionUIKit.class, "callback");
        ShadowLog.clear();
        for (int code : new int[] {1001, 9002, 1000, 1030, 1095, 42}) {
            // Each code is passed with a map holding that code, and none of them may produce an
            // SdkLogin or any further AntiAddictionUIKit call.
            callback.onCallback(code, Collections.singletonMap("code", code));
        }
        assertTrue(sdkLogins().isEmpty());
        assertTrue(logs("AntiAddictionUIKit").isEmpty());
    }
}
