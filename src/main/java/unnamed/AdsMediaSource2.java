package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public interface AdsMediaSource2 {
  /**
   * A listener for ad events.
   */
  interface AdsListener {
    /**
     * Called if there was an error loading ads.
     */
    default void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {}

    default void onAdClicked() {}

    default void onAdPlaybackStateUpdated(AdPlaybackState adPlaybackState) {}

    default void onAdsCompleted() {}
  }

  /**
   * A factory for {@link AdsMediaSource2} instances.
   */
  interface AdsMediaSourceFactory {
    /**
     * Creates a new {@link AdsMediaSource2} for the given ads configuration. May return
     * {@code null}.
     */
    @Nullable
    AdsMediaSource2 create(MediaItem.AdsConfiguration adsConfiguration);
  }

  void loadAd(
          AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
          LoadEventInfo loadEventInfo, AdsListener eventListener);

  void addAdsListener(AdsMediaSource adsMediaSource, AdsListener listener);

  void release();

  void setPlayer(@Nullable Player player);

  void skipAdGroups(int... adGroupIndices);

  void onPrepareError(
          AdsMediaSource adsMediaSource, int windowIndex, int adGroupIndex,
          IOException exception);

  void onPrepareComplete(AdsMediaSource adsMediaSource, int contentWindowIndex, int adGroupIndex);
}
