package com.talratra.guang.statistics.cache.repository;

/**
 * One statistics event kept on the device until it is uploaded (a row of the stat database): its session, name,
 * JSON content, when it was cached, and whether it may be and was uploaded.
 */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
