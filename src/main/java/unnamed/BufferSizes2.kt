package unnamed

/**
 * 缓冲区大小常量集合对象
 */
object BufferSizes2 {

    /** 小缓冲区大小 (512) */
    const val SMALL_BUFFER_SIZE = 512

    /** 中等缓冲区大小 (4096=4KB) */
    const val MEDIUM_BUFFER_SIZE = 4096

    /** 大缓冲区大小 (8192=8KB) */
    const val LARGE_BUFFER_SIZE = 8192

}
