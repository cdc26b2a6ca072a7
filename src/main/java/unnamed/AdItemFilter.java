package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Leaves some of a position's sources out of its chains (AdLoaderFactory). */
public interface AdItemFilter {
    boolean shouldFilter(PositionConfigBean.PositionConfigItem item);
}
