// Ad service stand-in (not rebuilt): MobileAds, the service's entry.
package d.g.b.a.f.a;

import android.content.Context;

import d.g.b.a.a.t.b_2;

public final class e42 {

    public static final e42 instance = new e42();

    public static e42 a() {
        return instance;
    }

    /** initialize: nothing to set up here. */
    public void a(Context context, String appId) {
    }

    /** getRewardedVideoAdInstance. */
    public b_2 a(Context context) {
        return new df();
    }
}
