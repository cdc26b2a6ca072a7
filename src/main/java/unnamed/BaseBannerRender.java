package unnamed;

/** Shows a banner ad's content (BannerAdData) in a container; BannerRenderer is the one for image and video banners. */
public abstract class BaseBannerRender {
    public abstract void bindItem(BannerAdData<?> adData);
}
