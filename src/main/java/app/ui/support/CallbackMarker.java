package app.ui.support;

/**
 * Handler passed through RewardAdListener, which calls it once the ad has closed.
 */
public interface CallbackMarker {

    void onSuccess();
}
