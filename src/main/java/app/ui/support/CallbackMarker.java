package app.ui.support;

/**
 * Empty type used only to pass a handler through RewardAdListener, which casts it back to the
 * concrete activity callback.
 */
public interface CallbackMarker {
}
