// Retrofit stand-in: Platform, Android's: callbacks run on the main thread.
package h;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class a0 {

    public static final a0 a = new a0();

    /** The main-thread executor. */
    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** Default call adapter factories: none, calls answer on the callback executor themselves. */
    public List<Object> a(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    /** Default converter factories: none beyond the built-in ones. */
    public List<h_2> b() {
        return Collections.emptyList();
    }

    public int c() {
        return b().size();
    }
}
