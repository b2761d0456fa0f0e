// Adapter over com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.
package d.e.a.o.p.e;

import d.e.a.l;

public final class c_2 extends l {
}
