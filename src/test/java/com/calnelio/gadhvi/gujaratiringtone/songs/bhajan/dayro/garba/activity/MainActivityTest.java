/*
 * Robolectric checks of the launcher screen. Each entry button must start the right screen with
 * the right extras. The song button must show the dialog when offline and a toast when the fetch
 * fails. Taps are made on real views, and the test waits for the started activity because the song
 * path finishes only after the network answers.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.content.Intent;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingImageVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.host.Host;
import app.ui.support.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTest {

    /**
     * Clicks the entry and waits until a start is recorded. Taking it with getNextStartedActivity
     * removes it, so the next tap's check starts from an empty queue.
     */
    static Intent tap(MainActivity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void entriesOpenRingtonesFavoritesAndSongs() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        Intent ringtones = tap(main, R.id.btn_ringtones);
        assertEquals(RingListActivity.class.getName(), ringtones.getComponent().getClassName());
        assertEquals("main", ringtones.getStringExtra("fromactivity"));
        Intent favorites = tap(main, R.id.btn_favorites);
        assertEquals(RingListActivity.class.getName(), favorites.getComponent().getClassName());
        assertEquals("favorite", favorites.getStringExtra("fromactivity"));

        Intent songs = tap(main, R.id.btn_songs);
        assertEquals(SongActivity.class.getName(), songs.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(0, songs.getIntExtra("pos", -1));
        ArrayList<RingImageVO.Datum> list = songs.getParcelableArrayListExtra("ringvo");
        // The served list holds three songs. Checking the second song's name and its three images
        // shows that each field survived the parcel.
        assertEquals(3, list.size());
        assertEquals("Lamp Song", list.get(1).getName());
        assertEquals(3, list.get(1).getImages().size());
        // Reads the stored songs straight from the preferences, proving they were saved and not
        // only passed along.
        assertTrue(PrefsManager.getPreferences(app()).getString("Product_Pray", "").contains("Evening Hymn"));
    }

    @Test
    public void songsWithoutConnectionShowTheDialog() {
        offline();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_songs).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // While offline nothing is started, because openSongs returns before any request.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void songsThatCannotBeFetchedShowAMessage() throws Exception {
        // With the local server stopped and cleared, the song fetch fails, and the failure toast
        // is awaited.
        Host.server.stop();
        Host.server = null;
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_songs).performClick();
        waitFor(() -> "Songs are not available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
