// The host's part of a run on Robolectric: the ring API stand-in server on a free local port, the
// app's base-URL setting pointed at it (a new server, after a test stopped one, gets a new
// client), a stand-in for the device's media store, and media info and device-like state errors
// for MediaPlayer (no codecs here).
package app.host;

import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import app.network.retrofit.RetrofitClient;

public final class Host {

    public static RingApiServer server;

    public static synchronized RingApiServer start() throws IOException {
        if (server == null) {
            server = new RingApiServer(0);
            System.setProperty(RetrofitClient.BASE_URL_SETTING, server.baseUrl());
            RetrofitClient.retrofit = null;
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // A call in the wrong state reports an error, as on a device, instead of failing the run.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        return server;
    }
}
