/*
 * Checks that GetClientPlayerinfo sends the saved player prefs to Unity as a Total count, then one
 * URL-decoded name|value line per entry, then a closing UpdateClientPlayerinfo line. Also checks
 * that TapUpdate opens a view intent for the app's page.
 */
package com.jalnevex.baoxiaosanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PlayerInfoTest extends ActivityHarness {
    @Test
    public void savedPlayerInfoIsCountedDecodedAndEnded() {
        launch();
        // Three entries are saved but four lines are expected. Total|3 counts the CONFIG_sound
        // entry, yet only name and level get their own lines. commit writes before the read.
        activity.getSharedPreferences("com.jalnevex.yjpwf.v2.playerprefs", Context.MODE_PRIVATE).edit()
                .putString("name", "%E5%BC%A0%20san").putInt("level", 12).putString("CONFIG_sound", "on").commit();
        ShadowLog.clear();
        activity.GetClientPlayerinfo();
        List<String> sent = unity();
        assertEquals(4, sent.size());
        assertEquals("Canvas SetClientPlayerinfo Total|3", sent.get(0));
        // The lines are compared as a set because the order of entries in the prefs map is not
        // fixed.
        assertEquals(new HashSet<>(Arrays.asList("Canvas SetClientPlayerinfo name|张 san", "Canvas SetClientPlayerinfo level|12")),
                new HashSet<>(sent.subList(1, 3)));
        assertEquals("Canvas UpdateClientPlayerinfo |", sent.get(3));
    }

    @Test
    public void emptyPlayerInfoSendsTotalZeroAndTheEnd() {
        launch();
        ShadowLog.clear();
        activity.GetClientPlayerinfo();
        // With no prefs saved, only the count of zero and the closing line are sent.
        assertEquals(Arrays.asList("Canvas SetClientPlayerinfo Total|0", "Canvas UpdateClientPlayerinfo |"), unity());
    }

    @Test
    public void tapUpdateOpensTheAppsTapTapPage() {
        launch();
        activity.TapUpdate();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("YOUR_TAPTAP_APP_ID"));
    }
}
