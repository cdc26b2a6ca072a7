/*
 * Models each kind of widget edit setting as one subclass of a sealed class, and each subclass
 * carries the values that setting holds, such as colors, alpha, photo paths, app choice, icon
 * layout or wooden fish sound. Because the hierarchy is sealed, a when over an EditConfig value
 * can list every subclass without an else branch. Every subclass is a data class marked @Keep, so
 * code shrinking keeps it, and equals, hashCode and copy work on its constructor properties. The
 * companion object maps Class objects to description strings for lookup by type.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean

/**
 * Several subclasses declare var properties, so an instance can be changed in place, and its
 * equals and hashCode then follow the new values. Default arguments such as IconCorner's corner 7
 * with min 0 and max 20, or an empty photo list, apply only when the caller omits them. Nothing
 * here clamps corner to the range given by min and max.
 */
sealed class EditConfig {
    /**
     * 字体颜色
     */
    @Keep
    data class TextColor(val textColor: ColorBean) : EditConfig()

    /**
     * 背景色
     */
    @Keep
    data class BackgroundColor(val backgroundColor: BackgroundColorChoose) : EditConfig()

    /**
     * 透明度
     */
    @Keep
    data class Alpha(var alpha: Int) : EditConfig()

    /**
     * 性别
     */
    @Keep
    data class StudentGender(val gender: Int) : EditConfig()

    /**
     * 时间选择器 24小时制
     */
    @Keep
    data class TimeFormat(val is24HourFormat: Boolean) : EditConfig()

    /**
     * 选照片
     */
    @Keep
    data class PhotoSelect(val fileUrl: String = "") : EditConfig()

    /**
     * 选择应用
     */
    @Keep
    data class AppSelect(var quickBean: QuickStartAppBean?) : EditConfig()

    /**
     * 图标列数选择
     */
    @Keep
    data class IconColumnNum(var iconColumnNumBean: IconColumnNumBean) : EditConfig()

    /**
     * 图标圆角
     */
    @Keep
    data class IconCorner(var corner: Int = 7, var min: Int = 0, var max: Int = 20) : EditConfig()

    /**
     * 多张照片选择
     */
    @Keep
    data class MultiPhotoSelect(val photos: ArrayList<MultiPhotoListBean> = arrayListOf()) :
        EditConfig()

    /**
     * 图片轮播间隔
     */
    @Keep
    data class PicturePollingInterval(var interval: Long) : EditConfig()

    /**
     * 图片边框设置
     */
    @Keep
    data class PictureBorder(var borderBean: PictureBorderBean) : EditConfig()

    /**
     * 特效选择
     */
    @Keep
    data class SpecialEffects(var effectName: String, var resId: Int) : EditConfig()

    /**
     * 自定义文字
     */
    @Keep
    data class CustomText(val title: String, var text: String, val maximum: Int) : EditConfig()

    /**
     * 木鱼的敲击音
     */
    @Keep
    data class WoodenFishSound(var soundName: String) : EditConfig()

    /**
     * 木鱼敲击方式
     */
    @Keep
    data class WoodenFishTappingMethod(var auto: Boolean) : EditConfig()

    /**
     * 纪念日设置
     */
    @Keep
    data class MemorialDaySetting(var cycleTime: Int, var time: Long) : EditConfig()

    /**
     * 桌面音箱设置
     */
    @Keep
    data class DesktopAudioSetting(
        var voice: DesktopAudioBean,
        var avatar: DesktopAudioAvatarBean,
        var componentText: String,
        var messageText: String
    ) : EditConfig()

    /**
     * 自定义头像
     */
    @Keep
    data class CustomAvatar(val title: String, val customAvatarBean: CustomAvatarBean) : EditConfig()

    /**
     * 空调控温
     */
    @Keep
    data class AirConditioner(val control: Boolean, var effect: Boolean) : EditConfig()

    /**
     * 自定义天气
     */
    @Keep
    data class CustomAreaWeather(var locationBean: LocationBean, val dailyNum: Int = 1) : EditConfig()

    companion object {
        /**
         * Keys are java.lang.Class objects, so a lookup must pass an instance's javaClass or
         * X::class.java rather than a KClass. A class that is not among the keys gives null from
         * get. mapOf keeps insertion order, and the map is read-only through this declared type.
         */
        val descMapping: Map<Class<*>, String> = mapOf(
            TextColor::class.java to "",
            BackgroundColor::class.java to "",
            Alpha::class.java to "",
            StudentGender::class.java to "",
            TimeFormat::class.java to "",
            AppSelect::class.java to "",
            PhotoSelect::class.java to "",
            IconColumnNum::class.java to "",
            IconCorner::class.java to "",
            MultiPhotoSelect::class.java to "",
            PicturePollingInterval::class.java to "",
            PictureBorder::class.java to "",
            SpecialEffects::class.java to "",
            WoodenFishSound::class.java to "",
            WoodenFishTappingMethod::class.java to "",
            MemorialDaySetting::class.java to "",
            CustomAvatarBean::class.java to "",
            CustomAreaWeather::class.java to "",
        )
    }
}
