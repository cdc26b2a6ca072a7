package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 桌面上的一个小组件实例: 桌面小组件 id 与它所用的组件配置 ([WidgetEntity.widgetId]) 的绑定记录
 */
@Entity(tableName = "DesktopAppWidgetPo")
data class RecordEntity(
    @PrimaryKey @ColumnInfo(name = "id") var widgetId: Int,
    @ColumnInfo(name = "myWidgetId") var widgetKey: Int,
    @ColumnInfo(name = "updateTime") var time: Long
)
