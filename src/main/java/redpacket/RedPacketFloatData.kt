/*
 * Image addresses for the floating red packet entry: background and icon.
 */
package redpacket

data class RedPacketFloatData(

    val background: String, //背景图地址

    val icon: String, //图标地址
)
