/*
 * Stores, reads and deletes Stat rows in a Room database for the StatDao interface. Each write
 * begins a transaction, marks it successful only after the statement runs, and ends it in finally,
 * so a thrown error leaves it unmarked. Reads acquire a query and a cursor and release both in
 * finally. The SQL text of every statement comes from StringDecoder.emptyString. Each method
 * checks that the caller is not inside a suspending transaction, and times itself, printing the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDao2 implements StatDao {
  /**
   * Database that every query, statement and transaction in this class runs against.
   */
  private final RoomDatabase database;

  /**
   * Shared by insert and insertAll; binds one Stat into seven placeholders per row.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Cached by Room and reused across calls, so each use must be paired with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public StatDao2(RoomDatabase __db) {
    this.database = __db;
    // The adapter's SQL must list its seven placeholders in the same order that bind fills them.
    __insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();

        final String _result = StringDecoder.emptyString("");

        long endTime = System.currentTimeMillis();
        long callCost = endTime - startTime;
        // The elapsed time is printed only when it is larger than this fixed threshold.
        if (callCost > 1753428013861L) {
            System.out.println(callCost + "");
        }

        return _result;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat stat) {
        long startTime = System.currentTimeMillis();

        stmt.bindLong(1, stat.id);
        // Null strings go through bindNull instead of bindString.
        if (stat.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, stat.sessionId);
        }
        if (stat.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, stat.eventName);
        }
        if (stat.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, stat.content);
        }
        stmt.bindLong(5, stat.statCacheTime);
        // Booleans are stored as 1 or 0, and getAll reads any nonzero value back as true.
        stmt.bindLong(6, stat.uploadEnable ? 1L : 0L);
        stmt.bindLong(7, stat.uploadSuccess ? 1L : 0L);

        long endTime = System.currentTimeMillis();
        long callCost = endTime - startTime;
        if (callCost > 1753428013861L) {
            System.out.println(callCost + "");
        }
      }
    };
    __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();

        // The first result is discarded; only the second call's text becomes the query.
        StringDecoder.emptyString("");
        final String _result = StringDecoder.emptyString("");

        long endTime = System.currentTimeMillis();
        long callCost = endTime - startTime;
        if (callCost > 1753428013861L) {
            System.out.println(callCost + "");
        }

        return _result;
      }
    };
    __preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();

        StringDecoder.emptyString("");
        final String _result = StringDecoder.emptyString("");

        long endTime = System.currentTimeMillis();
        long callCost = endTime - startTime;
        if (callCost > 1753428013861L) {
            System.out.println(callCost + "");
        }

        return _result;
      }
    };
  }

  /**
   * The result is always an empty list, so no type converters are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    long startTime = System.currentTimeMillis();

    List<Class<?>> _result = Collections.emptyList();

    long endTime = System.currentTimeMillis();
    long callCost = endTime - startTime;
    if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
    }

    return _result;
  }

  @Override
  public void insert(final Stat stat) {
    long startTime = System.currentTimeMillis();

    // Fails fast when called from within a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One row per transaction; insertAll should be used for batches so they share a single
      // transaction.
      __insertionAdapterOfStat.insert(stat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void insertAll(final List<Stat> stats) {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any row leaves it unmarked and none
      // of the rows are committed.
      __insertionAdapterOfStat.insert(stats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public List<Stat> getAll() {
    long startTime = System.currentTimeMillis();

    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    // The query takes no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs without copying the cursor and with no cancellation signal; the cursor stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      // Pre-sized to the row count so the list does not grow while rows are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // The id is read as an int even though bind writes it with bindLong.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        // Nullable text columns are checked with isNull first; the time and flag columns are read
        // directly.
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any nonzero value becomes true, matching the 1 or 0 written in bind.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on failure alike.
      _cursor.close();
      _statement.release();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public int count() {
    long startTime = System.currentTimeMillis();

    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // The count is the first column of the first row, and an empty result gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void deleteAll() {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      // The number of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void deleteExpired() {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteAll, using its own shared
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteExpired.release(_stmt);

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because the placeholder count follows the list size: three
    // ids give three comma-separated placeholders, and an empty list gives none.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.emptyString(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.emptyString(""));
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call rather than taken from a shared statement, because its text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Bind positions start at 1 and follow the list's iteration order.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry is bound as NULL instead of being skipped, so the positions stay aligned with
      // the placeholders.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, so a bind failure throws before any
    // transaction is opened.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void deleteWhereIn(final List<String> ids) {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.emptyString(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.emptyString(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }

  @Override
  public void deleteByKeys(final List<String> keys) {
    long startTime = System.currentTimeMillis();

    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.emptyString(""));
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(StringDecoder.emptyString(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // Runs only once every key is bound; the transaction is ended in finally whether or not the
      // delete succeeds.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      long endTime = System.currentTimeMillis();
      long callCost = endTime - startTime;
      if (callCost > 1753428013861L) {
        System.out.println(callCost + "");
      }
    }
  }
}
