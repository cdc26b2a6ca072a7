package unnamed

/** Marks a popup that runs one task for its opener (set a theme, download, pay). */
interface DialogTask
