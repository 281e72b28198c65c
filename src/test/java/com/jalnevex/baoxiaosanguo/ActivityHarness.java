/*
 * Base class for the activity tests. launch builds UnityPlayerActivity through create, start and
 * resume, and stores the controller and activity in fields that each test then drives. The static
 * helpers drain the main looper, set manifest meta-data, read log messages by tag and read private
 * fields. Tests see the activity only through log lines, so meta-data has to be set before launch.
 */
package com.jalnevex.baoxiaosanguo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Launches the activity as Robolectric creates it and reads what the stand-ins log. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityHarness {
    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    /**
     * Tasks the activity posts while starting stay queued until settle runs them, so a test can
     * check state both before and after they run.
     */
    UnityPlayerActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).create().start().resume();
        return activity = controller.get();
    }

    UnityPlayerActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class));
    }

    /** Runs what the stand-ins posted to the main looper, at most 50 tasks so that a loop fails, not hangs. */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each callback counts as one task, even one posted by an earlier task, so a chain longer
        // than 50 leaves the rest queued.
        for (int i = 0; i < 50 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    static void setMetaData(String key, String value) throws Exception {
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.jalnevex.baoxiaosanguo").applicationInfo.metaData;
        metaData.putString(key, value);
    }

    static List<String> logs(String tag) {
        // Tags match exactly, so "Tapdb" and "TapDB" are separate lists; only message text is
        // kept, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What reached Unity, as "object method text". */
    static List<String> unity() {
        return logs("UnityPlayer");
    }

    /**
     * The field is looked up on type, not on owner's runtime class, so type must name the
     * declaring class; owner is null for a static field.
     */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
