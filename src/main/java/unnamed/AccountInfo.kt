package unnamed

/** The logged-in account under the name the nature VIP page uses. */
typealias AccountInfo = Settings2
