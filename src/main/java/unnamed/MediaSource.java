/*
 * Declares the contract for a playable media source built on ExoPlayer types. Implementations take
 * refresh, event and DRM listener registrations, a prepare call, and paired createPeriod and
 * releasePeriod calls, and report load failures through maybeThrowSourceError. A nested
 * MediaSourceEventListener is configured through setters and then builds sources with
 * createMediaSource, while SourceInfoRefreshListener receives each new Timeline. The MediaPeriodId
 * subclass wraps ExoPlayer's id so its copy methods keep returning this subtype. The deprecated
 * prepareSource forwards to prepareSourceInternal with PlayerId.UNSET.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

/**
 * Defines and provides media to play.
 */
public interface MediaSource {
  interface MediaSourceEventListener {
    MediaSource.MediaSourceEventListener DEFAULT = MediaSourceDefaults.INSTANCE;

    int[] getSupportedTypes();

    /**
     * Returns a MediaSourceEventListener, so setter calls can be chained before createMediaSource;
     * null is accepted.
     */
    MediaSourceEventListener setDrmSessionManagerProvider(@Nullable DataProvider provider);

    MediaSourceEventListener setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy policy);

    MediaSource createMediaSource(MediaItem mediaItem);
  }

  interface SourceInfoRefreshListener {
    /**
     * Receives the source that changed together with its refreshed Timeline.
     */
    void onSourceInfoRefreshed(MediaSource source, Timeline segment);
  }

  /**
   * Identifier for a {@link MediaPeriod}.
   */
  final class MediaPeriodId extends com.google.android.exoplayer2.source.MediaPeriodId {
    public MediaPeriodId(Object periodUid) {
      super(periodUid);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
      super(periodUid, windowSequenceNumber);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int adGroupIndex) {
      super(periodUid, windowSequenceNumber, adGroupIndex);
    }

    /**
     * Parameter order differs from the three-argument form: ad group index, then ad index within
     * the group, then window sequence number last.
     */
    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
        long windowSequenceNumber) {
      super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
    }

    /**
     * Wraps a plain ExoPlayer id; the copy overrides below use this constructor to turn the base
     * class result back into this subtype.
     */
    public MediaPeriodId(com.google.android.exoplayer2.source.MediaPeriodId mediaPeriodId) {
      super(mediaPeriodId);
    }

    /**
     * Without this override the inherited copy would return the base ExoPlayer type and lose the
     * MediaSource.MediaPeriodId return type.
     */
    @Override
    public MediaSource.MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
      return new MediaPeriodId(super.copyWithPeriodUid(newPeriodUid));
    }

    @Override
    public MediaSource.MediaPeriodId copyWithWindowSequenceNumber(long windowSequenceNumber) {
      return new MediaPeriodId(super.copyWithWindowSequenceNumber(windowSequenceNumber));
    }
  }
  void enableSourceInfoListener(SourceInfoRefreshListener listener);

  void addSourceInfoListener(SourceInfoRefreshListener listener);

  void removeSourceInfoListener(SourceInfoRefreshListener listener);

  /**
   * Defaults to true; sources that expose several windows must override it.
   */
  default boolean isSingleWindow() {
    return true;
  }

  /**
   * Null by default, meaning no Timeline is available before preparation unless an implementation
   * overrides this.
   */
  @Nullable
  default Timeline getInitialSegment() {
    return null;
  }

  void addEventListener(com.google.android.exoplayer2.source.MediaSourceEventListener eventListener);

  void addDrmSessionEventListener(Handler handler, DrmSessionEventListener listener);

  void addEventListenerOnHandler(Handler handler, com.google.android.exoplayer2.source.MediaSourceEventListener eventListener);

  /**
   * Prepares the source
   *
   * @param listener A listener for source info refresh.
   * @param mediaTransferListener May be null.
   */
  @Deprecated
  default void prepareSource(
      MediaSource.SourceInfoRefreshListener listener,
      @Nullable DataTransferObserver mediaTransferListener) {
    // The legacy signature has no player id, so PlayerId.UNSET is passed through.
    prepareSourceInternal(listener, mediaTransferListener, PlayerId.UNSET);
  }

  /**
   * The PlayerId argument is named extractor; the deprecated overload passes PlayerId.UNSET here.
   */
  void prepareSourceInternal(
      MediaSource.SourceInfoRefreshListener listener,
      @Nullable DataTransferObserver mediaTransferListener,
       PlayerId extractor);

  /**
   * Returns a new {@link MediaPeriod} identified by {@code mediaPeriodId}.
   *
   * @param mediaPeriodId The identifier of the period.
   * @param allocator An {@link Allocator}.
   * @param startPositionUs The expected start position, in microseconds.
   * @return A new {@link MediaPeriod}.
   */
  MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator,
      long startPositionUs);

  /**
   * Releases the period.
   *
   * @param mediaPeriod The period to release.
   */
  void releasePeriod(MediaPeriod mediaPeriod);

  MediaItem getMediaItem();

  void removeDrmSessionEventListener(DrmSessionEventListener listener);

  /**
   * Rethrows any stored loading error as an IOException so the caller can surface it.
   */
  void maybeThrowSourceError() throws IOException;
}
