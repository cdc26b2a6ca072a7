/*
 * Holds views by string key through weak references, so a cached view can still be
 * garbage-collected. cacheView stores or replaces an entry, and getView returns the view or null.
 * release clears every reference and sets the map to null; after that, each method returns at once
 * and getView always gives null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * View缓存管理器
 * 使用弱引用缓存View
 */
@SuppressWarnings("unchecked")
public class ViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * 缓存View
     */
    public <T extends View> void cacheView(String key, T view) {
        long start = System.currentTimeMillis();
        if(views == null) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
            return;
        }

        WeakReference<T> ref = (WeakReference<T>) views.get(key);
        // A new reference is stored when the key is missing, its view has been collected, or a
        // different view is passed. The same live view keeps its existing reference.
        if (ref == null || ref.get() == null || ref.get() != view) {
            ref = new WeakReference<T>(view);
            views.put(key, ref);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
    }

    /**
     * 获取缓存的View
     */
    public View getView(String key) {
        long start = System.currentTimeMillis();
        if(views == null) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
            return null;
        }
        // A missing key and a collected view both give null.
        WeakReference<View> ref = (WeakReference<View>) views.get(key);
        View result = ref != null ? ref.get() : null;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
        return result;
    }

    /**
     * 释放缓存
     */
    public void release() {
        long start = System.currentTimeMillis();
        // An empty map returns early and stays usable; only a non-empty map is released.
        if(views == null || views.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
            return;
        }

        // 清除所有弱引用
        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                ref.clear();
            }
        }

        views.clear();
        // After this the cache cannot be reused, since no method recreates the map.
        views = null;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1753428020185L) System.out.println(elapsed + "ms)");
    }
}
