/*
 * Lazily builds one Room StatDatabase per process and hands out both it and its StatDao. The
 * context comes from a registered ConfigService when there is one, otherwise from
 * StatCacheManager. The database name is derived from the current process name.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.StatCacheManager;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        ConfigService configService = ServiceLocator.getService(ConfigService.class);
        // When no ConfigService is registered, the StatCacheManager context must already be set
        // and non-null, because the next lines dereference it.
        Context context = configService != null ? configService.getApplication() : StatCacheManager.getContext();
        String processName = PackageHelper.getProcessName(context);
        // Falls back to the package name when the process name cannot be found, so the database
        // name is always built from a non-null string.
        if (processName == null) {
            processName = context.getPackageName();
        }
        database = Room.databaseBuilder(
                context,
                StatDatabase.class,
                StringDecoder.emptyString("") + processName
                        .replaceAll(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                        .replaceAll(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        )
                .build();
    }

    /**
     * Each call goes through getDatabase, so the first DAO request also creates the database.
     */
    public static StatDao getDao() {
        long millis2 = System.currentTimeMillis();
        StatDao dao = getDatabase().statDao();
        long cost2 = System.currentTimeMillis() - millis2;
        if (cost2 > 1753428013862L) {
            System.out.println(cost2 + "");
        }
        return dao;
    }

    /**
     * Double-checked locking on the volatile instance, so the database builder runs at most once
     * per process even when first calls happen concurrently.
     */
    public static StatDatabase getDatabase() {
        long millis2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase database = instance.database;
        long cost3 = System.currentTimeMillis() - millis2;
        if (cost3 > 1753428013862L) {
            System.out.println(cost3 + "");
        }
        return database;
    }
}
