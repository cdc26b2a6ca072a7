/*
 * Binds a DesktopAudioConfig onto an already inflated desktop audio widget view, with each method
 * refreshing one aspect: background alpha, avatar and caption, text color, or background. The
 * methods share no state and each looks up its own child views by id from the passed root, so that
 * root must contain the ids it uses. Calls are independent and may run in any order, though
 * updateBackgroundAlpha and updateBackground both act on ivBg.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import unnamed.BackgroundColorApplier
import unnamed.DesktopAudioOverlay
import unnamed.ImageAlphaApplier
import unnamed.TextColorApplier
import unnamed.WidgetUtils

class DesktopAudioViewLogic {
    
    /**
     * 更新背景透明度
     */
    fun updateBackgroundAlpha(view: View, context: Context, config: DesktopAudioConfig) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        ImageAlphaApplier.applyAlpha(ivBg, config.alpha)
    }

    /**
     * 更新头像配置
     */
    fun updateAvatar(view: View, config: DesktopAudioConfig) {
        val avatarLayout = view.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAvatar)
        val avatarView = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvComponentText = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvComponentText)


        var avatar = config.desktopAudio.avatar
        // Visibility is reset first, so a frame hidden by an earlier -1 avatar reappears once the
        // type changes.
        avatarLayout.visibility = View.VISIBLE
        when (avatar.itemType) {
            -1 -> {
                // 隐藏：不设置资源（设为 GONE）
                avatarLayout.visibility = View.GONE
            }

            // Type 0 loads filePath directly, without the empty checks used for type 1.
            0 -> {
                WidgetUtils.loadImageInto(avatar.filePath, avatarView)
            }

            2 -> {
                // 预设(APP):设置为预设头像
                val preset = DesktopAudioOverlay.findAvatarByResName(avatar.resName)
                // When no preset matches resName, the image view keeps whatever it showed before.
                if (preset != null) {
                    avatarView.setImageResource(preset.resId)
                }
            }

            1 -> {
                // 图库：设置照片
                if (avatar.filePath.isNotEmpty()) {
                    WidgetUtils.loadImageInto(avatar.filePath, avatarView)
                } else if (avatar.resName.isNotEmpty()) {
                    // 如果没有filePath，尝试用resName查找
                    val preset = DesktopAudioOverlay.findAvatarByResName(avatar.resName)
                    if (preset != null) {
                        avatarView.setImageResource(preset.resId)
                    }
                } else {
                    // Clearing the drawable stops an earlier avatar from lingering when neither
                    // filePath nor resName is set.
                    avatarView.setImageDrawable(null)
                }
            }

            else -> {
            }
        }

        // The caption is set for every avatar type, even when the avatar frame is hidden.
        tvComponentText.text = config.desktopAudio.componentText

    }

    /**
     * 更新文字颜色
     */
    fun updateTextColor(view: View, context: Context, config: DesktopAudioConfig) {
        val textViews = ArrayList<TextView>()
        
        // 递归查找所有TextView
        WidgetUtils.collectTextViews(view, textViews)

        // 应用颜色到所有TextView
        for (textView in textViews) {
            // Every TextView under the root gets the same color; the lambda sets the plain color
            // int from config.textColor.
            TextColorApplier.applyTextColor(textView, config.textColor) {
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * 更新背景
     */
    fun updateBackground(view: View, context: Context, config: DesktopAudioConfig, defaultConfig: DesktopAudioConfig) {
        val bgImage = view.findViewById<ImageView>(R.id.ivBg)
        // The lambda uses the default config's resId, so defaultConfig must carry a valid drawable
        // resource.
        BackgroundColorApplier.applyBackgroundColor(context, bgImage, config.backgroundColor, {
            // 默认背景处理 - 根据配置设置默认背景
            bgImage.setImageResource(defaultConfig.backgroundColor.resId)
        })
    }
}
