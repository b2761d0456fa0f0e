// Adapter over com.bumptech.glide.TransitionOptions; a is the transition factory.
package d.e.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.TransitionFactory;

public class l {

    public TransitionFactory<Drawable> a;
}
