/*
 * Serializable, mutable holder for one event's context: an AdExecInfo bean and its type, an action
 * code, the source page and PageTag, and function and pay settings, with defaults for unset
 * values.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import unnamed.AdExecInfo
import java.io.Serializable

class EventHelper : Serializable {

    var beanType: String? = ""

    var bean: AdExecInfo? = null
    var actionType = -1
    var fromPage: String? = ""
    var fromPageTag: PageTag? = null

    var functionScene: FunctionScene? = null

    /**
     * Non-null, so readers get PAY_VIEW unless a caller sets another scene.
     */
    var payScene: PayScene = PayScene.PAY_VIEW

    var payMode: PayType? = null

    var eventName = ""

    var activityType = ""

    var objectId = ""

    var isDetain4DetailVip = true
}
