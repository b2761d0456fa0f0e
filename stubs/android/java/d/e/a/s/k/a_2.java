// Adapter over com.bumptech.glide.request.transition.DrawableCrossFadeFactory.
package d.e.a.s.k;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class a_2 extends DrawableCrossFadeFactory {

    public a_2(int durationMillis, boolean isCrossFadeEnabled) {
        super(durationMillis, isCrossFadeEnabled);
    }
}
