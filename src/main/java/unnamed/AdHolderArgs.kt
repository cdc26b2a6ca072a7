package unnamed

/** What the ad layer passes with a request for a native ad's view (see [AdContainer.setHolderFactory]). */
class AdHolderArgs
