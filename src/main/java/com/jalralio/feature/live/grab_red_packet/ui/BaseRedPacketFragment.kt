/*
 * Base for red-packet screens: each subclass returns its send data, or null.
 */
package com.jalralio.feature.live.grab_red_packet.ui

import androidx.fragment.app.Fragment
import redpacket.SendRedPacketData

abstract class BaseRedPacketFragment: Fragment() {
    /**
     * 获取红包ui数据
     */
    abstract fun getSendRedPacketData(): SendRedPacketData?
}
