// Image slider stand-in: DefaultSliderView, a slide showing just its image.
package d.f.a.a.h;

import android.content.Context;

public final class e_2 extends d_2 {

    public e_2(Context context) {
        super(context);
    }
}
