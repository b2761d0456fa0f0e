// Adapter over okhttp3.logging.HttpLoggingInterceptor; its level is the public field b.
package f.l0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements Interceptor {

    public final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    public a_3 b = a_3.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(b.name()));
        return logging.intercept(chain);
    }

    /** HttpLoggingInterceptor.Level. */
    public enum a_3 {
        NONE
    }
}
