package unnamed

/** 4D 渲染的配置 */
object ThemeConfig {
    /** 从后到前各层图片的路径，各层随倾斜移动的幅度（屏幕宽高的比例） */
    class Options(val layers: List<String>, val shifts: FloatArray)
}
