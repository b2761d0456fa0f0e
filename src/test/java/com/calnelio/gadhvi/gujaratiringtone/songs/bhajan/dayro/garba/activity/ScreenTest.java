package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import app.host.Host;
import app.ui.support.PrefsManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens run as the app starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void startHost() throws Exception {
        Host.start();
        // Static fields outlive a test, so clearing them makes each test's new application build
        // its own preferences.
        PrefsManager.preferences = null;
        PrefsManager.instance = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, and idling then runs what they posted to the main
        // looper. The caller's intent is changed to target the screen.
        T activity = Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
        idle();
        return activity;
    }

    /** From here on, a player called in the wrong state fails the test instead of reporting an error. */
    static void failOnPlayerStateErrors() {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network and background threads answer, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give the five seconds; the assert below fails if the condition never
        // held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
