/*
 * The stat database's DAO is swapped by reflection for a proxy that throws a locked-database error
 * on its first call. One stats entry is fed through StatSyncWorker, and the worker's looper is
 * run, including 3 s of delayed work. The recorded calls prove the retry repeats only the session
 * delete. The original DAO and ConfigService are put back in finally, so other tests see the real
 * ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Looper;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Statistics: a session cleanup that met a locked database deletes only the listed sessions when it is retried. */
@RunWith(RobolectricTestRunner.class)
public class StatsLockedCleanupTest {

    @Test
    public void retriedCleanupDeletesOnlyTheListedSessions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved so the real ConfigService can be restored once the test ends.
        ConfigService beforeService = ServiceLocator.get(ConfigService.class);
        SdkInfo info = new SdkInfo();
        info.init(app);
        ServiceLocator.register(ConfigService.class, info);
        StatDatabase database = StatDatabaseHolder.getDatabase();
        // statDao is a private field of the database object, so it is replaced through reflection.
        Field daoField = database.getClass().getDeclaredField("statDao");
        daoField.setAccessible(true);
        Object beforeDao = daoField.get(database);
        List<String> calls = new ArrayList<>();
        // The database is locked for the first call only.
        daoField.set(database, Proxy.newProxyInstance(StatDao.class.getClassLoader(), new Class<?>[]{StatDao.class},
                (proxy, method, args) -> {
                    // Each DAO call is recorded by name. Only the first throws. Later ones return
                    // 0 for int methods and null otherwise, as if nothing were stored.
                    calls.add(method.getName());
                    if (calls.size() == 1) {
                        throw new SQLiteDatabaseLockedException();
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                }));
        try {
            // The mode callback is a no-op because only the DAO calls are checked.
            StatSyncWorker worker = new StatSyncWorker(new CacheConfig(app, null), mode -> { });
            worker.addStatsJson(new JSONObject().put("", new JSONArray().put("a")));
            // The handler's looper is a Robolectric paused looper, so nothing runs until it is
            // idled below.
            Looper looper = HandlerProvider.prepareHandler("").getLooper();
            shadowOf(looper).idle();
            // idle runs the first cleanup, which meets the lock. idleFor then advances the clock 3
            // s so the delayed retry runs.
            shadowOf(looper).idleFor(Duration.ofSeconds(3));

            // Exactly two deleteWhereIn calls: the locked one and its retry, with no other DAO
            // method in between.
            assertEquals(Arrays.asList("deleteWhereIn", "deleteWhereIn"), calls);
        } finally {
            daoField.set(database, beforeDao);
            ServiceLocator.register(ConfigService.class, beforeService);
        }
    }
}
