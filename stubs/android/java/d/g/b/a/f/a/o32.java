// Ad service stand-in (not rebuilt): the request inside an AdRequest; it asks for nothing.
package d.g.b.a.f.a;

public final class o32 {
}
