/*
 * Implements PreviewDao over a Room database for WidgetEntity rows. Writes go through an insertion
 * adapter, an update adapter and two shared statements, all built in the constructor. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments, run it through DBUtil.query and map each
 * cursor row back into a WidgetEntity. Every SQL text and column name comes from
 * StringDecoder.emptyString at the point of use. Each write runs in its own
 * beginTransaction/setTransactionSuccessful/endTransaction bracket, and every method calls
 * assertNotSuspendingTransaction before it touches the database.
 */
package unnamed;

import android.database.Cursor;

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

public final class PreviewDaoImpl extends PreviewDao {
  /**
   * Database that every adapter, statement, query and transaction in this class goes through; each
   * beginTransaction on it is paired with an endTransaction in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * Rebinds one compiled insert statement for each entity passed to insert(), which gets back the
   * new row id.
   */
  private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

  /**
   * Used only by updateAll; handleMultiple runs it once per entity and sums the affected row
   * counts.
   */
  private final EntityDeletionOrUpdateAdapter<WidgetEntity> __updateAdapterOfWidgetEntity;

  /**
   * Reusable statement for updateById: acquire hands out the cached compiled statement while it is
   * free, so release must follow every use, or later calls compile a fresh statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Reusable statement for deleteById, with the same acquire/release rule as the update statement
   * above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only constructs the adapters and statements; no SQL is compiled here, because Room calls
   * createQuery lazily the first time a statement is needed.
   */
  public PreviewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.emptyString("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WidgetEntity value) {
        // Parameters are 1-based and follow the same column order used when reading rows back:
        // key, code, name, type, config, vip status, status; the insert text must take seven
        // parameters in exactly this order.
        statement.bindLong(1, value.getWidgetKey());
        // Each nullable string is checked first, because bindString on an Android SQLite statement
        // rejects null; a missing value is stored as SQL NULL instead.
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        if (value.getConfig() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getConfig());
        }
        // Both status values are bound with bindLong, widening whatever integer the getters
        // return.
        statement.bindLong(6, value.getVipStatus());
        statement.bindLong(7, value.getStatus());
      }
    };
    this.__updateAdapterOfWidgetEntity = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.emptyString("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WidgetEntity value) {
        // The first seven bindings mirror the insert adapter so both adapters write columns in one
        // order.
        statement.bindLong(1, value.getWidgetKey());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        if (value.getConfig() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getConfig());
        }
        statement.bindLong(6, value.getVipStatus());
        statement.bindLong(7, value.getStatus());
        // The key is bound a second time as parameter 8, after the seven column values, so the
        // update text needs an eighth parameter taking the key; e.g. a widget with key 5 binds 5
        // at both position 1 and position 8.
        statement.bindLong(8, value.getWidgetKey());
      }
    };
    // createQuery runs only when Room compiles a new statement, which happens once while the
    // cached one is free, or on every acquire while it is held.
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // the first decoded value is discarded
        StringDecoder.emptyString("");
        final String _query = StringDecoder.emptyString("");
        return _query;
      }
    };
    // Takes a single parameter, which deleteById binds to the id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // the first decoded value is discarded
        StringDecoder.emptyString("");
        final String _query = StringDecoder.emptyString("");
        return _query;
      }
    };
  }

  @Override
  public void updateById(final int id, final String code) {
    // Checked before acquiring the shared statement, so a failed check leaves the statement
    // unheld.
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired and bound outside the transaction; binding does not touch the
    // database file.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    // A null code is written as SQL NULL rather than rejected.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    // The id goes to parameter 2, after the code, so the statement text must take its parameters
    // in (code, id) order.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // The changed-row count from executeUpdateDelete is not returned, so a caller cannot tell
      // whether any row matched the id.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from
      // executeUpdateDelete rolls the update back; release then frees the shared statement for the
      // next call.
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateById.release(_stmt);
    }
  }

  @Override
  public int updateAll(final WidgetEntity... widget) {
    this.__db.assertNotSuspendingTransaction();
    // Starts at 0, so an empty varargs array returns 0 without running any statement.
    int _result=0;
    this.__db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per entity and adds up the counts; e.g.
      // three widgets, two of whose keys exist, return 2.
      _result += __updateAdapterOfWidgetEntity.handleMultiple(widget);
      this.__db.setTransactionSuccessful();
      // The return inside try still runs the finally block, and endTransaction there commits
      // because success was already marked.
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is the only parameter; the delete text must take exactly one.
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // As in updateById, the number of deleted rows is dropped; deleting a missing id does
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // Rolls back if the delete threw, then hands the shared statement back for reuse.
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public long insert(final WidgetEntity widget) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Binds through the adapter's bind method and returns the row id SQLite assigns to the newly
      // inserted row.
      long _result = this.__insertionAdapterOfWidgetEntity.insertAndReturnId(widget);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // The returned id is computed before endTransaction, but the insert is only committed once
      // endTransaction runs here.
      this.__db.endTransaction();
    }
  }

  @Override
  public List<WidgetEntity> findAllByName(final String key) {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    // The query object comes from Room's shared pool, sized for one argument; release in finally
    // returns it to the pool, so it must not be kept after the method ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL rather than rejected.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Checked after binding but before the query reaches the database.
    this.__db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if any column is absent, so a result missing a column fails here
      // instead of yielding partial entities.
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      // getCount sizes the list up front; a query with no matches gives an empty list, never null.
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetEntity _item;
        final int _tmpWidgetId;
        // SQLite cursors read a NULL integer column as 0, so missing numbers surface as 0, while
        // the string columns below come back as null.
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Constructor arguments follow the same order the adapters bind: key, code, name, type,
        // config, vip status, status.
        _item = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released to the pool, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetEntity>findByNames(final List<String> names) {
    // The SQL is assembled piece by piece because the number of parameters depends on how many
    // names are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.emptyString(""));
    _stringBuilder.append(StringDecoder.emptyString(""));
    _stringBuilder.append(StringDecoder.emptyString(""));
    // names must not be null; its size is read before anything is bound.
    final int _inputSize = names.size();
    // appendPlaceholders writes one question mark per element, separated by commas; e.g. three
    // names give ?,?,? and an empty list writes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.emptyString(""));
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so the i-th name binds to position i; e.g.
    // [a, b] binds a at 1 and b at 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : names) {
      // A null element is bound as SQL NULL, keeping later names at their matching positions.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advanced after every element, including nulls, so positions stay aligned with the list.
      _argIndex ++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same seven columns as findAllByName are required, and a missing one throws before any
      // row is read.
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      // Rows are added in cursor order, which is not tied to the order of names.
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetEntity _item_1;
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1 = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WidgetEntity findEntityById(final int id) {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, the only numeric binding SQLite statements offer.
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final WidgetEntity _result;
      // Only the first row is read: an empty result yields null, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
      } else {
        // null is the not-found signal, so callers must check for it before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WidgetEntity findByName(final String name) {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL rather than rejected.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final WidgetEntity _result;
      // Returns the first matching row only; if several rows match, which one comes first depends
      // on the query's ordering.
      if(_cursor.moveToFirst()) {
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetEntity> findAll() {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    // Acquired with zero arguments since nothing is bound, so the query text must take no
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      // Every row the query returns becomes one entity; an empty table gives an empty list.
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetEntity _item;
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WidgetEntity findById(final int id) {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Follows the same steps as findEntityById: the id is bound as the only parameter.
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final WidgetEntity _result;
      // Only the first row is read; null is returned when nothing matched.
      if(_cursor.moveToFirst()) {
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetEntity> findAllByKey(final String key) {
    StringDecoder.emptyString("");
    final String _sql = StringDecoder.emptyString("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL rather than rejected.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfVipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.emptyString(""));
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      // Each row is mapped with the same column indexes and constructor order used by the other
      // list queries.
      while (_cursor.moveToNext()) {
        final WidgetEntity _item;
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpConfig;
        _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
        final int _tmpVipStatus;
        _tmpVipStatus = _cursor.getInt(_cursorIndexOfVipStatus);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new WidgetEntity(_tmpWidgetId,_tmpCode,_tmpName,_tmpType,_tmpConfig,_tmpVipStatus,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
