package unnamed

/** 素材下载的结果：编号为 id 的壁纸的素材都已就绪，或下载失败 */
interface MakeMagicCallback {
    fun onSuccess(id: Int)

    fun onError(id: Int)
}
