/*
 * Keeps one process-wide list of cached ad entries and a list of (type, callback) watchers. add
 * and remove change the entry list and then push the new count of valid entries of that type to
 * each watcher registered for it. observe reports the current count at once when a watcher
 * registers. bind adds an entry and, when given a lifecycle owner, removes it again on that
 * owner's ON_DESTROY. Every public method except bind is synchronized on the class, and bind only
 * goes through add and remove, so both lists are touched only under that lock.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheCallback;
import unnamed.AdCacheEntry;

/**
 * The cached ads the app reported, by kind, and who watches their count. An entry bound to a lifecycle leaves the
 * cache when its owner is destroyed.
 */
public final class AdCacheMonitor {
    /**
     * Every entry added and not yet removed, valid or not; count filters with isValid, so an entry
     * invalidated elsewhere stays listed but stops counting.
     */
    private static final List<AdCacheEntry> ENTRIES = new ArrayList<>();
    /**
     * Each element is a two-slot array {Integer type, AdCacheCallback}, in that order, as
     * notifyType casts them back.
     */
    private static final List<Object[]> OBSERVERS = new ArrayList<>();

    private AdCacheMonitor() {
    }

    public static synchronized void add(AdCacheEntry entry) {
        ENTRIES.add(entry);
        notifyType(entry.getType());
    }

    public static synchronized void remove(AdCacheEntry entry) {
        // The entry is invalidated before the removal check, so an entry that was not in the list
        // is still made invalid; watchers hear only when the list really shrank.
        entry.invalidate();
        if (ENTRIES.remove(entry)) {
            notifyType(entry.getType());
        }
    }

    public static void bind(LifecycleOwner owner, AdCacheEntry entry) {
        add(entry);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    remove(entry);
                }
            });
        }
    }

    public static synchronized void observe(int type, AdCacheCallback callback) {
        OBSERVERS.add(new Object[]{type, callback});
        callback.onCacheChanged(type, count(type));
    }

    public static synchronized int count(int type) {
        int n = 0;
        for (AdCacheEntry e : ENTRIES) {
            if (e.getType() == type && e.isValid()) n++;
        }
        return n;
    }

    private static void notifyType(int type) {
        // The count is taken once and the same number goes to every watcher of this type; watchers
        // of other types are not called.
        int n = count(type);
        for (Object[] o : OBSERVERS) {
            if ((Integer) o[0] == type) ((AdCacheCallback) o[1]).onCacheChanged(type, n);
        }
    }
}
