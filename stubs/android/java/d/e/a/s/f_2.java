// Adapter over com.bumptech.glide.request.RequestOptions.
package d.e.a.s;

import com.bumptech.glide.request.RequestOptions;

import d.e.a.o.n.k;
import d.e.a.o.p.c.i;
import d.e.a.o.p.c.l;

public final class f_2 extends RequestOptions {

    /** downsample and transform. */
    public f_2 b(l downsampleStrategy, i transformation) {
        return (f_2) downsample(downsampleStrategy.strategy).transform(transformation);
    }

    /** diskCacheStrategy. */
    public f_2 a(k strategy) {
        return (f_2) diskCacheStrategy(strategy.strategy);
    }

    /** placeholder. */
    public f_2 b(int resourceId) {
        return (f_2) placeholder(resourceId);
    }

    /** error. */
    public f_2 a(int resourceId) {
        return (f_2) error(resourceId);
    }
}
