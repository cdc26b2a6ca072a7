/*
 * Declares the Room database holding widget and record entities and hands out one shared instance.
 * The instance is built from the application context on the first getInstance() call, and callers
 * reach the data only through the two DAO getters.
 */
package com.dalritro.pipi.wallpaper.widget_new.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.DesktopAppWidgetDao
import unnamed.PreviewDao
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * 桌面组件 Room 数据库
 */
@Database(
    entities = [WidgetEntity::class, RecordEntity::class],
    version = 1,
    exportSchema = true
)
abstract class AppWidgetDatabase : RoomDatabase() {
    /**
     * 桌面组件Dao
     */
    abstract fun getWidgetDao(): DesktopAppWidgetDao

    /**
     * 桌面组件配置Dao
     */
    abstract fun getConfigDao(): PreviewDao

    companion object {
        /**
         * 数据库实例
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                MainApplication.getContext(),
                AppWidgetDatabase::class.java,
                StringDecoder.emptyString("")
            )
                // 迁移失败时重建数据库
                .fallbackToDestructiveMigration()
                // 可以在主线程中访问数据库
                .allowMainThreadQueries()
                .build()
        }


        /**
         * 数据库实例
         */
        fun getInstance() = instanceLazy.value
    }
}
