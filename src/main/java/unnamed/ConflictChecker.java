/*
 * Decides whether two jbox2d fixtures may touch from their filter data: the group index is checked
 * first, then the category and mask bits.
 */
package unnamed;

import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;

public class ConflictChecker {

    public boolean overlaps(Fixture firstAd, Fixture secondAd) {
        Filter firstRule = firstAd.getFilterData();
        Filter secondRule = secondAd.getFilterData();

        int firstPriority = firstRule.groupIndex,
                secondPriority = secondRule.groupIndex;

        // Differing or zero groups fall back to bits, which must match both ways; mask 0x2 against
        // category 0x2 on each side gives true.
        if (firstPriority != secondPriority || firstPriority == 0) {
            return (firstRule.maskBits & secondRule.categoryBits) != 0 &&
                    (firstRule.categoryBits & secondRule.maskBits) != 0;
        }

        // Equal non-zero priorities decide alone: positive overlaps, negative never does
        return firstPriority > 0;
    }

}
