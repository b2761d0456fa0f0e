/*
 * Builds one shared API client on its first request and hands back the same instance afterwards.
 * getRetrofit sets up a client from z.a_2 with two 100-second durations and a logging interceptor.
 * It then reads and checks the base URL and gathers converters and adapter factories from a
 * Gson-based factory, a built-in converter and the platform object. All of these go to the e0
 * constructor, and the result is kept in the public static retrofit field that every later call
 * reads.
 */
package app.network.retrofit;

import com.google.gson.Gson;

import f.z;

import h.a0;
import h.e0;
import h.i0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Lazily builds and caches the shared API client.
 */
public class RetrofitClient {

    /**
     * Null until the first getRetrofit call; assigning null to it again makes the next call build
     * a new instance.
     */
    public static e0 retrofit;

    /** System property naming the API's base URL. */
    public static final String BASE_URL_SETTING = "ring.api.base_url";

    public static e0 getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE keeps the interceptor in the chain but makes it log nothing, so raising
            // the level here is enough to see request traffic.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            z.a_2 builder = new z.a_2();
            long timeout = 100;
            // Util.checkDuration rejects a negative value or one too large for an int in
            // milliseconds, and turns 100 seconds into 100000 ms; the same number goes into both
            // builder fields.
            builder.x = Util.checkDuration("timeout", timeout, TimeUnit.SECONDS);
            builder.y = Util.checkDuration("timeout", timeout, TimeUnit.SECONDS);
            builder.c.add(loggingInterceptor);

            z client = new z(builder);

            a0 platform = a0.a;
            List converterFactories = new ArrayList<>();

            ArrayList callAdapterFactories = new ArrayList<>();
            // The setting points the app at another server, such as a stand-in on this machine.
            String baseUrlSetting = System.getProperty(BASE_URL_SETTING, "https://api.ringtone.example/ent/");
            // The default applies only when the system property is unset; HttpUrl.get throws
            // IllegalArgumentException for a value it cannot parse as an http or https URL, so a
            // bad setting fails here.
            i0.a(baseUrlSetting, "baseUrl == null");
            HttpUrl baseUrl = HttpUrl.get(baseUrlSetting);
            i0.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments();
            // A URL ending in a slash has an empty last path segment: a path of /ent/ splits into
            // "ent" and "", which passes, while /ent splits into just "ent" and is rejected.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = new Gson();
            // The converter factory is built around this Gson instance and is the only configured
            // converter factory.
            h.j0.a.a_2 converterFactory = new h.j0.a.a_2(gson);
            i0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            i0.a(client, "client == null");
            i0.a(client, "factory == null");
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            // The executor from platform.a() is both passed to e0 and used in platform.a(executor)
            // to get the platform's adapter factories.
            Executor executor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(executor));
            // Built-in converter first, then the configured ones, then the platform defaults.
            int capacity = platform.c() + converterFactories.size() + 1;
            List converters = new ArrayList<>(capacity);
            converters.add(new h.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.b());

            // Both lists are handed over as unmodifiable views, and the local lists are not
            // changed after this point.
            retrofit = new e0(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);


        }
        return retrofit;
    }
}
