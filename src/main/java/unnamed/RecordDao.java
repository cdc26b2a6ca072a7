/*
 * Implements the record DAO on a Room database, storing and reading RecordEntity rows with SQL
 * text taken from StringCipher.decode. The constructor builds three entity adapters and one shared
 * statement once. Write methods reuse them inside a begin, mark-successful, end transaction, so a
 * thrown exception rolls the change back. Read methods acquire a pooled RoomSQLiteQuery, bind
 * 1-based parameters, map three looked-up columns into RecordEntity, and close the cursor and
 * release the query in finally. observeById instead keeps its query alive for a LiveData that
 * reruns it whenever the tracked table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordDao extends DesktopAppWidgetDao {
    private final RoomDatabase db;
    /**
     * Each adapter compiles its SQL once and is reused by insert, deleteWidget and update.
     */
    private final EntityInsertionAdapter<RecordEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<RecordEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<RecordEntity> updateAdapter;
    /**
     * A single statement shared across updateTime calls; acquire and release hand out the compiled
     * instance instead of recompiling it.
     */
    private final SharedSQLiteStatement updateTimeStatement;

    public RecordDao(RoomDatabase database) {
        db = database;
        // Binds widgetId, widgetKey and time to placeholders 1 to 3 in that order, so the decoded
        // insert SQL must list its parameters in the same order.
        insertionAdapter = new EntityInsertionAdapter<RecordEntity>(database) {
            @Override
            public String createQuery() {
                return StringCipher.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
                statement.bindLong(1, entity.getWidgetId());
                statement.bindLong(2, entity.getWidgetKey());
                statement.bindLong(3, entity.getTime());
            }
        };
        // Binds only widgetId at position 1, so rows are matched for deletion by that value alone.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
            @Override
            public String createQuery() {
                return StringCipher.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
                statement.bindLong(1, entity.getWidgetId());
            }
        };
        // Positions 1 to 3 take the same values as the insert, and position 4 repeats widgetId;
        // the decoded SQL must expect exactly this order.
        updateAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
            @Override
            public String createQuery() {
                return StringCipher.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
                statement.bindLong(1, entity.getWidgetId());
                statement.bindLong(2, entity.getWidgetKey());
                statement.bindLong(3, entity.getTime());
                statement.bindLong(4, entity.getWidgetId());
            }
        };
        // updateTime binds time at position 1 and widgetId at position 2, so the decoded SQL's
        // placeholders must follow that order.
        updateTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringCipher.decode("");
                return StringCipher.decode("");
            }
        };
    }

    @Override
    public List<RecordEntity> queryByWidgetIds(List<Integer> widgetIds) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(StringCipher.decode(""));
        builder.append(StringCipher.decode(""));
        builder.append(StringCipher.decode(""));
        int size = widgetIds.size();
        // Adds one comma-separated placeholder per id, so three ids give "?,?,?" and the query is
        // acquired with three arguments; an empty list yields zero placeholders and zero bindings.
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(StringCipher.decode(""))
                .toString(), size + 0);
        int index = 1;
        // SQLite parameters are 1-based, which is why index starts at 1. A null list entry is
        // bound as SQL NULL instead of being unboxed, which would throw.
        for (Integer widgetId : widgetIds) {
            if (widgetId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, widgetId.intValue());
            }
            index++;
        }
        // Room guard that fails fast if this call runs while a suspending transaction holds the
        // database from another context.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<RecordEntity> result;
        try {
            // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if
            // the result set lacks a named column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            // Presized to the row count so the list does not grow while rows are copied.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int widgetId = cursor.getInt(widgetIdIndex);
                long time = cursor.getLong(timeIndex);
                result.add(new RecordEntity(id, widgetId, time));
            }
        } finally {
            // Runs even when mapping throws, so the cursor never leaks and the pooled query is
            // returned; the query must not be used after release.
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public List<RecordEntity> queryAll() {
        StringCipher.decode("");
        // Acquired with zero arguments because this query binds nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringCipher.decode(""),
                0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<RecordEntity> result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int widgetId = cursor.getInt(widgetIdIndex);
                long time = cursor.getLong(timeIndex);
                result.add(new RecordEntity(id, widgetId, time));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void updateTime(int widgetId, long time) {
        db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; the release in finally must always run or later
        // calls cannot reuse it.
        SupportSQLiteStatement statement = updateTimeStatement.acquire();
        statement.bindLong(1, time);
        statement.bindLong(2, widgetId);
        db.beginTransaction();
        try {
            // The transaction commits only if setTransactionSuccessful is reached, so an exception
            // here makes endTransaction roll the update back.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTimeStatement.release(statement);
        }
    }

    @Override
    public long insert(RecordEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long insertAndReturnId;
        try {
            // Returns the new row id reported by the insertion adapter; the value is kept outside
            // try so it can be returned after the transaction ends.
            insertAndReturnId = insertionAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return insertAndReturnId;
    }

    /**
     * 在事务中执行父类的实现
     */
    @Override
    public void insertWidgetConfig(int id, String value) {
        db.beginTransaction();
        try {
            // Any exception from the parent skips setTransactionSuccessful, so endTransaction
            // rolls back whatever the parent wrote.
            super.insertWidgetConfig(id, value);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteWidget(RecordEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter binds the entity's widgetId and runs the delete; the affected-row count
            // it yields is discarded here.
            deletionAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<RecordEntity> observeById(int id) {
        StringCipher.decode("");
        // Bound once with the id and not released after each run, because the LiveData reruns this
        // same query every time the tracked table is invalidated.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(StringCipher.decode(""),
                1);
        statement.bindLong(1, id);
        return db.getInvalidationTracker()
                .createLiveData(new String[]{StringCipher.decode("")}, false,
                new Callable<RecordEntity>() {
            @Override
            public void finalize() {
                // The shared query is returned to the pool only when this callable is garbage
                // collected, since call must reuse it on every refresh.
                statement.release();
            }

            @Override
            public RecordEntity call() throws Exception {
                RoomDatabase database = db;
                RoomSQLiteQuery query = statement;
                RecordEntity entity = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringCipher.decode(""));
                    int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringCipher.decode(""));
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringCipher.decode(""));
                    // Only the first row is read; when nothing matches, null is returned and the
                    // LiveData emits null.
                    if (cursor.moveToFirst()) {
                        int recordId = cursor.getInt(idIndex);
                        int widgetId = cursor.getInt(widgetIdIndex);
                        long time = cursor.getLong(timeIndex);
                        entity = new RecordEntity(recordId, widgetId, time);
                    }
                } finally {
                    cursor.close();
                }
                return entity;
            }
        });
    }

    @Override
    public int update(RecordEntity... entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int count;
        try {
            // handleMultiple runs the update once per entity and sums the affected rows; for
            // example three entities of which two exist return 2, and no entities return 0.
            count = updateAdapter.handleMultiple(entities) + 0;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public RecordEntity queryById(int id) {
        StringCipher.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringCipher.decode(""),
                1);
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        RoomDatabase database = db;
        RecordEntity entity = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringCipher.decode(""));
            // Returns null when no row matches the id; extra rows beyond the first are ignored.
            if (cursor.moveToFirst()) {
                int recordId = cursor.getInt(idIndex);
                int widgetId = cursor.getInt(widgetIdIndex);
                long time = cursor.getLong(timeIndex);
                entity = new RecordEntity(recordId, widgetId, time);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }
}
