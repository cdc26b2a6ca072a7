/*
 * Room DAO base: insert replaces any row with a clashing key and returns its row id, and update
 * returns the number of rows changed.
 */
package unnamed

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: T): Long

    @Update
    abstract fun update(vararg entities: T): Int
}
