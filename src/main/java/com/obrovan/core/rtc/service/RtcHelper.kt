package com.obrovan.core.rtc.service

/**
 * Helpers around the RTC service.
 */
object RtcHelper {
    /** Listener of the helper. */
    interface HelperListener
}
