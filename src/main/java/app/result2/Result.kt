/*
 * Sealed load state for gift send targets: idle, list, or error.
 */
package app.result2

import app.gift.model.GiftSendTargetBean

sealed class Result {
    object Idle : Result()
    data class Success(val list: List<GiftSendTargetBean>) : Result()
    data class Error(val msg: String) : Result()
}
