package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The loader a source gets when no factory knows its platform or ad kind: it loads nothing and ends at once
 * without an ad, so the chain goes on to the position's next source.
 */
public class FallbackAdLoader extends AdLoader {
    public FallbackAdLoader(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config,
                            AdListener2 listener, AdContainer container, String positionId) {
        super(context, request, config, listener, container, positionId);
    }

    @Override
    public void loadAd() {
        reportError(StringDecoder.decode("") + (adRequest == null ? null : adRequest.getName()));
    }
}
