package com.obrovan.core.rtc.constant

/**
 * the type of RTC service
 *
 * @property code unique code of the service type
 */
enum class RtcServiceType(private val code: String) {
    /**
     * Codes are strings and do not follow the ordinals; compare them through getCode().
     */
    AGORA("1"), ZEGO("3");

    fun getCode() = code
}
