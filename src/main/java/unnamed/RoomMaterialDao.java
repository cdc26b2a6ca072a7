/*
 * Stores and reads MaterialInfo rows through Room. Inserts go through an insertion adapter that
 * binds seven columns, reads run a pooled query and map each cursor row back into a MaterialInfo,
 * and deletes reuse one shared statement. Each query string and column name is obtained from
 * StringDecoder.emptyString at the point of use. Reads and writes first call
 * assertNotSuspendingTransaction, and writes run inside a transaction that is marked successful
 * only if the statement finishes without throwing. Most methods measure their elapsed milliseconds
 * and print them only when they exceed a fixed threshold.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomMaterialDao implements MaterialDao {
    /**
     * Database that every query, statement and transaction in this class runs against.
     */
    private final RoomDatabase roomDatabase;

    /**
     * Single reusable compiled statement for deleteById; it must be released after each use so the
     * next call can acquire it again.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Binds a MaterialInfo into the insert statement whose SQL its createQuery supplies; Room
     * calls bind once per entity inserted.
     */
    private final EntityInsertionAdapter<MaterialInfo> insertAdapter;

    /**
     * Builds both statement holders up front; neither compiles its SQL until it is first acquired.
     */
    public RoomMaterialDao(final RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<MaterialInfo>(roomDatabase) {
            @Override
            public void bind(final SupportSQLiteStatement statement, MaterialInfo value) {
                long start = System.currentTimeMillis();
                // Delegates all binding to bindValues and adds only the timing around it.
                this.bindValues(statement, value);
                long time = System.currentTimeMillis() - start;
                // Elapsed wall-clock milliseconds are printed only above this fixed threshold; the
                // same check recurs at the end of the other methods.
                if (time > 1753428020401L) {
                    System.out.println(time + "");
                }
            }

            @Override
            public String createQuery() {
                long start = System.currentTimeMillis();
                // The returned string is the insert SQL that Room compiles; its placeholders must
                // line up with the seven indices bound in bindValues.
                String s = StringDecoder.emptyString("");
                long time = System.currentTimeMillis() - start;
                if (time > 1753428020401L) {
                    System.out.println(time + "");
                }
                return s;
            }

            // Binds fields in order to 1-based placeholders: 1 id, 2 sessionId, 3 sourceId, 4
            // requestId, 5 placementId, 6 insertTime, 7 insertDayInYear. Null strings are bound as
            // SQL NULL because bindString does not accept null.
            public void bindValues(final SupportSQLiteStatement statement, final MaterialInfo value) {
                long start = System.currentTimeMillis();
                statement.bindLong(1, value.id);
                if (value.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.sessionId);
                }

                if (value.sourceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.sourceId);
                }

                // requestId is read through its getter here, while the other fields are read
                // directly.
                if (value.getRequestId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRequestId());
                }

                if (value.placementId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.placementId);
                }

                statement.bindLong(6, value.insertTime);
                statement.bindLong(7, value.insertDayInYear);
                long time = System.currentTimeMillis() - start;
                if (time > 1753428020401L) {
                    System.out.println(time + "");
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                long start = System.currentTimeMillis();
                // Only the second call's result is kept as the delete SQL; it needs one
                // placeholder, which deleteById fills with the id.
                StringDecoder.emptyString("");
                String s = StringDecoder.emptyString("");
                long time = System.currentTimeMillis() - start;
                if (time > 1753428020401L) {
                    System.out.println(time + "");
                }
                return s;
            }
        };
    }

    /**
     * Lists the type converters this DAO needs; the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        long start = System.currentTimeMillis();
        List emptyList = Collections.emptyList();
        long time = System.currentTimeMillis() - start;
        if (time > 1753428020401L) {
            System.out.println(time + "");
        }
        return emptyList;
    }

    /**
     * Runs a one-parameter query and returns the integer in the first column of its first row, or
     * 0 when the cursor has no rows.
     */
    @Override
    public int countByKey(final String key) {
        long start = System.currentTimeMillis();
        StringDecoder.emptyString("");
        String s = StringDecoder.emptyString("");
        // Borrows a pooled query with one argument slot; the finally block hands it back to the
        // pool.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        // A null key is bound as SQL NULL instead of passing null to bindString.
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }

        // Room check that this blocking read is not made from inside a suspending transaction.
        this.roomDatabase.assertNotSuspendingTransaction();
        // maybeCopy false keeps the cursor as returned, and null means no cancellation signal.
        final Cursor query = DBUtil.query(this.roomDatabase, acquire, false, null);

        int count;
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
                // Returning here still runs the finally block, so the cursor is closed and the
                // query released.
                return count;
            }

            count = 0;
        } finally {
            // Runs on both return paths and on exceptions, so the cursor and pooled query are not
            // left open.
            query.close();
            acquire.release();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return count;
    }

    /**
     * Runs a one-parameter query and maps every row into a new MaterialInfo in cursor order; when
     * there are no rows the result is an empty list, not null.
     */
    @Override
    public List<MaterialInfo> findByKey(final String key) {
        long start = System.currentTimeMillis();
        StringDecoder.emptyString("");
        String s = StringDecoder.emptyString("");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }

        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.roomDatabase, acquire, false, null);

        List<MaterialInfo> arraylist;
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            // Pre-sized to the row count so adding rows never grows the list.
            arraylist = new ArrayList<>(query.getCount());

            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (query.moveToNext()) {
                MaterialInfo info = new MaterialInfo();
                info.id = query.getInt(columnIndexOrThrow);
                // String columns carry SQL NULL through as a null field.
                if (query.isNull(columnIndexOrThrow2)) {
                    info.sessionId = null;
                } else {
                    info.sessionId = query.getString(columnIndexOrThrow2);
                }

                if (query.isNull(columnIndexOrThrow3)) {
                    info.sourceId = null;
                } else {
                    info.sourceId = query.getString(columnIndexOrThrow3);
                }

                if (query.isNull(columnIndexOrThrow4)) {
                    // Here the requestId field is assigned directly, while bindValues reads it
                    // through its getter.
                    info.requestId = null;
                } else {
                    info.requestId = query.getString(columnIndexOrThrow4);
                }

                if (query.isNull(columnIndexOrThrow5)) {
                    info.placementId = null;
                } else {
                    info.placementId = query.getString(columnIndexOrThrow5);
                }

                // The numeric columns get no null check, so both fields are always assigned a
                // number.
                info.insertTime = query.getLong(columnIndexOrThrow6);
                info.insertDayInYear = query.getLong(columnIndexOrThrow7);
                arraylist.add(info);
            }
        } finally {
            query.close();
            acquire.release();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return arraylist;
    }

    /**
     * Same pattern as countByKey with its own SQL: one string argument, then the first column of
     * the first row, or 0 when no row comes back.
     */
    @Override
    public int countByValue(final String key) {
        long start = System.currentTimeMillis();
        StringDecoder.emptyString("");
        String s = StringDecoder.emptyString("");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }

        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.roomDatabase, acquire, false, null);

        int count;
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
                return count;
            }

            count = 0;
        } finally {
            query.close();
            acquire.release();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return count;
    }

    /**
     * Maps rows exactly as findByKey does, but its single placeholder takes a number.
     */
    @Override
    public List<MaterialInfo> findByDayInYear(int year) {
        long start = System.currentTimeMillis();
        StringDecoder.emptyString("");
        String s = StringDecoder.emptyString("");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        // The int is widened for bindLong; an argument of 200 is bound as 200L.
        acquire.bindLong(1, year);
        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.roomDatabase, acquire, false, null);

        List<MaterialInfo> arraylist;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            arraylist = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                MaterialInfo info = new MaterialInfo();
                info.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    info.sessionId = null;
                } else {
                    info.sessionId = query.getString(columnIndexOrThrow2);
                }

                if (query.isNull(columnIndexOrThrow3)) {
                    info.sourceId = null;
                } else {
                    info.sourceId = query.getString(columnIndexOrThrow3);
                }

                if (query.isNull(columnIndexOrThrow4)) {
                    info.requestId = null;
                } else {
                    info.requestId = query.getString(columnIndexOrThrow4);
                }

                if (query.isNull(columnIndexOrThrow5)) {
                    info.placementId = null;
                } else {
                    info.placementId = query.getString(columnIndexOrThrow5);
                }

                info.insertTime = query.getLong(columnIndexOrThrow6);
                info.insertDayInYear = query.getLong(columnIndexOrThrow7);
                arraylist.add(info);
            }
        } finally {
            query.close();
            acquire.release();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return arraylist;
    }

    /**
     * Inserts one entity in its own transaction. setTransactionSuccessful is reached only if the
     * insert did not throw, so endTransaction in finally commits on success and rolls back
     * otherwise.
     */
    @Override
    public void insert(final MaterialInfo entity) {
        long start = System.currentTimeMillis();
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();

        try {
            this.insertAdapter.insert(entity);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

    }

    /**
     * Inserts the whole list in one transaction, so a failure on any entity rolls back the ones
     * inserted before it; an empty list commits an empty transaction.
     */
    @Override
    public void insertAll(final List<MaterialInfo> entityList) {
        long start = System.currentTimeMillis();
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();

        try {
            this.insertAdapter.insert(entityList);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

    }

    /**
     * Runs a query without arguments and maps every row the same way findByKey does.
     */
    @Override
    public List<MaterialInfo> getAll() {
        long start = System.currentTimeMillis();
        StringDecoder.emptyString("");
        String s = StringDecoder.emptyString("");
        // Argument count 0, so nothing is bound before the query runs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 0);
        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.roomDatabase, acquire, false, null);

        List<MaterialInfo> arraylist;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.emptyString(""));
            arraylist = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                MaterialInfo info = new MaterialInfo();
                info.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    info.sessionId = null;
                } else {
                    info.sessionId = query.getString(columnIndexOrThrow2);
                }

                if (query.isNull(columnIndexOrThrow3)) {
                    info.sourceId = null;
                } else {
                    info.sourceId = query.getString(columnIndexOrThrow3);
                }

                if (query.isNull(columnIndexOrThrow4)) {
                    info.requestId = null;
                } else {
                    info.requestId = query.getString(columnIndexOrThrow4);
                }

                if (query.isNull(columnIndexOrThrow5)) {
                    info.placementId = null;
                } else {
                    info.placementId = query.getString(columnIndexOrThrow5);
                }

                info.insertTime = query.getLong(columnIndexOrThrow6);
                info.insertDayInYear = query.getLong(columnIndexOrThrow7);
                arraylist.add(info);
            }
        } finally {
            query.close();
            acquire.release();
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return arraylist;
    }

    /**
     * Executes the shared delete statement with the id bound to its only placeholder and returns
     * the number of rows affected, 0 when nothing matched.
     */
    @Override
    public int deleteById(int id) {
        long start = System.currentTimeMillis();
        this.roomDatabase.assertNotSuspendingTransaction();
        // Acquired before the transaction begins; the release in finally hands it back for the
        // next call however the update ends.
        final SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        acquire.bindLong(1, id);
        this.roomDatabase.beginTransaction();

        int n;
        try {
            // The affected-row count becomes the result only if the update does not throw.
            n = acquire.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteStatement.release(acquire);
            long time = System.currentTimeMillis() - start;
            if (time > 1753428020401L) {
                System.out.println(time + "");
            }
        }

        return n;
    }
}
