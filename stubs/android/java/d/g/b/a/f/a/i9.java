// Ad service stand-in (not rebuilt): native ad options; none are asked for.
package d.g.b.a.f.a;

public final class i9 {
}
