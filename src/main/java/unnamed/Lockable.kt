package unnamed

/** The lock interface that [LockWrapper] implements: kotlin-reflect's storage SimpleLock (lock/unlock). */
typealias Lockable = kotlin.reflect.jvm.internal.impl.storage.SimpleLock
