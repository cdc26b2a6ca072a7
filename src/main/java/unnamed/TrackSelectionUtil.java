package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class TrackSelectionUtil {

  private TrackSelectionUtil() {
    // Prevent instantiation.
  }

  /**
   * Creates {@link LoadErrorHandlingPolicy.FallbackOptions} for a given {@link TrackGroup}.
   *
   * @param trackGroup The {@link TrackGroup} for which to create fallback options.
   * @return The {@link LoadErrorHandlingPolicy.FallbackOptions}.
   */
  public static LoadErrorHandlingPolicy.FallbackOptions createFallbackOptions(TrackGroup trackGroup) {
    long nowMs = SystemClock.elapsedRealtime();
    int numberOfTracks = trackGroup.length();
    int numberOfExcludedTracks = 0;
    for (int i = 0; i < numberOfTracks; i++) {
      if (trackGroup.isExcluded(i, nowMs)) {
        numberOfExcludedTracks++;
      }
    }
    return new LoadErrorHandlingPolicy.FallbackOptions(
        /* numberOfLocations= */ 1,
        /* numberOfExcludedLocations= */ 0,
        /* numberOfTracks= */ numberOfTracks,
        numberOfExcludedTracks);
  }

  /**
   * Applies a track selection to a {@link TrackSelector.TrackSelectorBuilder}.
   *
   * @param builder The builder to apply the track selection to.
   * @param selectionIndex The index of the selection to create.
   * @param timeline The timeline set together with the listener.
   * @param disableRendererTrackSelection The flag passed along with the index when creating the
   *     selection.
   * @param trackSelectionListener An optional listener; when non-null it is set together with
   *     {@code timeline}.
   * @return The finished builder.
   */
  public static TrackSelector.TrackSelectorBuilder applyTrackSelection(
      TrackSelector.TrackSelectorBuilder builder,
      int selectionIndex,
      Timeline timeline,
      boolean disableRendererTrackSelection,
      @Nullable TrackSelector.TrackSelectorListener trackSelectionListener) {
    TrackSelector.TrackSelection trackSelection = builder.newSelection()
        .forIndex(selectionIndex)
        .create(selectionIndex, disableRendererTrackSelection);
    if (trackSelectionListener != null) {
      trackSelection.setTimeline(selectionIndex, timeline, trackSelectionListener);
    }
    return trackSelection.finish();
  }

  /** A factory to create a {@link TrackGroup} from a {@link TrackGroup.Definition}. */
  public interface TrackSelectionFactory {

    /**
     * Creates a {@link TrackGroup} for the provided track group definition.
     */
    TrackGroup createSelection(TrackGroup.Definition trackGroups);
  }

  /**
   * Creates an array of selections, one for each definition. The first definition with more than
   * one track is passed to {@code trackSelectionFactory}; every other non-null definition gets a
   * {@link FixedTrackSelection} of its first track. A {@code null} definition leaves a
   * {@code null} entry.
   *
   * @param trackGroups The track group definitions.
   * @param trackSelectionFactory A factory for creating the selection of the first multi-track
   *     definition.
   * @return An array with one selection per definition.
   */
  public static TrackGroup[] createTrackSelections(
      TrackGroup.Definition[] trackGroups,
      TrackSelectionFactory trackSelectionFactory) {
    TrackGroup[] trackGroundSelections = new TrackGroup[trackGroups.length];
    boolean didCreateAdaptiveSelection = false;
    for (int i = 0; i < trackGroups.length; i++) {
      TrackGroup.Definition trackGroupDefinition = trackGroups[i];
      if (trackGroupDefinition == null) {
        continue;
      }

      if (trackGroups[i].tracks.length > 1 && !didCreateAdaptiveSelection) {
        trackGroundSelections[i] = trackSelectionFactory.createSelection(trackGroupDefinition);
        didCreateAdaptiveSelection = true;
      } else {
        trackGroundSelections[i] =
            new FixedTrackSelection(
                trackGroupDefinition.group, trackGroupDefinition.tracks[0], trackGroupDefinition.reason);
      }
    }
    return trackGroundSelections;
  }
}
