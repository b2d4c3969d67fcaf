/*
 * Declares three status constants, UN_INIT, SUCCESS and ERROR, for an SDK's state.
 */
package com.obrovan.rs.device

enum class SdkStatus {
    UN_INIT,
    SUCCESS,
    ERROR
}
