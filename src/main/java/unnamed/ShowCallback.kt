package unnamed

/**
 * A native ad's view as the page builds it in its own layout (see [AdContainer.setHolderFactory]); the ad layer shows
 * the ad through it.
 */
interface ShowCallback
