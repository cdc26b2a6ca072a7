/*
 * Backs the editor for a shake-avatar widget. It keeps one lazily loaded ShakeAvatarConfig and
 * draws its avatar, background color and alpha into rootView. Each override calls the
 * BaseEditProvider version first, then stores the value in the config and updates the matching
 * ImageView. bindView redraws avatar, background color, then alpha, and getConfigJson serializes
 * the same config instance those calls mutate. getAvatarList feeds the avatar picker with a
 * placeholder followed by one entry per ShakeAvatarEnum value.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.BorderHelper
import unnamed.ImageAlphaApplier
import com.bumptech.glide.Glide
import unnamed.WidgetEntity

class PictureShakeAvatarEditProvider(widgetEntity: WidgetEntity) :
    BaseEditProvider(widgetEntity) {
    /**
     * If the stored config cannot be parsed, a default is created from the entity code. Every
     * method below shares and mutates this one instance.
     */
    private val config by lazy<ShakeAvatarConfig> {
        //获取数据
        (this.widgetEntity.parseConfig(ShakeAvatarConfig::class.java))
            ?: ShakeAvatarConfig.createForType(this.widgetEntity.code)
    }

    /**
     * 获取头像列表
     *
     * 此方法用于构建和返回一个包含预定义头像和动画头像的列表。
     * 它首先添加一个空的头像对象（占位符），然后遍历ShakeAvatarEnum枚举中的所有值，
     * 将每个枚举值对应的资源名称和预览资源ID添加到列表中。
     *
     * @return 返回一个ArrayList对象，其中包含自定义头像对象（CustomAvatarBean）的列表
     */
    override fun getAvatarList(): ArrayList<CustomAvatarBean> {
        // 初始化列表，添加一个空的头像对象作为占位符
        val list = arrayListOf(
            CustomAvatarBean(
                itemType = 0
            )
        )
        // 遍历ShakeAvatarEnum枚举中的所有值，将每个枚举值对应的资源名称和预览资源ID添加到列表中
        ShakeAvatarEnum.values().forEach {
            // itemType 1 marks entries backed by an enum value, unlike the itemType 0 placeholder.
            // The list therefore always holds the enum count plus one, with the placeholder at
            // index 0.
            val bean = CustomAvatarBean(
                resName = it.resName,
                resId = it.resId,
                itemType = 1
            )
            list.add(bean)
        }

        return list
    }

    /**
     * 将配置参数转为 JSON 字符串
     * @return 配置参数的 JSON 字符串
     */
    override fun getConfigJson(): String {
        return GsonUtils.toJson(this.config)
    }

    /**
     * 更新头像
     */
    override fun updateAvatar() {
        super.updateAvatar()
        val customAvatarBean = config.avatar.customAvatarBean
        val imageView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.ivAvatar)
        // A local file path takes priority over a resource name when both are set.
        if (customAvatarBean.filePath.isNotEmpty()) {
            Glide.with(rootView.context)
                .load(customAvatarBean.filePath)
                .into(imageView)
            return
        }
        if (customAvatarBean.resName.isNotEmpty()) {
            val shakeAvatarEnum = BorderHelper.findByResName(customAvatarBean.resName)
            // If no enum matches the name, the method still returns, so the previously shown image
            // stays in place instead of being cleared.
            if (shakeAvatarEnum != null) {
                Glide.with(rootView.context)
                    .load(shakeAvatarEnum.resId)
                    .into(imageView)
            }
            return
        }
        //清空
        imageView.setImageDrawable(null)
    }

    /**
     * 更新视图的透明度
     * @param alpha 透明度值
     */
    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        // The value is stored after the super call and then applied to the bg image, not to the
        // avatar.
        this.config.alpha = alpha
        ImageAlphaApplier.applyAlpha(rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg), this.config.alpha)
    }

    /**
     * 获取需要编辑的配置列表
     * @return 编辑配置列表
     */
    override fun getEditConfigs(): List<EditConfig> {
        // Three entries: avatar, background color and alpha. No border entry, unlike the
        // picture-scroll editor.
        return listOf(
            this.config.avatar,
            EditConfig.BackgroundColor(this.config.backgroundColor),
            EditConfig.Alpha(this.config.alpha)
        )
    }

    /**
     * 按当前配置刷新视图
     * @param context 上下文对象
     */
    override fun bindView(context: Context) {
        updateAvatar()
        applyBackgroundColor(config.backgroundColor)
        // Alpha is applied after the background color, so the bg image is already set when its
        // alpha changes.
        applyAlpha(config.alpha)
    }

    /**
     * 获取尺寸列表
     * @return 尺寸列表
     */
    override fun getPreviewSizes(): List<Size> {
        // One preview size, with a 4:3 ratio.
        return listOf(Size(4, 3))
    }

    override fun applyBackgroundColor(backgroundColor: BackgroundColorChoose) {
        super.applyBackgroundColor(backgroundColor)
        this.config.backgroundColor = backgroundColor
        val imageView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // The trailing lambda resets the bg image to the transparent color resource. When it runs
        // is decided by BackgroundColorApplier.
        BackgroundColorApplier.applyBackgroundColor(rootView.context, imageView, this.config.backgroundColor) {
            imageView.setImageResource(R.color.transparent)
        }
    }

    /**
     * 调度动画
     */
    override fun playLayoutAnimation() {
        super.playLayoutAnimation()
        // Only the flAnimation container gets its layout animation scheduled, and only if the
        // layout contains it.
        rootView.findViewById<FrameLayout>(R.id.flAnimation)?.scheduleLayoutAnimation()
    }

    /**
     * 获取布局 ID
     * @param id 布局 ID 字符串
     * @return 布局 ID
     */
    override fun getLayoutRes(id: String): Int {
        // The id argument is ignored, so this preview layout is always used.
        return R.layout.layout_widget_creativity_shake_avatar_22_1_preview
    }
}
