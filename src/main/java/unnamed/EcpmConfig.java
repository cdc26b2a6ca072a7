/*
 * Holds eCPM records read by fastjson and defines the order used to sort them. One list is keyed
 * by platform and ad code, the other by ad type. Each nested record implements raw Comparable and
 * hands compareTo to a typed comparison. That comparison groups equal keys together and puts the
 * most recent execTime first within each group. Sorting either list therefore yields newest-first
 * runs per key.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmConfig {
    /**
     * The Java name differs from the JSON key. The annotation binds the field to adIdEcpmList, so
     * renaming the field keeps the mapping, but changing the name attribute breaks it.
     */
    @JSONField(name = "adIdEcpmList")
    public List<AdEcpm> adEcpmList;

    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;



    public static class AdEcpm implements Comparable{
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "codeId")
        public String codeId;
        /**
         * ecpm is stored as a string and plays no part in the ordering.
         */
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @Override
        public int compareTo(Object o) {
            final long startTime = System.currentTimeMillis();
            int result = compareAd((AdEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020207L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public int compareAd(AdEcpm o) {
            final long startTime = System.currentTimeMillis();
            if (this == o) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020207L) {
                    System.out.println(elapsed + "ms)");
                }
                return 0;
            }
            // Both adPlatform values must be non-null. A null on this side fails at equals, and a
            // null on the other side reaches String.compareTo and throws NullPointerException. The
            // same holds for codeId below.
            if (!adPlatform.equals(o.adPlatform)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020207L) {
                    System.out.println(elapsed + "ms)");
                }
                return adPlatform.compareTo(o.adPlatform);
            }
            if (!codeId.equals(o.codeId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020207L) {
                    System.out.println(elapsed + "ms)");
                }
                return codeId.compareTo(o.codeId);
            }
            // The arguments are swapped to sort by execTime descending. With this.execTime 100 and
            // o.execTime 200 the result is positive, so the newer record sorts first. Records
            // equal on platform, code and time compare as 0 whatever their ecpm.
            int ecpmResult = Long.compare(o.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020207L) {
                System.out.println(elapsed + "ms)");
            }
            return ecpmResult;
        }
    }

    public static class SeriesEcpm implements Comparable{
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;

        /**
         * Same cast rule as AdEcpm: any argument that is not a SeriesEcpm throws
         * ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            final long startTime = System.currentTimeMillis();
            int series = compareSeries((SeriesEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020207L) {
                System.out.println(elapsed + "ms)");
            }
            return series;
        }

        public int compareSeries(SeriesEcpm o) {
            final long startTime = System.currentTimeMillis();
            if (this == o) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020207L) {
                    System.out.println(elapsed + "ms)");
                }
                return 0;
            }
            // adType sorts ascending. Only when the types match does the descending execTime rule
            // below decide the order.
            if (this.adType != o.adType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020207L) {
                    System.out.println(elapsed + "ms)");
                }
                return Integer.compare(this.adType, o.adType);
            }

            int ecpmResult = Long.compare(o.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020207L) {
                System.out.println(elapsed + "ms)");
            }
            return ecpmResult;
        }

    }
}
