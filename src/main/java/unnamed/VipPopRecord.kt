package unnamed

import androidx.annotation.Keep

/** Saved (as JSON) record of the VIP pop-up: pops left (count) on date, and whether firstDay was the user's first day. */
@Keep
data class VipPopRecord(var count: Int = 0, var date: String = "", var firstDay: Boolean = false)
