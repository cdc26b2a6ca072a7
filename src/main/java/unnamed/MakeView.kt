/*
 * Two callbacks for the make page; getAdCount returns Unit, so it acts as a trigger rather than a
 * query.
 */
package unnamed

/** 自制壁纸页：素材上传完成，或失败（失败时取消加载并提示） */
interface MakeView {
    fun onUploadFinished()

    fun getAdCount()
}
