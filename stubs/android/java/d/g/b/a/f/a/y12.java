// Ad service stand-in (not rebuilt): the entry that makes native ad loader builders.
package d.g.b.a.f.a;

import android.content.Context;

public final class y12 {

    public static final y12 j = new y12();

    public final a_2 b = new a_2();

    public static final class a_2 {
        /** A loader builder for the ad unit. */
        public f22 a(Context context, String adUnitId, i9 options) {
            return new f22();
        }
    }
}
