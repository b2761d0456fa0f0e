// Adapter over com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.
package d.e.a.o.p.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l {

    /** CENTER_OUTSIDE. */
    public static final l c = new l(DownsampleStrategy.CENTER_OUTSIDE);

    public final DownsampleStrategy strategy;

    public l(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
