/*
 * Contract for a factory that reports its name, version and hardware acceleration, and builds a
 * separate PlayerComponent for each playback role from a Context and PlayerConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

public interface PlayerComponentFactory {

    String getComponentVersion();

    void initializeComponent(Context context, AdConfigProvider adConfigProvider, PlaybackCallback callback);

    void attachToActivity(Activity activity);
    
    /**
     * May return null, so callers must handle a missing name.
     */
    @Nullable
    String getComponentName();

    boolean isHardwareAccelerated();

    PlayerComponent createPrimaryComponent(Context context, PlayerConfig config);

    PlayerComponent createSecondaryComponent(Context context, PlayerConfig config);

    PlayerComponent createTextComponent(Context context, PlayerConfig config);

    PlayerComponent createMetadataComponent(Context context, PlayerConfig config);

    PlayerComponent createSubtitleComponent(Context context, PlayerConfig config);

    PlayerComponent createAudioComponent(Context context, PlayerConfig config);

}
