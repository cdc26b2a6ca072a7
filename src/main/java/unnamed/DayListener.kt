package unnamed

/** A listener HomePresenter holds for the day's recommendation (bindDayListener). */
interface DayListener
