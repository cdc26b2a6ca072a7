package com.talratra.guang.statistics.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.InterceptListener;
import unnamed.StatUploader;
import unnamed.StringDecoder;

/**
 * The on-device statistics cache's front (one per process): keeps the app context (the stat database is opened with
 * it), the provider that may take an event before it is cached, and the events cached until {@link #flush()} uploads
 * them.
 */
public class StatCacheManager {
    private static volatile StatCacheManager instance;
    private static Context appContext;

    private final StatUploader uploader;
    private final List<JSONObject> cached = new ArrayList<>();
    private volatile InterceptListener provider;

    private StatCacheManager(Context context) {
        uploader = new StatUploader(context);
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
        JSONObject entry = new JSONObject();
        try {
            entry.put(StringDecoder.decode(""), eventName);
            entry.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            AppLogger.errorFromThrowable(null, e);
            return;
        }
        synchronized (cached) {
            cached.add(entry);
        }
    }

    /** Uploads the cached events; one that fails is cached again for the next flush. */
    public void flush() {
        List<JSONObject> pending;
        synchronized (cached) {
            pending = new ArrayList<>(cached);
            cached.clear();
        }
        for (final JSONObject entry : pending) {
            uploader.upload(entry, result -> { }, error -> {
                synchronized (cached) {
                    cached.add(entry);
                }
            });
        }
    }
}
