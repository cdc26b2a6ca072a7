/*
 * Holds the state of one ad page: its load settings, optional listener, context, container, text
 * fields and counters, with Lombok supplying accessors, equals and hashCode. The nested PageEntry
 * carries a reference count with its data and sequence. copy() shares every referenced object,
 * including the same PageEntry, so retain() on the copy's entry also changes the original's.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import lombok.Data;

@Data
public class PageState {
    @Data
    public static class PageEntry {
        private volatile int refCount = 0;
        private int size;
        private AdInfo3 data;
        private long sequence;

        /**
         * The increment runs under the entry's lock because ++ on a volatile field is not atomic.
         */
        public synchronized void retain() {
            refCount++;
        }

        /**
         * Declaring this setter private stops Lombok from generating a public one, so callers can
         * only raise the count through retain().
         */
        private void setRefCount(int refCount) {
            this.refCount = refCount;
        }

        public boolean canEqual(Object other) {
            return other instanceof PageEntry;
        }
    }

    private AdLoadController settings;
    private int pageNumber;
    private String summary;
    private String title;
    @Nullable
    private AdListener3 listener;
    private Context context;
    private AdContainer session;
    private String path;
    private int total;
    private String label;
    private boolean dirty;
    private String name;
    private int pageSize;
    private boolean loaded;
    private int count;
    private PageEntry page;

    public boolean canEqual(Object other) {
        return other instanceof PageState;
    }

    // pageSize is not carried over to the copy
    public PageState copy() {
        PageState copy = new PageState();
        copy.setSettings(this.getSettings());
        copy.setPageNumber(this.pageNumber);
        copy.setSummary(this.summary);
        copy.setTitle(this.title);
        copy.setListener(this.listener);
        copy.setContext(this.context);
        copy.setSession(this.session);
        copy.setPath(this.path);
        copy.setTotal(this.total);
        copy.setLabel(this.label);
        copy.setDirty(this.dirty);
        copy.setName(this.name);
        copy.setLoaded(this.loaded);
        copy.setCount(this.count);
        copy.setPage(this.page);
        return copy;
    }

    @Nullable
    public AdListener3 getListener() {
        return listener;
    }
}
