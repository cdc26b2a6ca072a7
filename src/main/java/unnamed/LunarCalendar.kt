package unnamed

/** 农历换算, 即 [DateConverter] */
typealias LunarCalendar = DateConverter
