// Stand-in for the Kuaishou ad SDK's KsFeedAd (com.kwad.sdk, served by no registry): a loaded feed ad (the stand-in
// loads none).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsFeedAd {
    Map<String, Object> getMediaExtraInfo();

    void setVideoSoundEnable(boolean enable);

    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
