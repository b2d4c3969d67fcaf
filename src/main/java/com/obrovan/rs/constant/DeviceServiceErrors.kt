package com.obrovan.rs.constant

/**
 * Outcomes of the device service's SDK start and token reads, reported to the risk listener by code.
 */
enum class DeviceServiceErrors(val code: Int) {
    SUCCESS(0),
    UNNECESSARY(1),
    REACH_MAX_COUNT(2),
    TIMEOUT(3),
    EXCEPTION(4),
    UNKNOWN(5)
}
