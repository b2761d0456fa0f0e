// Adapter over com.bumptech.glide.Glide.
package d.e.a;

import android.app.Activity;

import com.bumptech.glide.Glide;

public final class b_2 {

    /** Glide.with. */
    public static k a(Activity activity) {
        return new k(Glide.with(activity));
    }
}
