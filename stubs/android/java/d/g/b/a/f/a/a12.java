// Ad service stand-in (not rebuilt): holds an AdListener.
package d.g.b.a.f.a;

import d.g.b.a.a.b_2;

public final class a12 {

    public final b_2 a;

    public a12(b_2 a) {
        this.a = a;
    }
}
