/*
 * Looks up an experiment's stored group number; a type with no entry gives null, which equals no
 * variant.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.ABType

/**
 * 客户端实验分组。没有下发分组时，任何分组都不命中，调用处走各自的默认分支。
 */
object AbTestManager {
    private val groups: MutableMap<ABType, Int> = mutableMapOf()

    /** [type] 实验是否分到了 [variant] 组 */
    fun isVariantEnabled(type: ABType, variant: Int): Boolean {
        return groups[type] == variant
    }
}
