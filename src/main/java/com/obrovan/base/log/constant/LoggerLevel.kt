/*
 * Log levels ordered by severity; compare ignores the receiver, sorts null first, else compares
 * severities, e.g. compare(WARN, DEBUG) is positive since 5 > 3.
 */
package com.obrovan.base.log.constant

import java.util.Comparator

enum class LoggerLevel(val severity: Int) : Comparator<LoggerLevel> {
    TRACE(0),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6);

    override fun compare(a: LoggerLevel?, b: LoggerLevel?): Int {
        return if (a == null && b == null) {
            0
        } else if (a == null) {
            -1
        } else if (b == null) {
            1
        } else {
            a.severity.compareTo(b.severity)
        }
    }
}
