/*
 * Launcher screen whose three buttons lead to the ringtone list, the favorite list and the songs.
 * The activity is its own click listener and dispatches on the view id. The ringtone and favorite
 * buttons both open RingListActivity and differ only in the "fromactivity" extra. The song button
 * first checks the connection, then fetches the songs over the network, stores them through
 * PrefsManager and opens SongActivity at the first song. An unusable answer and a failed call both
 * end in the same toast.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingImageVO;

import app.network.retrofit.RetrofitClient;
import app.network.retrofit.RingApi;
import app.ui.support.AppUtils;
import app.ui.support.PrefsManager;

import h.b_2;
import h.d0;
import h.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the ringtones, the favorites and the songs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        findViewById(R.id.btn_ringtones).setOnClickListener(this);
        findViewById(R.id.btn_favorites).setOnClickListener(this);
        findViewById(R.id.btn_songs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these three buttons register this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.btn_ringtones:
                openRingList("main");
                break;
            case R.id.btn_favorites:
                openRingList("favorite");
                break;
            case R.id.btn_songs:
                openSongs();
                break;
        }
    }

    /**
     * "main" and "favorite" are the two values this screen sends, and RingListActivity uses them
     * to choose which list to show.
     */
    public void openRingList(String fromActivity) {
        Intent intent = new Intent(this, RingListActivity.class);
        intent.putExtra("fromactivity", fromActivity);
        startActivity(intent);
    }

    /**
     * Fetches the songs, stores them and plays them from the first.
     */
    public void openSongs() {
        // When offline, the dialog shows and no request is built at all.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showNoConnectionDialog(this);
            return;
        }
        b_2<RingImageVO> call = RetrofitClient.getRetrofit().a(RingApi.class)
                .getTypeImageList("YOUR_API_SECRET", "exampleapp", "fsam", "bhajan");
        // Results come back through the two callback methods: the one given a response, and the
        // one given a Throwable.
        call.a(new d_2<RingImageVO>() {
            @Override
            public void a(b_2<RingImageVO> call, d0<RingImageVO> response) {
                // All three checks must pass before anything opens. A data list that is non-null
                // but empty still passes them and opens SongActivity with no songs.
                if (response.a() && response.b != null && response.b.getData() != null) {
                    List<RingImageVO.Datum> songs = response.b.getData();
                    // The songs are stored before the next screen starts; MainActivityTest finds
                    // them under the "Product_Pray" preference.
                    PrefsManager.getInstance(MainActivity.this).savePrayers(MainActivity.this, songs);
                    Intent intent = new Intent(MainActivity.this, SongActivity.class);
                    // The extra needs an ArrayList, so the list is copied into one. Each Datum
                    // crosses the intent through its own writeToParcel and CREATOR.
                    intent.putParcelableArrayListExtra("ringvo", new ArrayList<>(songs));
                    // Index 0 makes playback begin with the first song of the fetched list.
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "Songs are not available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(b_2<RingImageVO> call, Throwable t) {
                // A failed call shows the same text as an unusable answer, so the user cannot tell
                // the two cases apart.
                Toast.makeText(MainActivity.this, "Songs are not available", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
