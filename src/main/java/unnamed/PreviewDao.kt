package unnamed

import androidx.room.Dao

/**
 * 组件配置 ([WidgetEntity]) 的 Dao, 实现见 [PreviewDaoImpl]
 */
@Dao
abstract class PreviewDao {

    abstract fun updateById(id: Int, code: String?)

    abstract fun updateAll(vararg widget: WidgetEntity): Int

    abstract fun deleteById(id: Int)

    abstract fun insert(widget: WidgetEntity): Long

    abstract fun findAllByName(key: String?): List<WidgetEntity>

    abstract fun findByNames(names: List<String>): List<WidgetEntity>

    abstract fun findEntityById(id: Int): WidgetEntity?

    abstract fun findByName(name: String?): WidgetEntity?

    abstract fun findAll(): List<WidgetEntity>

    abstract fun findById(id: Int): WidgetEntity?

    abstract fun findAllByKey(key: String?): List<WidgetEntity>
}
