package com.talratra.guang.adcore.global;

/** The kind of ad a loader loads. */
public enum AdSourceType {
    SPLASH,
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO;

    /** The kind a position item's adTypeName names (case aside); null when it names none. */
    public static AdSourceType of(String adTypeName) {
        for (AdSourceType type : values()) {
            if (type.name().equalsIgnoreCase(adTypeName)) {
                return type;
            }
        }
        return null;
    }
}
