/*
 * Sealed status type whose only defined state is the singleton Idle.
 */
package app.gift.model

sealed class SendGiftStatus {
    object Idle : SendGiftStatus()
}
