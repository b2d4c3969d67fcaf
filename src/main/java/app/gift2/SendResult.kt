/*
 * Result of a gift send: either the target members or an error message.
 */
package app.gift2

import app.gift.model.GiftSendTargetBean

sealed class SendResult {
    class Members(val giftSendMembers: List<GiftSendTargetBean>) : SendResult()
    class Error(val errorMsg: String) : SendResult()
}
