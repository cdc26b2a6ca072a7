/*
 * A bottom popup with three buttons (close, set wallpaper, set widget) that reports each tap to
 * the supplied Callback2 as an integer code. onCreate runs the four setup hooks in a fixed order,
 * and only bindListeners does any work here. Only the close button dismisses the popup itself.
 * After a wallpaper or widget code the popup stays open until the caller acts.
 * disableSetWallpaperButton restyles the wallpaper button and stops it taking clicks. Views are
 * looked up once and then reused from a per-instance cache keyed by resource id.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.Callback2
import unnamed.DialogTask
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class SuperWidgetSetDialog(
    context: Context,
    private val callback: Callback2<Int>,
) : BaseBottomPopupView(context), DialogTask {

    override fun getImplLayoutId() = R.layout.dialog_super_widget_set

    /**
     * super.onCreate runs first so the base class finishes its setup before these hooks touch any
     * views.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        initRecyclerView()
        bindListeners()
        initExtra()
    }

    override fun initData() {
    }

    override fun initRecyclerView() {
    }

    // Callback codes: 0 = closed, 100 = set wallpaper, 200 = set widget
    override fun bindListeners() {
        // The !! throws a NullPointerException if the inflated layout lacks any of these ids.
        findViewCachedAs<ImageView>(R.id.ivClose)!!.setOnClickListener { view -> onCloseClick(this, view) }
        findViewCachedAs<TextView>(R.id.tvSetWallpaper)!!.setOnClickListener { view -> onSetWallpaperClick(this, view) }
        findViewCachedAs<TextView>(R.id.tvSetWidget)!!.setOnClickListener { view -> onSetWidgetClick(this, view) }
    }

    override fun initExtra() {
    }

    private fun onCloseClick(dialog: SuperWidgetSetDialog, view: View) {
        dialog.callback.call(0)
        // The code is sent before dismiss, so the receiver gets it while the popup is still
        // showing.
        dialog.dismiss()
    }

    private fun onSetWallpaperClick(dialog: SuperWidgetSetDialog, view: View) {
        // The popup is not dismissed here; closing it is left to whoever handles code 100.
        dialog.callback.call(100)
    }

    private fun onSetWidgetClick(dialog: SuperWidgetSetDialog, view: View) {
        dialog.callback.call(200)
    }

    fun disableSetWallpaperButton() {
        // Call this only after bindListeners, because View.setOnClickListener makes a view
        // clickable again. If the view is missing, the safe call skips everything.
        findViewCachedAs<TextView>(R.id.tvSetWallpaper)?.apply {
            isClickable = false
            text = StringDecoder.decode("")
            setBackgroundResource(R.drawable.bg_f4f5f6_c35)
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findViewCachedAs(resId: Int): V? {
        // After the first lookup of an id, the stored View is returned; as? yields null if it is
        // not a V.
        return viewCache.getOrPut(resId) {
            findViewById<V>(resId)
        } as? V
    }
}
