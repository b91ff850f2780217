package com.pelrivan.log

/**
 * Levels for log output.
 */
public enum class LogLevel {
    DEBUG,

    INFO,

    WARNING,

    ERROR,

    OFF
}
