// Ad service stand-in (not rebuilt): AdLoader for native ads. Every ad loads, blank, answered on
// the main looper.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.n.j;
import d.g.b.a.f.a.f22;

public final class c_2 {

    public final f22 builder;
    public int pending;

    public c_2(Context context, f22 builder) {
        this.builder = builder;
    }

    /** isLoading. */
    public boolean a() {
        return pending > 0;
    }

    /** loadAds. */
    public void a(e_2 request, int count) {
        pending += count;
        for (int n = 0; n < count; n++) {
            new Handler(Looper.getMainLooper()).post(() -> {
                pending--;
                builder.loadedListener.a.a(new j());
            });
        }
    }
}
