package redpacket

/**
 * All four fields are required; none has a default value.
 */
data class RedPacketStatusBean(

    val icon: String, //icon地址

    val count: Int, //数量

    val countdown: Int, //倒计时

    val show: Boolean //红包入口是否显示
)
