package unnamed

import android.content.Context

/** 自制壁纸素材的上传地址：后台的 [dir] 目录下名为 name 的文件 */
object StorageHelper {
    /** 无需准备：上传直接发往应用的后台 */
    fun init(context: Context) = Unit

    fun buildFilePath(dir: String, context: Context, name: String): String = "${ApiHost.baseUrl}$dir/$name"
}
