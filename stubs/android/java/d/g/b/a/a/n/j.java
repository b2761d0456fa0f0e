// Ad service stand-in (not rebuilt): a native ad, always blank.
package d.g.b.a.a.n;

public class j {

    /** OnUnifiedNativeAdLoadedListener. */
    public interface b_2 {
        void a(j ad);
    }
}
