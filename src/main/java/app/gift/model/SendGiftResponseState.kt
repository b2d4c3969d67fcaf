/*
 * Reports a send outcome: a success flag, a gold count, a stop flag and an optional lucky-gold
 * payload.
 */
package app.gift.model

data class SendGiftResponseState(
    val success:Boolean,
    val goldCounts:Int,
    val stopSend:Boolean,
    val luckyGoldAdd : LuckyGoldAdd? = null
    )
