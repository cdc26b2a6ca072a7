/*
 * Saves the task experiment group in SharedPreferences under task_ab, storing 0 when the value
 * given is null.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/** 用户信息里带下来的锁屏创意任务实验分组，存在本地。 */
object TaskAbManager {
    private const val KEY = "task_ab"

    fun setTaskAb(taskAb: Int?) {
        SPUtils.getInstance().put(KEY, taskAb ?: 0)
    }
}
