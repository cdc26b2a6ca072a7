/*
 * Inflates a panel layout and fills it with the current date and time, an avatar, a battery
 * percentage with circular progress, and a line of text. Every child is reached through
 * findCachedView, which stores the first non-null findViewById result for each id in viewCache.
 * The casts assume that the layout's views have the types shown. The date and time are written
 * once during init and are not refreshed here. setTextColor gives four text views a two-stop
 * gradient that runs from the caller's color to accentColor.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyjingfish.gradienttextviewlib.GradientTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import unnamed.DesktopAudioOverlay
import unnamed.StringDecoder
import unnamed.WidgetUtils

class XPanelSmartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Computed once per instance and used as the end stop of every gradient set by setTextColor.
     */
    private val accentColor = Color.parseColor(StringDecoder.getEmptyString(""))

    init {
        LayoutInflater.from(context).inflate(R.layout.view_xpanel_smart, this)
        // Runs after inflate because it looks up tvDate and tvTime, which exist only once the
        // layout is attached.
        updateDateTime()
    }

    private fun updateDateTime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        (findCachedView(R.id.tvDate) as GradientTextView).text =
            DateFormat.format(StringDecoder.getEmptyString(""), calendar)
        (findCachedView(R.id.tvTime) as GradientTextView).text =
            DateFormat.format(StringDecoder.getEmptyString(""), calendar)
    }

    /**
     * Making the avatar visible first undoes an earlier -1 item that hid it, so other item types
     * show again.
     */
    fun setAvatar(avatarBean: CustomAvatarBean) {
        (findCachedView(R.id.ivAvatar) as CircleImageView).visibility = VISIBLE
        // -1 hides the avatar, 1 uses a bundled resource found by resName, 0 loads the image from
        // filePath, and any other value leaves the current image as it is.
        when (avatarBean.itemType) {
            -1 -> {
                (findCachedView(R.id.ivAvatar) as CircleImageView).visibility = GONE
            }

            1 -> {
                val avatarEnum = DesktopAudioOverlay.findCustomAvatarByResName(avatarBean.resName)
                // If no entry matches resName, the avatar keeps its previous image.
                avatarEnum?.apply {
                    (findCachedView(R.id.ivAvatar) as CircleImageView).setImageResource(this.resId)
                }
            }

            0 -> {
                WidgetUtils.loadImageInto(
                    avatarBean.filePath,
                    findCachedView(R.id.ivAvatar) as CircleImageView
                )
            }

            else -> {}
        }
    }

    /**
     * The value is used unchanged: 75 gives the text "75%" and progress 75f, and no clamping is
     * applied here.
     */
    fun setBattery(battery: Int) {
        (findCachedView(R.id.tvBattery) as GradientTextView).text = "$battery%"
        (findCachedView(R.id.pbBattery) as CircularProgressBar).progress = battery.toFloat()
    }

    fun setText(text: String) {
        (findCachedView(R.id.tvText) as GradientTextView).text = text
    }

    fun setTextColor(startColor: Int) {
        (findCachedView(R.id.tvText) as GradientTextView).setGradientColors(
            intArrayOf(
                startColor,
                accentColor
            )
        )
        (findCachedView(R.id.tvBattery) as GradientTextView).setGradientColors(
            intArrayOf(
                startColor,
                accentColor
            )
        )
        (findCachedView(R.id.tvDate) as GradientTextView).setGradientColors(
            intArrayOf(
                startColor,
                accentColor
            )
        )
        (findCachedView(R.id.tvTime) as GradientTextView).setGradientColors(
            intArrayOf(
                startColor,
                accentColor
            )
        )
    }

    /**
     * Cached entries stay until clearViewCache empties the map.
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

    fun clearViewCache() {
        viewCache.clear()
    }
}
