// Ad service stand-in (not rebuilt): AdRequest; a is the request handed to the loaders.
package d.g.b.a.a;

import d.g.b.a.f.a.o32;

public final class e_2 {

    public final o32 a = new o32();
}
