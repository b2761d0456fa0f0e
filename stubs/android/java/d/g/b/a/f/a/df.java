// Ad service stand-in (not rebuilt): a rewarded video. Loading succeeds on the main looper;
// showing it rewards and closes at once.
package d.g.b.a.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.t.b_2;
import d.g.b.a.a.t.c_2;

public final class df implements b_2 {

    public c_2 listener;
    public boolean loaded;

    @Override
    public void a(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(String adUnitId, o32 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.A();
        });
    }

    @Override
    public boolean a() {
        return loaded;
    }

    @Override
    public void b() {
        loaded = false;
        listener.a(new af());
        listener.e();
    }

    @Override
    public void a(Context context) {
        listener = null;
    }
}
