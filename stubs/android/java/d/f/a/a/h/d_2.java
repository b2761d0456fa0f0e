// Image slider stand-in (the slider library is not served): a slide. Its image is the URL b, or
// else the file c, the drawable d or the bitmap e; h are its Glide options.
package d.f.a.a.h;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public abstract class d_2 {

    public String b;
    public File c;
    public int d;
    public Bitmap e;
    public RequestOptions h;
    /** Set by the callers; this stand-in shows no loading progress, so it is not read. */
    public boolean i;

    protected d_2(Context context) {
    }

    /** The image to load. */
    public Object image() {
        return b != null ? b : c != null ? c : d != 0 ? (Object) d : e;
    }
}
