// Adapter over com.bumptech.glide.load.resource.bitmap.CenterCrop.
package d.e.a.o.p.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class i extends CenterCrop {
}
