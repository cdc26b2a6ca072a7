// Stand-in for MMKV (com.tencent:mmkv), whose native store can't run on this host: the log levels the app names.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
