// Adapter over com.bumptech.glide.load.engine.DiskCacheStrategy.
package d.e.a.o.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {

    /** ALL. */
    public static final k d_4 = new k(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    public k(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
