package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loaded ad handed to listeners: the loader, or the position's info with its kind and ad position type. */
public class LoaderItem {
    public final AdLoader loader;
    public final AdInfo3 adInfo;
    public final int type;
    public final int adPositionType;

    public LoaderItem(AdLoader loader) {
        this.loader = loader;
        this.adInfo = null;
        this.type = 0;
        this.adPositionType = 0;
    }

    public LoaderItem(AdInfo3 adInfo, int type, int adPositionType) {
        this.loader = null;
        this.adInfo = adInfo;
        this.type = type;
        this.adPositionType = adPositionType;
    }
}
