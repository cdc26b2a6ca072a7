package unnamed

/**
 * 日志写入器接口。
 *
 * 实现此接口以指定日志信息的输出方式。
 */
interface LogWriter {

    /**
     * 写入日志信息。
     *
     * @param message 要写入的日志消息
     */
    fun write(message: String)

    /**
     * 关闭写入器并释放相关资源。
     */
    fun close()
}
