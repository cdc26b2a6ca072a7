package unnamed

/** Display options handed to a guide popup's builder (the defaults). */
class AdDisplayOptions
