// Ad service stand-in (not rebuilt): the reward of a watched rewarded video.
package d.g.b.a.f.a;

public final class af {
}
