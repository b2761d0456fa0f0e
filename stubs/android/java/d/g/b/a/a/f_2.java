// Ad service stand-in (not rebuilt): AdView, a banner. Loading succeeds with a blank ad on the
// main looper.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class f_2 extends View {

    public b_2 listener;

    public f_2(Context context) {
        super(context);
    }

    /** setAdListener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** loadAd. */
    public void a(e_2 request) {
        // Unlike AdView, this needs a listener.
        new Handler(Looper.getMainLooper()).post(() -> listener.d());
    }
}
