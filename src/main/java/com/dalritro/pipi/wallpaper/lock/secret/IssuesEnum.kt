package com.dalritro.pipi.wallpaper.lock.secret

import unnamed.StringDecoder

/** The security questions of the text lock; [key] is the question shown and saved with its answer. */
enum class IssuesEnum(val key: String) {
    issues_1(StringDecoder.decode("")),
    issues_2(StringDecoder.decode("")),
    issues_3(StringDecoder.decode("")),
    issues_4(StringDecoder.decode("")),
    issues_5(StringDecoder.decode("")),
    issues_6(StringDecoder.decode(""))
}
