package unnamed;

import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum;

/**
 * Told how a shown ad goes: its state changes (onStateChanged is onAdStateChanged's other name) and, for a reward
 * video, its exposure, click, reward, skip and close. Each listener overrides what it needs.
 */
public interface AdCallback {
    default void onStateChanged(AdStateEnum state) {
        onAdStateChanged(state);
    }

    default void onAdStateChanged(AdStateEnum state) {
    }

    default void onAdLoaded() {
    }

    default void onAdExposed() {
    }

    default void onAdClicked() {
    }

    default void onPlayComplete() {
    }

    default void onRewarded() {
    }

    default void onRewardFinished() {
    }

    default void onSkippedVideo() {
    }

    default void onAdClosed() {
    }
}
