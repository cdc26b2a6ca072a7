package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Leaves out the sources of other platforms than the one a tester forced (DebugSourceFilter); none without one. */
public class AdItemFilterImpl implements AdItemFilter {

    @Override
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem item) {
        String forced = DebugSourceFilter.forcedSourceId;
        return !TextUtils.isEmpty(forced) && !DebugSourceFilter.matches(item.getAdPlatform(), forced);
    }
}
