/*
 * Robolectric checks of the single ring screen against the local server. They cover playback with
 * caching and seek display, stepping through the list, favorite toggling with server counts,
 * setting the ring as each default tone, sharing, downloading after the rewarded ad, and leaving.
 * Each test first opens the ringtone list so the ten rings are fetched and stored, then launches
 * RingActivity with the extras a tap would send. Because fetching and playing are asynchronous,
 * the helpers wait for every HTTP call to end and for the player to start before asserting.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.host.Host;
import app.host.RingApiServer;
import app.network.retrofit.RetrofitClient;
import app.ui.support.AppUtils;
import app.ui.support.PrefsManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RingActivityTest extends ScreenTest {

    /** Opens ring id from the ringtone list, as a tap on it does. */
    static RingActivity openRing(String id, int pos) throws Exception {
        // The list screen fetches and stores the ten rings that RingActivity reads by position, so
        // waiting for all ten keeps later index lookups valid.
        RingListActivity list = RingListActivityTest.open("main");
        waitFor(() -> list.ringList.size() == 10);
        // The screen is started directly rather than by a tap, with the same ringid, pos and
        // fromactivity extras.
        return launch(RingActivity.class, new Intent()
                .putExtra("ringid", id).putExtra("pos", pos).putExtra("fromactivity", "main"));
    }

    /**
     * Loads the exact bytes the server sends for a file, for comparison with what the screen
     * saved.
     */
    static byte[] served(String name) throws Exception {
        try (InputStream in = RingApiServer.class.getResourceAsStream("files/" + name)) {
            return RingApiServer.readAll(in);
        }
    }

    static ShadowMediaPlayer player(RingActivity ring) {
        return shadowOf(ring.mediaPlayer);
    }

    /** Once every fetch has answered and the ring has started. */
    static void playing(RingActivity ring) throws Exception {
        // Takes the OkHttp dispatcher of the shared client; zero running calls means every fetch
        // has answered.
        okhttp3.Dispatcher requests = RetrofitClient.getRetrofit().client.client.dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        // Runs the main-thread work those answers posted before the player state is checked.
        idle();
        waitFor(() -> player(ring).getState() == ShadowMediaPlayer.State.STARTED);
    }

    static int icon(android.widget.ImageView view) {
        // Returns the resource id the drawable was built from, which tells the play, pause and
        // favorite icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playFetchesThenCachesTheRingAndMovesThroughTheList() throws Exception {
        // The id decides which ring plays first, "Dayro Night", while next and prev step from
        // position 0.
        RingActivity ring = openRing("2", 0);
        File cached = new File(PrefsManager.getStoragePath(app()), "2");
        playing(ring);
        // The ring is saved under its id in the storage folder and then played from that file, not
        // streamed.
        assertArrayEquals(served("tone_high.wav"), Files.readAllBytes(cached.toPath()));
        assertEquals(DataSource.toDataSource(cached.getPath()), player(ring).getDataSource());
        assertEquals("Dayro Night", ring.titleView.getText().toString());
        assertEquals("7", ring.downCountView.getText().toString());
        assertTrue(ring.mediaPlayer.isPlaying());

        // Advancing the main looper by 2.5 s lets the seek updates run. The bar counts whole
        // seconds, so a 30 s ring gives a maximum of 30 and a progress of 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(30, ring.seekBar.getMax());
        assertEquals(2, ring.seekBar.getProgress());
        assertEquals("0:02", ring.elapsedView.getText().toString());
        assertEquals("0:30", ring.durationView.getText().toString());

        // The play button toggles: pausing shows the play icon, and resuming shows the pause icon
        // again.
        ring.playButton.performClick();
        assertFalse(ring.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(ring.playButton));
        ring.playButton.performClick();
        assertTrue(ring.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(ring.playButton));

        // Only the third ring, at index 2, is stored as a favorite. The heart is therefore filled
        // after stepping there and empty again after stepping back.
        RingDataVo.Datum third = PrefsManager.getInstance(app()).getRings(app()).get(2);
        PrefsManager.getInstance(app()).saveFavorites(app(), Arrays.asList(third));
        // Two taps from position 0 reach position 2, ring "3".
        ring.nextButton.performClick();
        ring.nextButton.performClick();
        assertEquals(2, ring.position);
        assertEquals(R.drawable.ic_favorite_black_24dp, icon(ring.favoriteButton));
        // Ring "3" was not cached yet, so the test waits for its file to appear and for loading to
        // end before reading the title.
        waitFor(() -> new File(PrefsManager.getStoragePath(app()), "3").exists() && !ring.isLoading);
        assertEquals("Morning Bhajan", ring.titleView.getText().toString());

        ring.prevButton.performClick();
        // Stepping back to ring "2" plays the file already cached for it.
        assertEquals(DataSource.toDataSource(cached.getPath()), player(ring).getDataSource());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(ring.favoriteButton));
    }

    @Test
    public void theFirstResumeWaitsForTheFetchedRing() throws Exception {
        // With player state errors set to fail the test, starting from the first resume must
        // finish without any.
        failOnPlayerStateErrors();
        playing(openRing("2", 0));
    }

    @Test
    public void favoriteToggleStoresSendsAndCounts() throws Exception {
        RingActivity ring = openRing("1", 0);
        // Keeps the count before the toggle; the screen's and the server's counts must rise by one
        // and then fall back.
        int before = ring.ringList.get(0).getFavcount();
        ring.favoriteButton.performClick();
        // The favorite is stored locally at once, before the server answers, which is why this is
        // checked directly while the count is awaited.
        assertEquals("1", PrefsManager.getInstance(app()).getFavorites(app()).get(0).getId());
        assertEquals(R.drawable.ic_favorite_black_24dp, icon(ring.favoriteButton));
        waitFor(() -> ring.favCountView.getText().toString().equals("" + (before + 1)));
        assertEquals(before + 1, Host.server.catalogue.rings.get(0).favcount);
        // The favorites list opened afterwards shows just this ring.
        assertEquals("Garba Beat", RingListActivityTest.shown(RingListActivityTest.open("favorite")));

        // A second tap removes the favorite and returns both counts to their starting value.
        ring.favoriteButton.performClick();
        assertTrue(PrefsManager.getInstance(app()).getFavorites(app()).isEmpty());
        waitFor(() -> ring.favCountView.getText().toString().equals("" + before));
        assertEquals(before, Host.server.catalogue.rings.get(0).favcount);
    }

    @Test
    public void setAsMakesTheRingTheDefaultOfEachKind() throws Exception {
        // Write permission is granted up front, so no permission request interrupts the three
        // passes.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RingActivity ring = openRing("1", 0);
        int[] ids = {R.id.ring, R.id.alarm, R.id.notification};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        String[] toasts = {"Ringtone set successfully", "Alarm tone set successfully", "Notification tone set successfully"};
        // Each pass opens the menu dialog, picks one tone kind, waits until the system default for
        // that kind is set, then checks that kind's toast.
        for (int i = 0; i < 3; i++) {
            shadowOf(ring).clickMenuItem(R.id.action_settings);
            ShadowDialog.getLatestDialog().findViewById(ids[i]).performClick();
            int type = types[i];
            waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(ring, type) != null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        for (int i = 0; i < 3; i++) {
            Uri tone = RingtoneManager.getActualDefaultRingtoneUri(ring, types[i]);
            // Each default points at a media entry typed audio/mp3.
            assertEquals("audio/mp3", ring.getContentResolver().getType(tone));
            // Each kind gets its own file, suffixed 1 to 3 in the order ring, alarm, notification,
            // and all three hold the served tone_low.wav bytes for ring 1.
            File file = new File(ring.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Ring Songs_1_" + (i + 1) + ".mp3");
            assertArrayEquals(served("tone_low.wav"), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void shareOpensTheChooserWithTheFetchedFile() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Id "2" at position 1, whose served file is tone_high.wav.
        RingActivity ring = openRing("2", 1);
        shadowOf(ring).clickMenuItem(R.id.action_settings);
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        waitFor(() -> shadowOf(ring).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(ring).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared file is the EXTRA_STREAM of the intent wrapped inside the chooser, and it
        // must hold the fetched bytes.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(served("tone_high.wav"), Files.readAllBytes(new File(stream.getPath()).toPath()));
    }

    @Test
    public void downloadAfterTheRewardedAdSavesTheRingAndCountsIt() throws Exception {
        RingActivity ring = openRing("3", 2);
        // Ring "3" sits at index 2; its download count should rise once for each finished
        // download.
        int before = ring.ringList.get(2).getDowncount();
        ring.downloadButton.performClick();
        // Cancel only closes the ad offer, with no download started.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ring.downloadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        idle();
        // Watching first asks for write permission. The grant is then fed back with request code
        // 5, as the system would deliver it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(ring).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ring.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ring.downCountView.getText().toString().equals("" + (before + 1)));
        // The file lands in the public download folder, named with ring id 3 and the suffix 5.
        File saved = new File(AppUtils.getDownloadPath(ring), "Ring Songs_3_5.mp3");
        assertArrayEquals(served("tone_low.wav"), Files.readAllBytes(saved.toPath()));
        assertEquals(before + 1, Host.server.catalogue.rings.get(2).downcount);

        // With the server gone, a new download fails, shows "Download failed" and leaves the shown
        // count unchanged.
        Host.server.stop();
        Host.server = null;
        ring.downloadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("" + (before + 1), ring.downCountView.getText().toString());
    }

    @Test
    public void backAndUpStopPlaybackAndLeave() throws Exception {
        RingActivity ring = openRing("1", 0);
        playing(ring);
        // The audio manager reports music playing when back is pressed; the player must then end
        // in STOPPED and the screen must be finishing.
        shadowOf((AudioManager) ring.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        ring.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player(ring).getState());
        assertTrue(ring.isFinishing());

        RingActivity up = openRing("1", 0);
        playing(up);
        // Up returns true and also finishes the screen.
        assertTrue(up.onSupportNavigateUp());
        assertTrue(up.isFinishing());
    }
}
