/*
 * Maps roles to integer values; PRESENT and MIC_SPEAKER share value 1.
 */
package com.obrovan.core.rtc.constant

enum class AgoraRole(val value: Int) {
    PRESENT(1), MIC_SPEAKER(1), AUDIENCE(
            2
    )
}
