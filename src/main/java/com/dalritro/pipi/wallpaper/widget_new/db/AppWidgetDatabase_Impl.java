/*
 * Implements the Room database for the widget store. Room calls createOpenHelper and
 * createInvalidationTracker when it initialises the database. The open helper's delegate then runs
 * the schema statements on a fresh file, runs the drop statements on destructive migration, and
 * checks the two expected table layouts against the file on disk. When the database opens, onOpen
 * stores the connection and starts the invalidation tracker before any user callbacks run.
 * clearAllTables empties the data in one transaction, and the two DAO getters each build their DAO
 * once and share it across threads.
 */
package com.dalritro.pipi.wallpaper.widget_new.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.DesktopAppWidgetDao;
import unnamed.PreviewDao;
import unnamed.PreviewDaoImpl;
import unnamed.RecordDao;
import unnamed.StringDecoder;

public final class AppWidgetDatabase_Impl extends AppWidgetDatabase {
    /**
     * Built on the first getWidgetDao call. It is volatile so the unlocked first read in the
     * getter only sees a fully constructed instance published by another thread.
     */
    private volatile DesktopAppWidgetDao widgetDao;

    /**
     * Built on the first getConfigDao call, following the same lazy, volatile pattern as
     * widgetDao.
     */
    private volatile PreviewDao previewDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version. The two strings passed after the
        // delegate are the identity hashes that RoomOpenHelper compares with the ones stored in
        // the file to choose between create, migrate and validate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Room calls this only for a database file that has no schema yet. The four
                // statements run in the order written.
                _db.execSQL(StringDecoder.emptyString(""));
                _db.execSQL(StringDecoder.emptyString(""));
                _db.execSQL(StringDecoder.emptyString(""));
                _db.execSQL(StringDecoder.emptyString(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room reaches this path when it falls back to destructive migration. After both
                // statements run, each registered callback hears about it through
                // onDestructiveMigration. The null check covers the case where no callbacks were
                // added.
                _db.execSQL(StringDecoder.emptyString(""));
                _db.execSQL(StringDecoder.emptyString(""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to the registered callbacks, in the order they were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which works on the
                // open connection. Callbacks are told last, so they see a tracker that is already
                // set up.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS sync triggers before the migration steps run against the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column entry gives the name, the type, notNull true, the primary key
                // position and no default value. Position 1 marks the single primary key column
                // and 0 marks the others, so this table expects seven non-null columns, one of
                // them the key.
                final HashMap<String, TableInfo.Column> _columnsWidgetInfo = new HashMap<String, TableInfo.Column>(7);
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty, so the expected table declares no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgetInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidgetInfo = new TableInfo(StringDecoder.emptyString(""), _columnsWidgetInfo, _foreignKeysWidgetInfo, _indicesWidgetInfo);
                final TableInfo _existingWidgetInfo = TableInfo.read(_db, StringDecoder.emptyString(""));
                // TableInfo.read loads what is really on disk. The first mismatch returns an
                // invalid result whose message holds the expected layout and then the found one.
                if (! _infoWidgetInfo.equals(_existingWidgetInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.emptyString("") + _infoWidgetInfo + StringDecoder.emptyString("") + _existingWidgetInfo);
                }
                // This second table is checked only if the first one matched. It expects three
                // non-null columns, one of which is the primary key.
                final HashMap<String, TableInfo.Column> _columnsPreviewInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsPreviewInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPreviewInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPreviewInfo.put(StringDecoder.emptyString(""), new TableInfo.Column(StringDecoder.emptyString(""), StringDecoder.emptyString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPreviewInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPreviewInfo = new TableInfo(StringDecoder.emptyString(""), _columnsPreviewInfo, _foreignKeysPreviewInfo, _indicesPreviewInfo);
                final TableInfo _existingPreviewInfo = TableInfo.read(_db, StringDecoder.emptyString(""));
                if (! _infoPreviewInfo.equals(_existingPreviewInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.emptyString("") + _infoPreviewInfo + StringDecoder.emptyString("") + _existingPreviewInfo);
                }
                // Both tables matched, so the result is valid and carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        // Takes the context and file name from Room's configuration. The factory that Room was
        // given decides which SQLite helper is built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty. The two names passed
        // last are the tables whose changes the tracker watches.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.emptyString(""), StringDecoder.emptyString(""));
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the Room configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both statements share one transaction. setTransactionSuccessful makes endTransaction
            // commit, while a throw skips it so that endTransaction rolls back.
            super.beginTransaction();
            _db.execSQL(StringDecoder.emptyString(""));
            _db.execSQL(StringDecoder.emptyString(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This part runs after the commit or rollback, even if a statement threw. The query is
            // opened and closed at once, and the last statement runs only when no outer
            // transaction is still open on this connection.
            _db.query(StringDecoder.emptyString("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.emptyString(""));
            }
        }
    }

    @Override
    public DesktopAppWidgetDao getWidgetDao() {
        // Fast path with no locking once the DAO exists. The check inside the synchronized block
        // is repeated so that two threads racing on the first call end up with the same instance.
        if (widgetDao != null) {
            return widgetDao;
        } else {
            synchronized(this) {
                if(widgetDao == null) {
                    // The DAO is built with this database.
                    widgetDao = new RecordDao(this);
                }
                return widgetDao;
            }
        }
    }

    @Override
    public PreviewDao getConfigDao() {
        // Same double-checked lazy creation as getWidgetDao, guarded by the same monitor.
        if (previewDao != null) {
            return previewDao;
        } else {
            synchronized(this) {
                if(previewDao == null) {
                    previewDao = new PreviewDaoImpl(this);
                }
                return previewDao;
            }
        }
    }
}
