package com.talratra.guang.base.log;

/** The SDK's log outputs that can be switched on (the app's settings or the debug tools name them); none by default. */
public enum LogConfigE {
}
