package redpacket

/**
 * redPacketType is a String id, unlike the Int delay and include types.
 */
data class SendRedPacketData(

    val redPacketType: String, //红包类型id

    val coinsCount: Int, //币数量

    val redPacketCount: Int, //红包个数

    val delayType: Int, //定时类型

    val includeType: Int //有效期类型
)
