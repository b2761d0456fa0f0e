// Ad service stand-in (not rebuilt): AdListener.
package d.g.b.a.a;

public abstract class b_2 {

    /** onAdFailedToLoad. */
    public void a(int errorCode) {
    }

    /** onAdLoaded. */
    public void d() {
    }
}
