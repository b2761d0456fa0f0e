// Ad service stand-in (not rebuilt): an interstitial. Loading succeeds with a blank ad on the main
// looper; showing it closes it at once.
package d.g.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.b_2;

public final class k42 {

    public b_2 listener;

    /** setAdListener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** loadAd. */
    public void a(o32 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.d());
    }

    /** show. */
    public void b() {
    }
}
