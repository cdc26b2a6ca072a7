package unnamed;

public class ConflictChecker {

    public boolean overlaps(AdPlacement firstAd, AdPlacement secondAd) {
        RenderSettings firstRule = firstAd.getRenderSettings();
        RenderSettings secondRule = secondAd.getRenderSettings();

        int firstPriority = firstRule.priority,
                secondPriority = secondRule.priority;

        if (firstPriority != secondPriority || firstPriority == 0) {
            return (firstRule.acceptMask & secondRule.rejectMask) != 0 &&
                    (firstRule.rejectMask & secondRule.acceptMask) != 0;
        }

        // Equal non-zero priorities decide alone: positive overlaps, negative never does
        return firstPriority > 0;
    }

}
