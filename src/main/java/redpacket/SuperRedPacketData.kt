/*
 * Bundles coin red packets, delay and include options, and float data.
 */
package redpacket

data class SuperRedPacketData(
    val coinsRedPacketList: List<CoinsRedPacketData>,
    val delayList: List<OptionData>,
    val includeList: List<OptionData>,
    val floatData: RedPacketFloatData
)
