/*
 * Drives the song screen end to end. openSongs launches the launcher screen, taps its songs
 * button, hands the returned intent to the song screen and waits until the first song plays. The
 * tests then check the player's data source, the seek bar and time labels, play/pause, next and
 * previous, the image slider's timing, the slide-timer dialog, and back and up navigation.
 * Time-based behaviour is driven by idling Robolectric's main looper for set spans, and the static
 * SLIDE_DURATION is reset to 10000 after every test.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.Spinner;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongActivityTest extends ScreenTest {

    @After
    public void restoreSlideDuration() {
        // SLIDE_DURATION is static, so a value changed in one test would carry into the next in
        // the same JVM; resetting it keeps every test starting from 10000 ms.
        SongActivity.SLIDE_DURATION = 10000;
    }

    /** The songs, opened from the launcher; the first is playing. */
    static SongActivity openSongs() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        SongActivity songs = launch(SongActivity.class, MainActivityTest.tap(main, R.id.btn_songs));
        // Preparation finishes asynchronously, so this polls while idling the main looper and
        // fails if the player is not playing after about five seconds.
        waitFor(() -> songs.mediaPlayer.isPlaying());
        return songs;
    }

    static String file(String name) {
        // The URLs the app is expected to give the player and the slider, under the test host
        // server's files/ path.
        return Host.server.baseUrl() + "files/" + name;
    }

    @Test
    public void songsPlayFromTheirUrlsAndMoveThroughTheList() throws Exception {
        SongActivity songs = openSongs();
        assertEquals(DataSource.toDataSource(file("tone_low.wav")), shadowOf(songs.mediaPlayer).getDataSource());
        assertEquals("Prayer of Dawn", songs.countLabel.getText().toString());
        // The expectations are in whole seconds: 2500 ms of looper time gives progress 2 and
        // "0:02", against a 30-second maximum shown as "0:30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(30, songs.seekBar.getMax());
        assertEquals(2, songs.seekBar.getProgress());
        assertEquals("0:02", songs.passedText.getText().toString());
        assertEquals("0:30", songs.durationText.getText().toString());

        // The same button toggles, so the first click pauses and the second resumes.
        songs.playButton.performClick();
        assertFalse(songs.mediaPlayer.isPlaying());
        songs.playButton.performClick();
        assertTrue(songs.mediaPlayer.isPlaying());

        songs.nextButton.performClick();
        // The next song is prepared anew, so the test waits for it to play before reading its
        // title and 45-second length.
        waitFor(() -> songs.mediaPlayer.isPlaying());
        assertEquals("Lamp Song", songs.countLabel.getText().toString());
        assertEquals(DataSource.toDataSource(file("tone_high.wav")), shadowOf(songs.mediaPlayer).getDataSource());
        assertEquals(45, songs.seekBar.getMax());
        songs.prevButton.performClick();
        assertEquals("Prayer of Dawn", songs.countLabel.getText().toString());
    }

    @Test
    public void theFirstResumeLeavesTheSongToItsPreparation() throws Exception {
        // This test has no assertions of its own: with invalid-state calls turned into failures,
        // opening the screen fails if the player is called in a state that does not allow it
        // before preparation ends.
        failOnPlayerStateErrors();
        openSongs();
    }

    @Test
    public void sliderShowsTheSongImagesInTurn() throws Exception {
        SongActivity songs = openSongs();
        assertEquals(file("red.png"), songs.slider.slides.get(0).b);
        assertEquals(file("green.png"), songs.slider.slides.get(1).b);
        assertEquals(0, songs.slider.current);
        // One slide duration of looper time moves the slider from index 0 to index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SongActivity.SLIDE_DURATION));
        assertEquals(1, songs.slider.current);
    }

    @Test
    public void slideTimerSetsTheChosenSeconds() throws Exception {
        SongActivity songs = openSongs();
        shadowOf(songs).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        assertEquals(4, spinner.getCount());
        assertEquals("25", spinner.getItemAtPosition(3));
        // Index 2 is expected to mean 20 seconds, which the button turns into 20000 ms on the
        // slider.
        spinner.setSelection(2);
        // Lets any selection callback posted to the main looper run before the button is clicked.
        idle();
        dialog.findViewById(R.id.spinnerbtn).performClick();
        assertEquals(20000, songs.slider.duration);
        assertFalse(dialog.isShowing());
        int shown = songs.slider.current;
        // Advancing exactly 20000 ms moves the slider by one, which checks that the cycle now runs
        // on the new period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
        assertEquals(shown + 1, songs.slider.current);
    }

    @Test
    public void backAndUpStopPlaybackAndLeave() throws Exception {
        SongActivity songs = openSongs();
        // Reports music as active, so the back path runs while the audio service says music is
        // playing.
        shadowOf((AudioManager) songs.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        songs.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(songs.mediaPlayer).getState());
        assertTrue(songs.isFinishing());

        // A fresh screen is opened because the first one is already finishing.
        SongActivity up = openSongs();
        assertTrue(up.onSupportNavigateUp());
        assertTrue(up.isFinishing());
    }
}
