/*
 * One selectable pairing of a coin amount with a red packet count.
 */
package redpacket

data class CoinsRedPacketData(

    val coinsCount: Int,

    val redPacketCount: Int,

    val select: Boolean = false
)
