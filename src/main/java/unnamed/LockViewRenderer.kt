package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/**
 * 锁屏视图绘制
 */
interface LockViewRenderer {
    /**
     * 绘制
     *
     * @param canvas 画布
     * @param model 数据实体
     * @param hasTouched 当前是否触摸点
     * @param lockStatus 当前解锁的状态
     * @param otherColor 其它颜色
     */
    fun draw(
        canvas: Canvas,
        model: LockViewModel,
        hasTouched: Boolean,
        lockStatus: LockViewMode,
        otherColor: Int
    )
}
