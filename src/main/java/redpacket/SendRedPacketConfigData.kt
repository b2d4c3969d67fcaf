/*
 * Bundles both red packet configurations with a limit description and h5Url.
 */
package redpacket

data class SendRedPacketConfigData(

    val normalRedPacketData: NormalRedPacketData,

    val superRedPacketData: SuperRedPacketData,

    val limitDesc: String, //限制描述

    val h5Url: String,
)
