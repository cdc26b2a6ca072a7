package com.talratra.guang.statistics.cache;

import android.content.Context;

import org.json.JSONObject;

import unnamed.CacheConfig;
import unnamed.DelayedFlusher;
import unnamed.FlushableTask;
import unnamed.InterceptListener;
import unnamed.StatUploader;

/**
 * The on-device statistics cache's front (one per process): keeps the app context (the stat database is opened with
 * it) and the provider that may take an event before it is cached; the events go into the stat database through
 * {@link DelayedFlusher}, which sends them on through {@link StatUploader} when {@link #flush()} or its own schedule
 * asks.
 */
public class StatCacheManager {
    private static volatile StatCacheManager instance;
    private static Context appContext;

    private final FlushableTask flusher;
    private volatile InterceptListener provider;

    private StatCacheManager(Context context) {
        flusher = new DelayedFlusher(new CacheConfig(context, new StatUploader(context)));
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new StatCacheManager(appContext);
                }
            }
        }
        return instance;
    }

    /** The app context the cache was first asked for with (null before). */
    public static Context getContext() {
        return appContext;
    }

    public void setProvider(InterceptListener provider) {
        this.provider = provider;
    }

    /** Caches one event (its name and data) unless the provider takes it. */
    public void cache(String eventName, JSONObject data) {
        InterceptListener current = provider;
        if (current != null && current.intercept(eventName, data)) {
            return;
        }
        flusher.recordEvent(eventName, data);
    }

    /** Sends the cached events on. */
    public void flush() {
        flusher.flush();
    }
}
