package unnamed

/** Posted when a pet was added to the desktop. */
class PetEvent
