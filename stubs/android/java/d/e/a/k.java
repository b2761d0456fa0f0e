// Adapter over com.bumptech.glide.RequestManager.
package d.e.a;

import com.bumptech.glide.RequestManager;

public final class k {

    public final RequestManager manager;

    public k(RequestManager manager) {
        this.manager = manager;
    }

    /** asDrawable. */
    public j c() {
        return new j(manager.asDrawable());
    }
}
