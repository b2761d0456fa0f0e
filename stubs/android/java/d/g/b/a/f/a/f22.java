// Ad service stand-in (not rebuilt): AdLoader.Builder; each call declares RemoteException as the
// service's own does.
package d.g.b.a.f.a;

import android.os.RemoteException;

public final class f22 {

    public m3 loadedListener;
    public a12 adListener;

    /** forUnifiedNativeAd. */
    public void a(m3 listener) throws RemoteException {
        loadedListener = listener;
    }

    /** withAdListener. */
    public void a(a12 listener) throws RemoteException {
        adListener = listener;
    }

    /** build. */
    public f22 u0() throws RemoteException {
        return this;
    }
}
