/*
 * Builds the shake-avatar widget. A styled background is inflated as an ordinary view and
 * snapshotted into a bitmap. The avatar is set directly on the RemoteViews, from a file path or a
 * named resource, with a default image if that fails. The resulting view is wrapped in an
 * animation container layout and pushed to the AppWidgetManager under this renderer's widgetId.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import unnamed.BackgroundColorApplier
import unnamed.BorderHelper
import unnamed.ImageAlphaApplier
import unnamed.RecordEntity
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class PictureShakeAvatarAdapter(
    widgetId: Int, w: WidgetEntity
) : WidgetRenderer(widgetId, w, false) {
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, entity: RecordEntity, w: WidgetEntity
    ) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        // When parseConfig returns null, defaults are built from the widget code, so config is
        // never null below.
        val config = widgetInfo.parseConfig(ShakeAvatarConfig::class.java)
            ?: ShakeAvatarConfig.createForType(widgetInfo.code)

        // 背景样式
        val bg = inflate.findViewById<ImageView>(R.id.bg)
        // The trailing lambda is the fallback that makes the background transparent; styling must
        // happen before the snapshot below or it will not appear.
        BackgroundColorApplier.applyBackgroundColor(
            context,
            bg,
            config.backgroundColor
        ) {
            bg.setImageResource(R.color.transparent)
        }
        ImageAlphaApplier.applyAlpha(bg, config.alpha)

        val bottomView = createRemoteViews(context, R.layout.layout_widget_creativity_shake_avatar_22_1)

        // The snapshot freezes the inflated view as it is now, so only the background styling
        // above reaches the widget; the avatar goes straight onto bottomView instead.
        val bitmap = WidgetUtils.captureWidgetView(inflate, w)
        bottomView.setImageViewBitmap(R.id.bg, bitmap)

        // 头像

        val ivAvatar = inflate.findViewById<ImageView>(R.id.ivAvatar)
        val data = config.avatar.customAvatarBean

        try {
            // A local file path takes priority over a resource name; a resource name that
            // BorderHelper does not recognise leaves the avatar unset.
            if (data.filePath.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeFile(data.filePath)
                bottomView.setImageViewBitmap(R.id.ivAvatar, bitmap)
            } else if (data.resName.isNotEmpty()) {
                BorderHelper.findByResName(
                    data.resName
                )?.let {
                    bottomView.setImageViewBitmap(
                        R.id.ivAvatar, BitmapFactory.decodeResource(context.resources, it.resId)
                    )
                }
            } else {
                ivAvatar.setImageDrawable(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 解码失败时显示默认头像
            bottomView.setImageViewResource(
                R.id.ivAvatar, R.mipmap.img_widget_crativity_shake_avatar_head_1
            )
        }

        bottomView.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, widgetId))
        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        // Clearing the container first keeps repeated updates from stacking a new bottomView on
        // every refresh.
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, bottomView)

        appWidgetManager.updateAppWidget(widgetId, container)
    }
}
