package unnamed;

import android.view.View;

import java.util.List;

/** A banner ad's content as a renderer shows it (BaseBannerRender.bindItem): the SDK's own view, or else the ad's image URLs. */
public interface BannerAdData<T> {
    View getAdView();

    List<String> getImageUrls();
}
