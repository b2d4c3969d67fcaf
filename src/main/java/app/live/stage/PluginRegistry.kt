/*
 * Combines RedPacketSendApi's core and extra modules into one plugin array.
 */
package app.live.stage

import modules.RedPacketSendApi

object PluginRegistry {
    val plugins = arrayOf(RedPacketSendApi.coreModule()) + arrayOf(RedPacketSendApi.extraModule())
}
