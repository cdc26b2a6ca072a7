/*
 * Wraps the action string sent with a report event. The constructor is private, so instances come
 * only from the companion's factory functions. Each one builds a new wrapper around the result of
 * StringDecoder.emptyString, and callers read the string back through value().
 */
package unnamed

/** 上报事件的动作（下载、设置、展示、点击……），各调用处取自己的那一个；取值是隐藏串。 */
class ReportSource private constructor(private val value: String) {

    fun value(): String = value

    companion object {
        /**
         * Each call returns a fresh instance, and the class does not override equals, so compare
         * sources by value().
         */
        fun fromDetail() = ReportSource(StringDecoder.emptyString(""))
        fun current() = ReportSource(StringDecoder.emptyString(""))
        fun getDownloadSource() = ReportSource(StringDecoder.emptyString(""))
        fun getDetailSource() = ReportSource(StringDecoder.emptyString(""))
        fun getSource() = ReportSource(StringDecoder.emptyString(""))
        fun getSourceOne() = ReportSource(StringDecoder.emptyString(""))
        fun getSourceTwo() = ReportSource(StringDecoder.emptyString(""))
        fun showType() = ReportSource(StringDecoder.emptyString(""))
        fun clickType() = ReportSource(StringDecoder.emptyString(""))
        fun getSourcePage() = ReportSource(StringDecoder.emptyString(""))
        fun getSourceName() = ReportSource(StringDecoder.emptyString(""))
        fun getShowSource() = ReportSource(StringDecoder.emptyString(""))
    }
}
