package unnamed

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject

/** 由 4D 主题和渲染参数得出渲染配置 */
object RenderPipeline {
    object Factory {
        /**
         * 第 i 层的图片是下载时的 “缓存目录 + 主题编号_i”；越靠前的层随倾斜移动得越远，
         * 幅度按 gyro 的灵敏度（未给出时取 RenderObject 的默认值）
         */
        fun create(render: RenderObject, themes: ThemesListObject): ThemeConfig.Options {
            val count = themes.layerCount
            val layers = (0 until count).map { "${themes.cacheRoot}${themes.idx}_$it" }
            val strength = (render.gyro ?: RenderObject().gyro).firstOrNull() ?: 0f
            val shifts = FloatArray(count) { strength * 0.1f * (it + 1) }
            return ThemeConfig.Options(layers, shifts)
        }
    }
}
