/*
 * Plays one ringtone at a time from a list kept in PrefsManager (the full ring list or the saved
 * favorites) and lets the user move through it, mark favorites, download rings and set them as
 * system tones. playCurrent picks the ring at position. It plays a cached file under the storage
 * path if one exists, or otherwise fetches the ring through RingApi and writes it there. playRing
 * then prepares the MediaPlayer and starts a once-a-second Handler tick that drives the seek bar
 * and time labels. Favorite and download actions post count updates to the server and change the
 * local counts only on success. DownloadTask saves a separate .mp3 copy, then reports it, shares
 * it, or registers it in MediaStore as a default tone.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.UpdsteReqVo;

import app.network.retrofit.RetrofitClient;
import app.network.retrofit.RingApi;
import app.ui.support.AppUtils;
import app.ui.support.CallbackMarker;
import app.ui.support.PrefsManager;
import app.ui.support.RewardAdListener;

import d.g.b.a.f.a.e42;

import h.d0;
import h.d_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Acts as its own listener for player completion and buffering, button clicks and seek bar
 * changes; setListeners registers it for each of these.
 */
public class RingActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    ImageView playButton, downloadButton, nextButton, prevButton, imageView;
    AppCompatSeekBar seekBar;
    ProgressBar progressBar;
    TextView durationView, elapsedView, downCountView, favCountView, titleView;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    Handler handler;
    /**
     * Holds the current self-reposting progress tick; onDestroy and onBackPressed cancel it
     * through this reference.
     */
    public Runnable progressRunnable;
    /**
     * Index into ringList of the ring on screen; it comes from the intent and is then moved by
     * next and previous.
     */
    int position;
    /**
     * Cache file of the current ring under PrefsManager.getStoragePath, named by ring id; playRing
     * reads its path.
     */
    File ringFile = null;
    /**
     * True while downloadRingFile waits for a reply. Next and previous do nothing meanwhile, so
     * position stays fixed until the reply writes the file for that ring.
     */
    boolean isLoading;
    /** Set once the current ring is prepared; until then, a resume does not start the player. */
    boolean prepared;
    /**
     * Reloaded from PrefsManager on every playCurrent, so changes to the saved favorites are
     * picked up on the next play.
     */
    ArrayList<RingDataVo.Datum> ringList;
    /**
     * The value "main" selects the full ring list; any other value selects the saved favorites.
     */
    String fromActivity;
    ImageView favoriteButton;
    /**
     * Set when the system write-settings screen is opened; onResume then rechecks the permission
     * and opens the set-as dialog once it is granted.
     */
    boolean awaitingWriteSettings;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring);
        try {
            context = this;
            // The pos extra is only a fallback; the loop below replaces it with the index whose id
            // matches the ringid extra, when one is found.
            position = getIntent().getIntExtra("pos", 0);
            String id = getIntent().getStringExtra("ringid");
            // A fresh VmPolicy built with no options replaces the VM policy in force, so no
            // VM-wide checks stay active, including the one on file Uris handed to other apps as
            // the share action does.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            playButton = findViewById(R.id.btn_play);
            imageView = findViewById(R.id.img);
            nextButton = findViewById(R.id.btn_next);
            prevButton = findViewById(R.id.btn_prev);
            progressBar = findViewById(R.id.progressbar);
            durationView = findViewById(R.id.tv_duration);
            elapsedView = findViewById(R.id.tv_pass);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            titleView = findViewById(R.id.lbl_count);
            downCountView = findViewById(R.id.tv_down);
            favCountView = findViewById(R.id.tv_fav);
            downloadButton = findViewById(R.id.ivdownload);
            favoriteButton = findViewById(R.id.ivfavorite);
            seekBar = findViewById(R.id.seekbar);
            mediaPlayer = new MediaPlayer();
            handler = new Handler();
            setListeners();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
            else
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            fromActivity = getIntent().getStringExtra("fromactivity");
            // A missing fromactivity extra throws here, and the catch at the end then skips the
            // rest of setup, including playback.
            if (fromActivity.equals("main"))
                ringList = PrefsManager.getInstance(this).getRings(this);
            else
                ringList = PrefsManager.getInstance(this).getFavorites(this);
            if (ringList != null) {
                // Ids are compared as strings and entries with a null id are skipped; with no
                // match, position keeps the pos extra.
                for (int i = 0; i < ringList.size(); i++) {
                    if (ringList.get(i).getId() != null && ringList.get(i).getId().equals(id)) {
                        position = i;
                        break;
                    }
                }
                // The heart is filled only when the ring's id is in the saved favorites; otherwise
                // the layout's default image stays. An empty list throws here and is caught below.
                int index = indexOfRingId(ringList.get(position).getId());
                if (index != -1)
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
            }
            AppUtils.showBannerAd(this);
            // The bar stays visible until the player reports it is prepared or a download attempt
            // ends.
            progressBar.setVisibility(View.VISIBLE);
            playCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Setting a tone needs storage permission first and then, from Android M, the
        // write-settings permission. Each missing one is requested in turn, and the set-as dialog
        // opens only when both are in place.
        if (id == R.id.action_settings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasPermission = (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                if (!hasPermission) {
                    // Request code 1 is handled in onRequestPermissionsResult, which continues
                    // with the same write-settings check.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    if (Settings.System.canWrite(context)) {
                        showSetAsDialog();
                    } else {
                        awaitingWriteSettings = true;
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                .setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Code 25 gets no result handling here; awaitingWriteSettings makes
                        // onResume recheck the permission when the user comes back.
                        startActivityForResult(intent, 25);
                    }
                }
            } else {
                showSetAsDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Repeats the write-settings step of onOptionsItemSelected once storage permission is
            // granted; a denial ends the flow without a message.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(context)) {
                            showSetAsDialog();
                        } else {
                            awaitingWriteSettings = true;
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 25);
                        }
                    } else {
                        showSetAsDialog();
                    }
                }
            }
            break;
            // Code 5 comes from checkPermissionAndDownload, so a grant resumes the save-to-folder
            // download.
            case 5:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    new DownloadTask(5).execute();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a prepared player is restarted, so returning to the screen during a download or a
        // reset does not start a player with no source; this undoes the pause done in onPause.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.ic_pause);
        }
        // Covers the return from the write-settings screen; if the user did not grant it, the flag
        // stays set and the check repeats on each resume.
        if (awaitingWriteSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(context)) {
                showSetAsDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // An IllegalStateException from the player is caught so that pausing the activity
            // still completes.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player, then removes the pending tick so the once-a-second updates stop
        // reposting.
        mediaPlayer.release();
        if (handler != null)
            handler.removeCallbacks(progressRunnable);
    }


    /**
     * super.onBackPressed is not called here. Playback is stopped and progress ticks are
     * cancelled, and leaving the screen is left to the back dispatcher.
     */
    @Override
    public void onBackPressed() {
        // The dispatcher does the normal back handling. The player is stopped afterwards, only
        // when music is active and this player is playing.
        getOnBackPressedDispatcher().onBackPressed();
        if (audioManager.isMusicActive()) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
        if (handler != null)
            handler.removeCallbacks(progressRunnable);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar takes the same path as back, so playback stops in the same way.
        onBackPressed();
        return true;
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffering percentage is used directly as the seek bar's secondary progress.
        seekBar.setSecondaryProgress(percent);
    }

    /**
     * Downloads the current ringtone, then applies it by action:
     * 1 ringtone, 2 alarm, 3 notification, 4 share, 5 save to the download folder.
     * A failed download returns null and is reported, with nothing applied.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, String, String> {

        /**
         * Percentage label in the dialog; it stays hidden until the first progress update.
         */
        TextView progressText;
        Dialog progressDialog;
        final int action;
        /**
         * Set in doInBackground and read in onPostExecute for sharing or MediaStore registration.
         */
        File outputFile;

        public DownloadTask(int action) {
            this.action = action;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                int count;
                // Reads ringList and position on the background thread, at the moment the task
                // starts running.
                URL url = new URL(ringList.get(position).getRingurl());
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength gives -1 when the server sends no length; progress is then
                // never published and the label stays hidden.
                int lenghtOfFile = conection.getContentLength();
                // The bytes come from a new stream opened on the URL, separate from the connection
                // used for the length.
                InputStream input = new BufferedInputStream(url.openStream());
                File directory;
                // Action 5 saves to the user-visible folder from AppUtils.getDownloadPath. The other actions use
                // app-private external storage. Each ring and action has its own .mp3, so one
                // action never overwrites the file of another.
                if (action == 5) {
                    String downloadPath = AppUtils.getDownloadPath(RingActivity.this);
                    directory = new File(downloadPath);
                } else {
                    directory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                }
                // getExternalFilesDir gives null when external storage is unavailable; the task
                // then ends as a failed download.
                if (directory == null)
                    return null;
                directory.mkdirs();
                String toFilename = directory.getPath() + File.separator + getResources().
                        getString(R.string.app_name) + "_" + ringList.get(position).getId() + "_" + action + ".mp3";
                outputFile = new File(toFilename);
                OutputStream output = new FileOutputStream(outputFile);
                byte data[] = new byte[1024];
                long total = 0;
                // Each chunk adds to total. For example, 51200 of 204800 bytes publishes "25",
                // shown as 25 %.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                output.flush();
                output.close();
                input.close();
                return toFilename;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog covers the screen until onPostExecute dismisses it.
            progressDialog = new Dialog(RingActivity.this);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.save_video_dialog);
            progressText = progressDialog.findViewById(R.id.title);
            progressText.setVisibility(View.GONE);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the UI thread with the percentage string built in doInBackground.
            progressText.setText(values[0] + " %");
            progressText.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                progressDialog.dismiss();
                if (s == null) {
                    Toast.makeText(RingActivity.this, "Download failed", Toast.LENGTH_LONG).show();
                } else if (action == 5) {
                    // Only the save-to-folder action reports a download to the server.
                    sendDownloadCount();
                    Toast.makeText(RingActivity.this, "Download successfully at :" + AppUtils.getDownloadPath(RingActivity.this), Toast.LENGTH_LONG).show();
                } else if (action == 4) {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("audio/*");
                    // The action-4 copy is attached as a file Uri stream and offered through a
                    // chooser.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                    startActivity(Intent.createChooser(share, "Share ringtone via:"));
                } else {
                    // Actions 1 to 3 reach setAsRingtone with the downloaded file.
                    setAsRingtone(action, outputFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a ring ends, playCurrent runs again at the same position, so the current ring
        // repeats, played from its cache file when that exists.
        playCurrent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles by the player's own state; the icon shows the action the next tap will take.
            case R.id.btn_play:
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playButton.setImageResource(R.drawable.ic_play);
                        } else {
                            mediaPlayer.start();
                            playButton.setImageResource(R.drawable.ic_pause);
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_next:
                try {
                    // Moves only when a next ring exists and no download is in flight; the heart
                    // is refreshed from the saved favorites either way.
                    if (position < ringList.size() - 1 && !isLoading) {
                        position++;
                        playCurrent();
                    }
                    int index = indexOfRingId(ringList.get(position).getId());
                    if (index != -1)
                        favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                    else
                        favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_prev:
                try {
                    // Moves only when an earlier ring exists and no download is in flight; the
                    // heart is refreshed either way, as for next.
                    if (position > 0 && !isLoading) {
                        position--;
                        playCurrent();
                    }
                    int index = indexOfRingId(ringList.get(position).getId());
                    if (index != -1)
                        favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                    else
                        favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivdownload:
                // Asks first. Choosing watch dismisses this dialog and starts a rewarded ad, whose
                // success callback runs checkPermissionAndDownload.
                final Dialog dialog1 = new Dialog(this);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
                dialog1.setContentView(R.layout.ask_download_dilaog);
                dialog1.setCancelable(false);
                AppUtils.fadeIn(dialog1.findViewById(R.id.ll));
                dialog1.findViewById(R.id.watch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        CallbackMarker callbackMarker = new CallbackMarker() {
                            @Override
                            public void onSuccess() {
                                checkPermissionAndDownload();
                            }
                        };
                        try {
                            // The progress dialog, the rewarded ad and the callback are handed to
                            // RewardAdListener together; the callback's onSuccess is what starts
                            // the download.
                            ProgressDialog progressDialog = ProgressDialog.show(RingActivity.this, "Ad Loading...", "", false, false);
                            AppUtils.initializeAds(RingActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
                            d.g.b.a.a.t.b_2 rewardedAd = e42.a().a(RingActivity.this);
                            rewardedAd.a(new RewardAdListener(progressDialog, rewardedAd, callbackMarker));
                            rewardedAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AppUtils.newAdRequest().a);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;

            case R.id.ivfavorite:
                try {
                    // Membership is decided by id in the saved favorites, not by position in
                    // ringList, so the same ring is found whichever list is shown.
                    int index = indexOfRingId(ringList.get(position).getId());
                    if (index == -1) {
                        PrefsManager prefsManager = PrefsManager.getInstance(this);
                        RingDataVo.Datum datum = ringList.get(position);
                        // A null saved list is treated as empty so the first favorite can be
                        // added.
                        List<RingDataVo.Datum> favorites = prefsManager.getFavorites(context);
                        if (favorites == null)
                            favorites = new ArrayList<>();
                        favorites.add(datum);
                        prefsManager.saveFavorites(context, favorites);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                        // Reports a like to the server after the local list is saved and the icon
                        // is filled.
                        sendLikeRequest(1);
                    } else {
                        PrefsManager prefsManager = PrefsManager.getInstance(this);
                        ArrayList<RingDataVo.Datum> favorites = prefsManager.getFavorites(context);
                        if (favorites != null) {
                            // index comes from indexOfRingId on the same saved list, so it points
                            // at the matching entry.
                            favorites.remove(index);
                            prefsManager.saveFavorites(context, favorites);
                        }
                        favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        // Reports the removal of a like after the local list is updated.
                        sendLikeRequest(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * onoff 1 adds a like and 0 removes one. The local favcount changes by the same amount only
     * when the server reports no error and the liked ring is still shown. A non-numeric id is
     * caught as NumberFormatException and nothing is sent.
     */
    private void sendLikeRequest(int onoff) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Captured before the call so the reply can be compared with the ring on screen when
            // it arrives.
            final int likedPosition = position;
            UpdsteReqVo updateReq = new UpdsteReqVo("kirtidanringtones", "fsam",
                    Integer.parseInt(ringList.get(position).getId()), "like", onoff);
            h.b_2<RingDataVo> call = RetrofitClient.getRetrofit().a(RingApi.class).updateRing(updateReq);
            call.a(new d_2<RingDataVo>() {
                @Override
                public void a(h.b_2<RingDataVo> call, d0<RingDataVo> response) {
                    progressBar.setVisibility(View.GONE);
                    // The count changes only when response.a() holds, the body b is non-null and
                    // its getError is false.
                    if (response.a()) {
                        if (response.b != null && !response.b.getError() && likedPosition == position) {
                            Integer favCount = ringList.get(position).getFavcount();
                            // For example, favcount 12 becomes 11 for onoff 0 and 13 for onoff 1,
                            // and the label shows the stored value.
                            if (onoff == 0)
                                favCount = favCount - 1;
                            else
                                favCount = favCount + 1;
                            ringList.get(position).setFavcount(favCount);
                            favCountView.setText("" + ringList.get(position).getFavcount());
                        }
                    }
                }

                @Override
                public void a(h.b_2<RingDataVo> call, Throwable t) {
                    // A failed call only hides the progress bar; the local count is left
                    // unchanged.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The download count is raised by one locally only after the server accepts the update, and
     * only while the downloaded ring is still shown.
     */
    private void sendDownloadCount() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Captured before the call for the same check on the reply as in sendLikeRequest.
            final int downloadedPosition = position;
            UpdsteReqVo updateReq = new UpdsteReqVo("kirtidanringtones", "fsam", Integer.parseInt(ringList.get(position).getId()), "download", 1);
            h.b_2<RingDataVo> call = RetrofitClient.getRetrofit().a(RingApi.class).updateRing(updateReq);
            call.a(new d_2<RingDataVo>() {
                @Override
                public void a(h.b_2<RingDataVo> call, d0<RingDataVo> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.a()) {
                        if (response.b != null && !response.b.getError() && downloadedPosition == position) {
                            // For example, downcount 40 becomes 41 and the label is redrawn from
                            // the stored value.
                            Integer nDowns = ringList.get(position).getDowncount();
                            ringList.get(position).setDowncount(nDowns + 1);
                            downCountView.setText("" + ringList.get(position).getDowncount());
                        }
                    }
                }

                @Override
                public void a(h.b_2<RingDataVo> call, Throwable t) {
                    // A failed call only hides the progress bar.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * From Android M the storage permission is needed first; request code 5 resumes the download
     * in onRequestPermissionsResult. Earlier versions download at once.
     */
    private void checkPermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                new DownloadTask(5).execute();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
            }
        } else {
            new DownloadTask(5).execute();
        }
    }

    /**
     * Fetches the ring through RingApi.downloadFile with its ringurl and stores it under the ring
     * id. This is the same path playCurrent checks, so later plays of that ring skip the network.
     */
    private void downloadRingFile() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            isLoading = true;
            h.b_2<ResponseBody> call = RetrofitClient.getRetrofit().a(RingApi.class).downloadFile(ringList.get(position).getRingurl());
            call.a(new d_2<ResponseBody>() {
                @Override
                public void a(h.b_2<ResponseBody> call, d0<ResponseBody> response) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    try {
                        // Uses position at reply time; isLoading keeps next and previous from
                        // changing it before this point.
                        File file = new File(PrefsManager.getStoragePath(RingActivity.this) + File.separator + ringList.get(position).getId());
                        if (response.b != null) {
                            boolean b = writeResponseToFile(response.b, file);
                            // When writing fails, nothing plays, and ringFile keeps the value
                            // playCurrent gave it.
                            if (b) {
                                ringFile = file;
                                playRing();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void a(h.b_2<ResponseBody> call, Throwable t) {
                    // A failed download clears isLoading so next and previous work again; nothing
                    // plays.
                    call.cancel();
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both labels are filled through formatTime from the player's millisecond values.
     */
    public void updateTimeLabels() {
        try {
            int duration = mediaPlayer.getDuration();
            int currentDuration = mediaPlayer.getCurrentPosition();
            // The expression reduces to the current position. With duration 30000 and position
            // 12000 it is 30000 − 18000 = 12000, shown as 0:12 against 0:30.
            duration = duration - (duration - currentDuration);
            elapsedView.setText("" + formatTime(duration));
            durationView.setText("" + formatTime(mediaPlayer.getDuration()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startProgressUpdates() {
        try {
            // The seek bar counts whole seconds: a 45500 ms ring gives a max of 45.
            seekBar.setMax(mediaPlayer.getDuration() / 1000);
            // Each run reposts itself after 1000 ms, even after an exception, so it keeps ticking
            // until removed from the handler.
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer != null) {
                            int progress = mediaPlayer.getCurrentPosition() / 1000;
                            seekBar.setProgress(progress);
                            updateTimeLabels();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.postDelayed(progressRunnable, 1000);
                }
            };
            handler.postDelayed(progressRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the tick's own setProgress calls arrive with fromUser false and do
        // not seek back. Progress 7 seeks to 7000 ms.
        if (mediaPlayer != null && fromUser) {
            int milis = progress * 1000;
            mediaPlayer.seekTo(milis);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shows the ring's image, name and counts, then loads ringFile into the reset player. prepared
     * is cleared first so onResume cannot start a player that is between sources.
     */
    private void playRing() {
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Load the cover image with a 300 ms cross-fade and a placeholder
            RequestManager requestManager = Glide.with(this);
            String imageUrl = ringList.get(position).getImageurl();
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder.load(imageUrl);
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).build();
            transitionOptions.transition(crossFadeFactory);
            requestBuilder.transition(transitionOptions);
            // The placeholder shows in the image view until the cover finishes loading.
            requestBuilder.placeholder(R.drawable.a1).into(imageView);
            playButton.setImageResource(R.drawable.ic_pause);
            titleView.setText("" + ringList.get(position).getName());
            downCountView.setText("" + ringList.get(position).getDowncount());
            favCountView.setText("" + ringList.get(position).getFavcount());
            seekBar.setProgress(0);
            prepared = false;
            mediaPlayer.reset();
            // ringFile must be set by this point; playCurrent and downloadRingFile both set it
            // before calling here, and a null one throws and is caught.
            mediaPlayer.setDataSource(ringFile.getPath());
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // This is the only place prepared turns true, which then lets onResume restart
                    // the player.
                    prepared = true;
                    mp.start();
                    startProgressUpdates();
                    updateTimeLabels();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playCurrent() {
        try {
            // With no network the no-connection dialog is shown, even when the ring is already
            // cached.
            if (AppUtils.isNetworkAvailable(this)) {
                if (fromActivity.equals("main"))
                    ringList = PrefsManager.getInstance(this).getRings(this);
                else
                    ringList = PrefsManager.getInstance(this).getFavorites(this);
                // A position beyond the reloaded list, for example after a favorite was removed,
                // ends the call without playing.
                if (ringList != null && ringList.size() > position) {
                    ringFile = null;
                    String dirpath = PrefsManager.getStoragePath(this);
                    // listFiles is null when the storage folder does not exist or cannot be
                    // listed; ringFile then stays null and the ring is downloaded.
                    if (new File(dirpath).listFiles() != null)
                        ringFile = new File(dirpath + File.separator + ringList.get(position).getId());
                    if (ringFile != null && ringFile.exists()) {
                        playRing();
                    } else {
                        downloadRingFile();
                    }
                }
            } else {
                AppUtils.showNoConnectionDialog(RingActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * seconds % 60 has at most two digits, so the substring keeps it whole and a single digit gets
     * a leading zero: 75000 ms gives 1:15 and 5000 ms gives 0:05. Minutes are not padded.
     */
    private String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        String secondNum = Long.toString(seconds);
        if (secondNum.length() >= 2)
            secondNum = secondNum.substring(0, 2);
        else
            secondNum = "0" + secondNum;
        return minutes + ":" + secondNum;
    }

    /**
     * Returns the index in the saved favorites, not in ringList. It returns -1 when the id is
     * absent, the list is null or empty, or reading it throws.
     */
    private int indexOfRingId(String id) {
        try {
            ArrayList<RingDataVo.Datum> list = PrefsManager.getInstance(context).getFavorites(context);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() != null && list.get(i).getId().equals(id)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Needs the player and all views created first; onCreate calls it right after creating them.
     */
    private void setListeners() {
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void showSetAsDialog() {
        try {
            // Cleared when the dialog opens so onResume does not show it again on the next return.
            awaitingWriteSettings = false;
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.setas_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Each button starts a DownloadTask with its own action number, from 1 for ringtone to
            // 4 for share.
            dialog.findViewById(R.id.ring).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadTask(1).execute();
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.alarm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadTask(2).execute();
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadTask(3).execute();
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadTask(4).execute();
                    dialog.dismiss();
                }
            });
            AppUtils.fadeIn(dialog.findViewById(R.id.ll));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the file in MediaStore with the app name as title and artist and the ring's
     * duration, then sets it as the system default for actions 1 to 3. Any other action only
     * deletes the old row.
     */
    public void setAsRingtone(int action, File file) {
        try {
            boolean isCon = AppUtils.isNetworkAvailable(RingActivity.this);
            // Without a connection a toast is shown, but the file is local, so the steps below
            // still run.
            if (!isCon)
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, getString(R.string.app_name));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.DURATION, ringList.get(position).getDuration());
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // Deleting any earlier MediaStore row for this path before the insert keeps repeated
            // set-as actions from adding duplicate entries for the same file.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

            switch (action) {
                case 1:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    Uri ringuri = getContentResolver().insert(uri, values);
                    // The Uri of the inserted row becomes the default ringtone; the write-settings
                    // permission checked before the dialog opened is what allows this.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringuri);
                    Toast.makeText(this, "Ringtone set successfully", Toast.LENGTH_LONG).show();
                    AppUtils.showInterstitialAd(this);
                    break;
                case 2:
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    Uri alarmuri = getContentResolver().insert(uri, values);
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, alarmuri);
                    Toast.makeText(this, "Alarm tone set successfully", Toast.LENGTH_LONG).show();
                    AppUtils.showInterstitialAd(this);
                    break;
                case 3:
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    Uri notificationuri = getContentResolver().insert(uri, values);
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, notificationuri);
                    Toast.makeText(this, "Notification tone set successfully", Toast.LENGTH_LONG).show();
                    AppUtils.showInterstitialAd(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a downloaded body into the ring cache file. On true, downloadRingFile plays that
     * file; on false, nothing plays, isLoading is already cleared and no partial file is left.
     */
    private boolean writeResponseToFile(ResponseBody body, File file) {
        // try-with-resources closes both streams, also on failure, before the catch runs.
        try (InputStream is = body.source().inputStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            byte b[] = new byte[4096];
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file keeps playCurrent from later taking it for a complete
            // cached ring.
            file.delete();
            return false;
        }
        return true;
    }
}
