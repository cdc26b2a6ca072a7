/*
 * Implements GestureDetector.OnDoubleTapListener with callbacks that never return a value. Each of
 * the three callbacks throws NotImplementedError instead of reporting whether the event was
 * handled, so any detector that passes single-tap confirmations or double-tap events to it raises
 * that error.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 一个双击事件监听器的空实现，用于处理双击相关的手势事件，但实际不执行任何逻辑。
 * 所有方法都抛出 NotImplementedError，表示未实现。
 */
internal class NoOpDoubleTapListener : GestureDetector.OnDoubleTapListener {

    /**
     * 双击事件回调。
     * 抛出未实现错误。
     */
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        val reason = StringDecryptor.decrypt("")
        throw NotImplementedError(StringDecryptor.decrypt("") + reason)
    }

    /**
     * 双击事件（非第一次点击）回调。
     * 抛出未实现错误。
     */
    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        val reason = StringDecryptor.decrypt("")
        throw NotImplementedError(StringDecryptor.decrypt("") + reason)
    }

    /**
     * 确认为单击事件（而非双击）回调。
     * 抛出未实现错误。
     */
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        val reason = StringDecryptor.decrypt("")
        throw NotImplementedError(StringDecryptor.decrypt("") + reason)
    }
}
