/*
 * Runs the app once as a user would: the splash, then MainActivity built from the intent the
 * splash started, then a print of the URL the web view loads.
 */
package com.branetec.mox.bt.yxmc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

// The start (README.md); its name keeps it out of the plain test run.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Sends every log line to standard output, so the SDK helper's calls show up in the run.
        ShadowLog.stream = System.out;
        ShadowSettings.setCanDrawOverlays(true);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Building MainActivity from the splash's started intent mirrors the real handoff between
        // the two screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("X5WebView loads " + shadowOf(AppTest.web(main)).getLastLoadedUrl());
    }
}
