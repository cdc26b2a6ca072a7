package unnamed

/**
 * 文件名支架数据类。
 */
data class FileNameHolder(
    /** 目标文件名 */
    var fileName: String
)
