// The host's part of a run on Robolectric: the ring API stand-in server on a free local port, the
// app's base-URL setting pointed at it (a new server, after a test stopped one, gets a new
// client), and media info for MediaPlayer (no codecs here).
package app.host;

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
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        return server;
    }
}
