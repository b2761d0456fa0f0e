// Adapter over okhttp3.OkHttpClient, built from its builder f.z.a_2.
package f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class z {

    public final OkHttpClient client;

    public z(a_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .readTimeout(builder.x, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.y, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : builder.c) {
            real.addInterceptor(interceptor);
        }
        client = real.build();
    }

    /** OkHttpClient.Builder: interceptors, read and write timeouts in milliseconds. */
    public static final class a_2 {
        public final List<Interceptor> c = new ArrayList<>();
        /**
         * Left at 0, OkHttp gets no timeout instead of its ten-second default.
         */
        public int x;
        public int y;
    }
}
