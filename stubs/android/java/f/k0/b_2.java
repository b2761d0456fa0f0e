// Adapter over okhttp3.internal.Util.
package f.k0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class b_2 {

    /** checkDuration: the duration in milliseconds; negative or too large values throw. */
    public static int a(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
