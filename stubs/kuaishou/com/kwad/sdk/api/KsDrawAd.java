// Stand-in for the Kuaishou ad SDK's KsDrawAd (com.kwad.sdk, served by no registry): a loaded draw (in-list video)
// ad (the stand-in loads none).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsDrawAd {
    Map<String, Object> getMediaExtraInfo();

    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
