package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Provides access to {@link SQLiteDatabase} instances. */
public interface DatabaseProvider {

  public static final String LIBRARY_NAME = "ExoPlayer";

  /** Returns a readable database. */
  SQLiteDatabase getReadableDatabase();

  /** Returns a writable database. */
  SQLiteDatabase getWritableDatabase();
}
