/*
 * Inflates a layout whose radio group chooses between manual and automatic tapping, and keeps a
 * bound WoodenFishTappingMethod in step with that choice. bindTappingMethod attaches the object,
 * checks the matching button and records it in checkedId, so the check it makes is not treated as
 * a user change. When the user picks the other button, the handler writes the auto flag into the
 * bound object and then tells the OnModeChangeListener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.WoodenFishTappingMethod

/**
 *  @explain  ：编辑木鱼敲击方式
 */
class WoodenFishTappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnModeChangeListener? = null

    private val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }

    private var tappingMethod: WoodenFishTappingMethod? = null

    /**
     * Last accepted selection; starting at rbManual means an initial manual check fires nothing.
     */
    private var checkedId = R.id.rbManual

    init {
        LayoutInflater.from(context).inflate(
            R.layout.widget_detail_custom_woodenfish_tapping_method,
            this
        )

        //绑定监听
        radioGroup.setOnCheckedChangeListener { group, _ ->

            val checkedRadioButtonId = group.checkedRadioButtonId
            // -1 comes from clearCheck in bindTappingMethod, and equality with checkedId filters
            // the check made there, so only real switches reach the bound object and listener.
            if (checkedRadioButtonId != -1
                && checkedRadioButtonId != checkedId
            ) {
                checkedId = checkedRadioButtonId
                // Before bindTappingMethod runs, tappingMethod is null and the change is only
                // reported to the listener.
                tappingMethod?.apply {
                    auto = checkedRadioButtonId == R.id.rbAuto
                }

                listener?.onModeChanged(checkedRadioButtonId == R.id.rbAuto)
            }
        }

    }

    fun getListener(): OnModeChangeListener? = listener

    fun setListener(onModeChangeListener: OnModeChangeListener?) {
        listener = onModeChangeListener
    }

    fun bindTappingMethod(tappingMethod: WoodenFishTappingMethod) {
        // Clearing makes the group fire with -1, which the handler ignores.
        radioGroup.clearCheck()
        this.checkedId = if (tappingMethod.auto) R.id.rbAuto else R.id.rbManual
        radioGroup.check(this.checkedId)
        // The object is stored after the check, so no callback raised by that check can write to
        // it.
        this.tappingMethod = tappingMethod
    }

    interface OnModeChangeListener {
        fun onModeChanged(isAuto: Boolean)
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Null lookups are not cached, so an id that is absent is searched again on every call.
     */
    fun findCachedView(resId: Int): View? {
        val view = viewCache[resId]
        return if (view != null) {
            view
        } else {
            val foundView = findViewById<View>(resId)
            foundView?.let { viewCache[resId] = it }
            foundView
        }
    }
}
