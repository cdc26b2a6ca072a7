/*
 * Turns a media-selection callback into handleResult calls on an activity, using a request code
 * and target class that must be set before the result arrives.
 */
package com.dalritro.pipi.wallpaper.make.util

import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.OnMediaSelectedListener

abstract class OnResultCallbackListener<T> : BaseActivity(), OnMediaSelectedListener<LocalMedia> {

    /**
     * Stays -1 unless setRequestCode is called, and onResult passes on whatever value is held.
     */
    private var requestCode: Int = -1
    private var targetClass: Class<*>? = null

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun setTargetClass(targetClass: Class<*>?) {
        this.targetClass = targetClass
    }

    abstract fun handleResult(requestCode: Int, clazz: Class<*>, data: ArrayList<LocalMedia>)

    override fun onResult(medias: ArrayList<LocalMedia>?) {
        // A null or empty list counts as a cancel, so handleResult never gets an empty list.
        if (medias == null || medias.size <= 0) {
            onCancel()
            return
        }
        // targetClass must have been set through setTargetClass before a non-empty result arrives,
        // or the !! throws a NullPointerException.
        handleResult(requestCode, targetClass!!, medias!!)
    }
}
