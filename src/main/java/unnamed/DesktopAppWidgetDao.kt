/*
 * Room DAO over the DesktopAppWidgetPo table. It reads rows by id, by a list of myWidgetId values,
 * or all at once, and it deletes rows. It also has one transactional method that stores a widget's
 * config through another DAO and then stamps the row's update time.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase

@Dao
abstract class DesktopAppWidgetDao : BaseDao<RecordEntity>() {

    @Query("select * from DesktopAppWidgetPo where id = :appWidgetId")
    abstract fun observeById(appWidgetId: Int): LiveData<RecordEntity?>

    @Query("select * from DesktopAppWidgetPo where id = :appWidgetId")
    abstract fun queryById(appWidgetId: Int): RecordEntity?

    @Query("select * from DesktopAppWidgetPo where myWidgetId in (:ids)")
    abstract fun queryByWidgetIds(ids: List<Int>): List<RecordEntity>

    @Query("select * from DesktopAppWidgetPo")
    abstract fun queryAll(): List<RecordEntity>

    @Transaction
    open fun insertWidgetConfig(widgetId: Int, widgetConfig: String) {
        AppWidgetDatabase.getInstance().getConfigDao().updateById(widgetId, widgetConfig)
        updateTime(widgetId)
    }

    /**
     * Matches on myWidgetId, not on id as the lookups above do. Callers that omit updateTime get
     * the current time in milliseconds.
     */
    @Query("update DesktopAppWidgetPo set updateTime=:updateTime where myWidgetId=:myWidgetId")
    abstract fun updateTime(myWidgetId: Int, updateTime: Long = System.currentTimeMillis())

    @Delete
    abstract fun deleteWidget(widget: RecordEntity)
}
