package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where {@link StatSyncWorker} sends the rows a flush took out of the statistics database: each is uploaded through
 * the cache's {@link StatUploader}; one that fails goes back into the database for the next flush.
 */
public final class StatDatabase2 {
    private final CacheConfig config;

    public StatDatabase2(CacheConfig config) {
        this.config = config;
    }

    public void persist(List<Stat> stats) {
        if (stats == null) {
            return;
        }
        for (final Stat stat : stats) {
            JSONObject entry = new JSONObject();
            try {
                entry.put(StringDecoder.decode(""), stat.eventName);
                entry.put(StringDecoder.decode(""), stat.content == null ? null : new JSONObject(stat.content));
            } catch (JSONException e) {
                AppLogger.errorFromThrowable(null, e);
                continue;
            }
            config.getUploader().upload(entry, result -> { },
                    error -> AsyncExecutor.execute(() -> StatDatabaseHolder.getDao().insert(stat)));
        }
    }
}
