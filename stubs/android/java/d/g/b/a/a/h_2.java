// Ad service stand-in (not rebuilt): InterstitialAd; a does the work.
package d.g.b.a.a;

import android.content.Context;

import d.g.b.a.f.a.k42;

public final class h_2 {

    public final k42 a = new k42();

    public h_2(Context context) {
    }
}
