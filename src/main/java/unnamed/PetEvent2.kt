package unnamed

/** Posted (sticky) when the saved desktop pets were restored. */
class PetEvent2
