package com.obrovan.core.rtc.constant

// live status
enum class LiveStatus {
    /**
     * There are exactly two states, so any status that is not LIVING is REST.
     */
    REST, LIVING;
}
