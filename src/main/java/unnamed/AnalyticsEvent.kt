/*
 * Holds one event for a reporter: three fields fixed at construction plus mutable context strings.
 * Each call to detail() or extra() builds a fresh JSON object from the current field values.
 */
package unnamed

import org.json.JSONObject

/**
 * 交给 [ReportSender] 上报的一条事件：对象 id、页面类别（[PresetText]）、动作（[ReportSource]），
 * 外加分类、目标和用户（首日标记、性别）；各项按 [EventTracker.buildParams] 装成参数。
 */
class AnalyticsEvent(
    private val eventId: String,
    private val eventLabel: PresetText,
    private val eventSource: ReportSource
) {
    /**
     * Stamped when the event object is built, not when it is sent.
     */
    private val createdAt = System.currentTimeMillis()

    var categoryId = ""
    var categoryCode = ""
    var target = ""
    var firstDay = ""
    var sex = ""

    fun eventName() = eventId
    fun page() = eventLabel
    fun action() = eventSource
    fun detail(): JSONObject = EventTracker.buildParams(categoryId, categoryCode, target)
    fun extra(): JSONObject = EventTracker.buildParams(firstDay, sex)
    fun time() = createdAt
}
