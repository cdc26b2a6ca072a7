package unnamed

import com.dalritro.pipi.wallpaper.base.message.OpenScene

/**
 * 场景参数数据类。
 */
data class SceneParams(
        /** 场景标识（OpenScene），默认 COMMON */
        var scene: OpenScene = OpenScene.COMMON
)
