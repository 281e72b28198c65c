/*
 * Checks that the activity forwards lifecycle, memory, focus, configuration and input callbacks to
 * the Unity player, keeps a new intent and quits Unity on destroy. Each forwarded call leaves one
 * UnityPlayer log line whose first word names the player method, so the test compares those words
 * in call order.
 */
package com.jalnevex.baoxiaosanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class LifecycleTest extends ActivityHarness {
    @Test
    public void lifecycleAndInputReachTheUnityPlayer() {
        launch();
        ShadowLog.clear();
        controller.pause().resume();
        // Three memory calls are made but only two lowMemory lines are expected, so one of the two
        // trim levels is not forwarded.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onWindowFocusChanged(false);
        activity.onConfigurationChanged(new Configuration());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Activity.onKeyMultiple would drop this one; only the direct path hands it to Unity.
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "abc", 0, 0));
        long now = SystemClock.uptimeMillis();
        // Touch and generic motion must return true, and each gives one injectEvent; with the
        // three key events that makes five.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 2, 0)));

        assertEquals(Arrays.asList("pause", "resume", "lowMemory", "lowMemory", "windowFocusChanged false",
                "configurationChanged", "injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent"),
                unity().stream().map(line -> line.startsWith("window") ? line : line.split(" ")[0])
                        .collect(Collectors.toList()));
        // Indices 6 to 8 are the three key events, in dispatch order.
        assertTrue(unity().get(6).contains("ACTION_DOWN"));
        assertTrue(unity().get(7).contains("ACTION_UP"));
        assertTrue(unity().get(8).contains("ACTION_MULTIPLE"));
    }

    @Test
    public void newIntentIsKept() {
        launch();
        Intent intent = new Intent(activity, UnityPlayerActivity.class).putExtra("unity", "-batchmode");
        controller.newIntent(intent);
        // The same intent object must come back, not a copy or the launch intent.
        assertSame(intent, activity.getIntent());
    }

    @Test
    public void destroyQuitsUnityAndNoLateConfigLoadsAnAd() {
        // With the config not yet fetched, the launch-time load has to wait for the config
        // callback. After destroy, settle delivers that callback, and it must neither load an ad
        // nor report SetADReady.
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "configLoaded", false);
        launch();
        controller.pause().stop().destroy();
        settle();
        assertTrue(unity().contains("quit"));
        assertTrue(logs("GMRewardAd").isEmpty());
        assertTrue(unity().stream().noneMatch(line -> line.contains("SetADReady")));
    }
}
