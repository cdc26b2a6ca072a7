/*
 * Adds a setter that replaces the callback given to the constructor, which is kept in the
 * inherited commonCallBack field. WALLPAPER is the only scene.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.IntPairCallback

/** 单次付费解锁弹窗：在某个场景里为一个内容付费，结果交给 [setCallback] 设的回调。 */
class SinglePayDialog(
    activity: Activity,
    scene: Scene,
    eventHelper: EventHelper,
    callBack: IntPairCallback<Int, Int>,
) : SinglePayConfirmDialog(activity, scene, eventHelper, callBack) {

    /** 付费解锁的场景 */
    enum class Scene { WALLPAPER }

    fun setCallback(callback: IntPairCallback<Int, Int>) {
        commonCallBack = callback
    }
}
