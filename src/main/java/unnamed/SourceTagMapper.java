package unnamed;

/**
 * The name a bid service's notices give a competing ad platform, from the platform's source tag
 * (AdRequest.getSourceTag); a tag it has no name for is passed on as it is.
 */
public final class SourceTagMapper {
    private SourceTagMapper() {
    }

    public static String map(String sourceTag) {
        return sourceTag == null ? "" : sourceTag;
    }
}
