/*
 * A centered popup for renaming an app entry. It fills the edit box with the given name and puts
 * the cursor at the end. Cancel and close only dismiss it, while confirm runs saveAppName. That
 * method hands a valid name and the unchanged layoutPosition to the listener, then closes. All
 * views are found through a per-instance id-to-view cache.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * App名称编辑对话框
 */
class EditAppNameDialog(
    val activity: Activity,
    val layoutPosition: Int,
    val appName: String,
    val callback: OnAppNameSavedListener
) : BaseCenterPopupView(activity) {

    /**
     * 回调接口，用于将命名结果传回给调用者
     */
    interface OnAppNameSavedListener {
        /**
         * Called only from saveAppName, after the name passes both checks, with the constructor's
         * position.
         */
        fun onAppNameSaved(position: Int, name: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_app_name
    }

    override fun onCreate() {
        super.onCreate()
        
        // 关键点：打点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        // 初始化编辑框
        cachedView<EditText>(R.id.editAppNameEditText).setText(appName)
        // The selection index equals the text length, so for a 6-character name the cursor sits at
        // 6 and typing appends.
        cachedView<EditText>(R.id.editAppNameEditText).setSelection(
            cachedView<EditText>(R.id.editAppNameEditText).text.toString().length
        )

        // 点击取消按钮
        cachedView<TextView>(R.id.editAppNameCancel).setOnClickListener(View.OnClickListener {
            // Dismisses without calling the listener, so cancelling never reports a name.
            closeDialog()
        })

        // 点击关闭按钮
        cachedView<ImageView>(R.id.editAppNameClose).setOnClickListener(View.OnClickListener {
            closeDialog()
        })

        // 点击确定按钮
        cachedView<TextView>(R.id.editAppNameSure).setOnClickListener(View.OnClickListener {
            saveAppName()
        })
    }

    /**
     * 保存应用名称
     */
    private fun saveAppName() {
        // Read at click time, so it holds the user's edits rather than the initial appName.
        val name =
            cachedView<EditText>(R.id.editAppNameEditText).text.toString()
        if (!TextUtils.isEmpty(name)) {
            // Lengths of 10 or more are rejected with a toast and the dialog stays open: 9
            // characters pass, 10 fail.
            if (name.length >= 10) {
                ToastUtils.showShort(StringDecoder.decode(""))
            } else {
                // 关键点：打点
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )

                // The listener runs before the dialog closes.
                callback.onAppNameSaved(layoutPosition, name)
                closeDialog()
            }
        } else {
            // Empty input only shows a toast and keeps the dialog open.
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    // 创建一个视图缓存Map
    private val viewCache = mutableMapOf<Int, View?>()

    // 查找视图并缓存
    private fun <T : View> cachedView(viewId: Int): T {
        // The first lookup of an id stores the findViewById result, and later calls reuse it.
        // Callers must request the view's real type, because the cast is unchecked.
        return viewCache.getOrPut(viewId) {
            findViewById<T>(viewId)
        } as T
    }
}
