// Ad service stand-in (not rebuilt): RewardedVideoAdListener.
package d.g.b.a.a.t;

import d.g.b.a.f.a.af;

public interface c_2 {

    /** onRewardedVideoAdFailedToLoad. */
    void a(int errorCode);

    /** onRewardedVideoAdLoaded. */
    void A();

    /** onRewardedVideoAdClosed. */
    void e();

    /** onRewardedVideoAdOpened. */
    void d();

    /** onRewardedVideoStarted. */
    void w();

    /** onRewardedVideoAdLeftApplication. */
    void x();

    /** onRewardedVideoCompleted. */
    void u();

    /** onRewarded. */
    void a(af rewardItem);
}
