// Adapter over com.bumptech.glide.RequestBuilder<Drawable>; the model is the public field F,
// taken when L is set.
package d.e.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class j {

    public RequestBuilder<Drawable> builder;
    /** The model, e.g. an image URL. */
    public Object F;
    /** Whether F was set. */
    public boolean L;

    public j(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** transition. */
    public j a(l transitionOptions) {
        builder = builder.transition(DrawableTransitionOptions.with(transitionOptions.a));
        return this;
    }

    /** placeholder. */
    public j b(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    /** into. */
    public void a(ImageView view) {
        (L ? builder.load(F) : builder).into(view);
    }
}
