/*
 * Copies a position-config response field by field into a PositionConfigBean, and turns its ad and
 * bid item lists into PositionConfigItem lists through parseItems. Scalar fields are copied as
 * their getters return them. Only thirdEcpm checks for presence first, so an unset value stays
 * null rather than becoming a default. A null response yields null, so callers must handle a
 * missing config.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;
import java.util.List;

/** Turns the backend's position-config answer into the PositionConfigBean the loaders read; null for no answer. */
public final class AdConfigParser {
    private AdConfigParser() {
    }

    public static PositionConfigBean parse(AdConfigProto.AdConfigResp resp) {
        // With no response there is nothing to copy; the caller gets null, not an empty bean.
        if (resp == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosId(resp.getAdPosId());
        bean.setAdPosName(resp.getAdPosName());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAdPoolId(resp.getAdPoolId());
        bean.setAdPoolName(resp.getAdPoolName());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setShowLimit(resp.getShowLimit());
        bean.setEcpmLimit(resp.getEcpmLimit());
        bean.setMuted(resp.getMuted());
        bean.setIp(resp.getIp());
        bean.setLimitStg(resp.getLimitStg());
        // new ArrayList copies the repeated field into a list the bean owns, so later edits to the
        // bean's lists leave the message untouched.
        bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        bean.setFillAdTargetNum(resp.getFillAdTargetNum());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setAutoStrategyType(resp.getAutoStrategyType());
        bean.setBidStrategyType(resp.getBidStrategyType());
        bean.setAutoStrategy(resp.getAutoStrategy());
        bean.setBidStrategy(resp.getBidStrategy());
        bean.setAlgStrategy(resp.getAlgStrategy());
        bean.setUsePreStg(resp.getUsePreStg());
        bean.setUsePresetCache(resp.getUsePresetCache());
        bean.setEnableCache(resp.getEnableCache());
        bean.setCacheEmptyAutoPush(resp.getCacheEmptyAutoPush());
        bean.setCacheNotEmptyAutoBidding(resp.getCacheNotEmptyAutoBidding());
        // The ad list and the bid list share one converter, so both produce the same item shape,
        // kept in response order.
        bean.setAdConfig(parseItems(resp.getAdConfigList()));
        bean.setBidConfigs(parseItems(resp.getBidConfigsList()));
        return bean;
    }

    /**
     * Builds one PositionConfigItem per message item, in order; an empty list gives an empty
     * ArrayList, never null.
     */
    private static ArrayList<PositionConfigBean.PositionConfigItem> parseItems(List<AdConfigProto.AdConfigItem> items) {
        ArrayList<PositionConfigBean.PositionConfigItem> out = new ArrayList<>();
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigBean.PositionConfigItem bean = new PositionConfigBean.PositionConfigItem();
            bean.setAdId(item.getAdId());
            bean.setAdName(item.getAdName());
            bean.setAdPlatform(item.getAdPlatform());
            bean.setAdTypeName(item.getAdTypeName());
            bean.setAdProductID(item.getAdProductId());
            bean.setAdPositionID(item.getAdPositionId());
            bean.setPriorityS(item.getPriorityS());
            // Presence is checked so that a missing third-party eCPM is kept as null and can be
            // told apart from an explicit value such as 0.
            bean.setThirdEcpm(item.hasThirdEcpm() ? item.getThirdEcpm() : null);
            bean.setMaxShowCount(item.getMaxShowCount());
            bean.setRecordShowCountKey(item.getRecordShowCountKey());
            bean.setUseIcon(item.getUseIcon());
            out.add(bean);
        }
        return out;
    }
}
