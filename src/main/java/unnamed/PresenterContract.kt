package unnamed

/** A presenter handed to its view (the detail page's DetailPresenter is one). */
interface PresenterContract
