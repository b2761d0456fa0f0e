/*
 * Plays a list of tracks passed in the intent extra "ringvo", starting at index "pos", with
 * previous, next and play/pause buttons, a seek bar and an image slider for each track. playTrack
 * checks the network and calls playCurrent, which resets the MediaPlayer, loads the track's slides
 * and prepares the stream asynchronously. onPrepared starts playback and startProgressUpdates,
 * whose runnable moves the seek bar and time labels every second. The prepared flag ties
 * preparation to onResume; onPause, onBackPressed and onDestroy stop or pause playback, and
 * onBackPressed and onDestroy also remove the progress runnable.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingImageVO;

import app.ui.listener.SongSpinnerListener;
import app.ui.listener.SongTimerClickListener;
import app.ui.support.AppUtils;

import d.f.a.a.h.d_2;
import d.f.a.a.h.e_2;

import java.util.ArrayList;

public class SongActivity extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ProgressBar progressBar;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public MediaPlayer mediaPlayer;
    /** Set once the current track is prepared; until then, a resume does not start the player. */
    public boolean prepared;
    public AudioManager audioManager;
    public ArrayList<RingImageVO.Datum> ringList;
    public AppCompatSeekBar seekBar;
    public TextView countLabel;
    public TextView passedText;
    public TextView durationText;
    public int currentIndex;
    /**
     * Length of the current track in milliseconds, converted from the item's duration in seconds.
     */
    public double durationMs;
    /**
     * Index into speedOptions that preselects the settings dialog's spinner.
     */
    public int selectedSpeed;
    public Handler progressHandler;
    public Runnable progressRunnable;
    public String[] speedOptions = {"10", "15", "20", "25"};
    public SliderLayout slider;

    /**
     * Passed to the slider's setDuration in loadSliderImages.
     */
    public static long SLIDE_DURATION = 10000;

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds. 65000 gives 65 seconds,
     * which is 1 minute and "5", padded to "1:05"; 180000 gives "3:00". Minutes are not capped, so
     * 3600000 gives "60:00".
     */
    public final String formatTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        String secondsStr = Long.toString(seconds % 60);
        String secondsLabel = secondsStr.length() >= 2 ? secondsStr.substring(0, 2) : "0" + secondsStr;
        return minutes + ":" + secondsLabel;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this stops playback and the timer, and the
        // activity closes only through the back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
        if (this.audioManager.isMusicActive() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacks(this.progressRunnable);
        }
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.seekBar.setSecondaryProgress(percent);
    }

    /**
     * Next and previous move currentIndex within the list and replay; at either end they do
     * nothing, so with 5 tracks, next at index 4 is ignored. Play toggles between pause and start
     * and swaps the icon to match.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                try {
                    if (this.currentIndex < this.ringList.size() - 1) {
                        this.currentIndex++;
                        playTrack();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.btn_play:
                try {
                    if (this.mediaPlayer != null) {
                        if (this.mediaPlayer.isPlaying()) {
                            this.mediaPlayer.pause();
                            this.playButton.setImageResource(R.drawable.ic_play);
                            return;
                        }
                        this.mediaPlayer.start();
                        this.playButton.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    return;
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.btn_prev:
                try {
                    if (this.currentIndex > 0) {
                        this.currentIndex--;
                        playTrack();
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * currentIndex is left unchanged here, so a finished track starts again from the beginning.
     */
    public void onCompletion(MediaPlayer mp) {
        playTrack();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        try {
            // Replaces the VM policy with one that has no checks enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.playButton = (ImageView) findViewById(R.id.btn_play);
            this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
            this.durationText = (TextView) findViewById(R.id.tv_duration);
            this.passedText = (TextView) findViewById(R.id.tv_pass);
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            this.countLabel = (TextView) findViewById(R.id.lbl_count);
            this.seekBar = (AppCompatSeekBar) findViewById(R.id.seekbar);
            this.slider = (SliderLayout) findViewById(R.id.slider);
            this.nextButton = (ImageView) findViewById(R.id.btn_next);
            this.prevButton = (ImageView) findViewById(R.id.btn_prev);
            this.mediaPlayer = new MediaPlayer();
            this.progressHandler = new Handler();
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.playButton.setOnClickListener(this);
            this.seekBar.setOnSeekBarChangeListener(this);
            this.prevButton.setOnClickListener(this);
            this.nextButton.setOnClickListener(this);
            // Null when the extra is absent; playTrack then does nothing.
            this.ringList = getIntent().getParcelableArrayListExtra("ringvo");
            this.currentIndex = getIntent().getIntExtra("pos", 0);
            AppUtils.showBannerAd(this);
            this.progressBar.setVisibility(View.VISIBLE);
            // The spinner stays visible until onPrepared, or a failure in playCurrent, hides it.
            playTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // Frees the player and stops the once-a-second progress runnable.
        this.mediaPlayer.release();
        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacks(this.progressRunnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens a dialog with a spinner over speedOptions, preselected at
        // selectedSpeed; the two listeners handle the choice.
        if (item.getItemId() == R.id.action_settings) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.switchimagedialog);
            dialog.findViewById(R.id.spinnerbtn).setOnClickListener(new SongTimerClickListener(this, dialog));
            Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.speedOptions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(this.selectedSpeed);
            spinner.setOnItemSelectedListener(new SongSpinnerListener(this));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
        try {
            // Shows the play icon so the button matches the paused state; onResume restarts only a
            // prepared track.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.playButton.setImageResource(R.drawable.ic_play);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bar positions are in seconds, so a user drag to 30 seeks to 30000 ms. Updates made by the
     * progress runnable are not from the user and do not seek.
     */
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (this.mediaPlayer == null) {
            return;
        }
        if (fromUser) {
            this.mediaPlayer.seekTo(progress * 1000);
        }
    }

    public void onResume() {
        super.onResume();
        // Only a prepared track is started; one still preparing starts itself in onPrepared.
        if (this.mediaPlayer != null && this.prepared && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
            this.playButton.setImageResource(R.drawable.ic_pause);
        }
    }

    public void onStop() {
        this.slider.c();
        super.onStop();
    }

    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * passedText gets durationMs minus (durationMs minus the current position), which is the
     * current position. At 65000 ms into a 180000 ms track it shows "1:05", and durationText shows
     * "3:00".
     */
    public void updateTimeLabels() {
        try {
            double remainedSecs = this.durationMs - ((double) this.mediaPlayer.getCurrentPosition());
            this.passedText.setText("" + formatTime((long) (this.durationMs - remainedSecs)));
            this.durationText.setText("" + formatTime((long) this.durationMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the bar's max in whole seconds, so 180000 ms gives 180. It then posts a runnable that
     * updates the bar and labels every 1000 ms and reposts itself until its callbacks are removed.
     */
    public void startProgressUpdates() {
        try {
            this.seekBar.setMax((int) (this.durationMs / 1000.0));
            this.progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SongActivity.this.mediaPlayer != null) {
                            SongActivity.this.seekBar.setProgress(SongActivity.this.mediaPlayer.getCurrentPosition() / 1000);
                            SongActivity.this.updateTimeLabels();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SongActivity.this.progressHandler.postDelayed(SongActivity.this.progressRunnable, 1000);
                }
            };
            this.progressHandler.postDelayed(this.progressRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null ringList and an in-range currentIndex. Prepares the track at currentIndex
     * from its URL and clears prepared first, so a resume during preparation does not start the
     * player.
     */
    public final void playCurrent() {
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            loadSliderImages();
            this.playButton.setImageResource(R.drawable.ic_pause);
            this.countLabel.setText("" + this.ringList.get(this.currentIndex).getName());
            this.seekBar.setProgress(0);
            // The item's duration is given in seconds
            this.durationMs = (Double.valueOf(this.ringList.get(this.currentIndex).getDuration()) * 1000.0);
            // For example, a duration of "45" gives 45000.0 above; prepared is cleared before
            // reset so that no path restarts a player without a source.
            this.prepared = false;
            this.mediaPlayer.reset();
            // Audio attributes are available from Lollipop on; older versions set the stream type
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            } else {
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            this.mediaPlayer.setDataSource(this.ringList.get(this.currentIndex).getRingurl());
            // Playback starts later in onPrepared, which hides the spinner; the catch below hides it
            // when the source cannot be set or preparing cannot start.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    SongActivity.this.prepared = true;
                    mp.start();
                    SongActivity.this.startProgressUpdates();
                    SongActivity.this.updateTimeLabels();
                    SongActivity.this.progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Every track change goes through here. It plays only when the device is online and a list is
     * present; when offline, it shows the no-connection dialog.
     */
    public void playTrack() {
        try {
            if (AppUtils.isNetworkAvailable(SongActivity.this)) {
                if (this.ringList != null) {
                    playCurrent();
                }
            } else {
                AppUtils.showNoConnectionDialog(SongActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the slider from the current track's image URLs. Each URL becomes one slide with
     * center-crop, full disk caching, and a drawable used both as placeholder and on error. The
     * slider then gets a zoom-out transition, a bottom-center indicator and SLIDE_DURATION.
     */
    public final void loadSliderImages() {
        int i = 0;
        // The earlier track's slides go first, so the slider shows only this track's images.
        this.slider.removeAllSliders();
        while (i < this.ringList.get(this.currentIndex).getImages().size()) {
            d_2 slideAbout = new e_2(this);
            String imageUrl = this.ringList.get(this.currentIndex).getImages().get(i);
            if (slideAbout.c != null || slideAbout.d != 0 || slideAbout.e != null) {
                throw new IllegalStateException("Call multi image function,you only have permission to call it once");
            }
            slideAbout.b = imageUrl;
            slideAbout.h = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.a1).error(R.drawable.a1);
            slideAbout.i = true;
            this.slider.a(slideAbout);
            i++;
        }
        this.slider.setPresetTransformer(SliderLayout.f_2.ZoomOut);
        this.slider.setPresetIndicator(SliderLayout.e_2.Center_Bottom);
        this.slider.setCustomAnimation(new d.f.a.a.g.a_2());
        this.slider.setDuration(SLIDE_DURATION);
        this.slider.b(false);
    }
}
