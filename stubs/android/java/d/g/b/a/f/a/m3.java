// Ad service stand-in (not rebuilt): holds a native ad loaded-listener.
package d.g.b.a.f.a;

import d.g.b.a.a.n.j;

public final class m3 {

    public final j.b_2 a;

    public m3(j.b_2 a) {
        this.a = a;
    }
}
