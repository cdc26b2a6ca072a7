/*
 * Holds an ad position configuration: an enabled flag, an expanded flag and a list of position
 * groups, each tying a position bean to an ad type and a list of ad ids. A group is turned into a
 * PositionConfigHolder through toAdInfo.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdPositionConfig {
    public boolean enabled;
    public boolean expanded;
    public List<PositionGroup> groups;

    public static class PositionGroup {

        public PositionConfigBean position;
        public int adType;
        public List<String> adIds;

        @Override
        public String toString() {
            long millis2 = System.currentTimeMillis();
            String strBuff = StringDecoder.emptyString("") + this.position + StringDecoder.emptyString("") + this.adType + StringDecoder.emptyString("") + this.adIds + StringDecoder.emptyString("");
            long cost3 = System.currentTimeMillis() - millis2;
            if (cost3 > 1753428020205L) {
                System.out.println(cost3 + "");
            }
            return strBuff;
        }

        /**
         * Sets the ad type on the group's own position bean, so the change is seen wherever that
         * bean is referenced, and position must be non-null. The holder's enabled flag comes from
         * the argument, not from the outer config, and adIds is not carried over.
         */
        public PositionConfigHolder toAdInfo(boolean managed) {
            long millis2 = System.currentTimeMillis();
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.setBean(position);
            position.setAdPositionType(adType);
            holder.enabled = managed;
            long cost2 = System.currentTimeMillis() - millis2;
            if (cost2 > 1753428020205L) {
                System.out.println(cost2 + "");
            }
            return holder;
        }
    }
}
