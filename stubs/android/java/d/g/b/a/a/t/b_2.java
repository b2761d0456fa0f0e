// Ad service stand-in (not rebuilt): RewardedVideoAd.
package d.g.b.a.a.t;

import android.content.Context;

import d.g.b.a.f.a.o32;

public interface b_2 {

    /** setRewardedVideoAdListener. */
    void a(c_2 listener);

    /** loadAd. */
    void a(String adUnitId, o32 request);

    /** isLoaded. */
    boolean a();

    /** show. */
    void b();

    /** destroy. */
    void a(Context context);
}
