package unnamed

// Whether the class android.os.Build can be loaded.
internal val buildClassFound: Boolean = runCatching { Class.forName("android.os.Build") }.isSuccess
