// Ad service stand-in (not rebuilt): RewardedVideoAd.
package d.g.b.a.a.t;

public interface b_2 {
}
