/*
 * Holds a grab attempt's outcome; each check matches one result code, so a code other than 0, 1 or
 * 2 makes all three false, and the defaults read as a successful grab.
 */
package redpacket

import com.jalralio.feature.live.grab_red_packet.bean.FamilyInfo

/**
 * 抢红包结果
 */
data class GrabRedPacketResultData(

    val result: Int = 0, // 0 抢红包成功，1 已经抢过了，2 红包已抢完

    val goldCount: Int = 0, //抢到了多少金币

    val senderFamilyInfo: FamilyInfo? = null, //红包发送方家族信息

    val hasFollowedSender: Boolean = false // 是否已关注过红包发送方
) {

    /**
     * 是否可以抢红包,即抢红包成功
     */
    fun isGrabbed(): Boolean {
        return result == 0
    }

    /**
     * 是否已经抢完了
     */
    fun isExhausted(): Boolean {
        return result == 2
    }

    /**
     * 是否已经抢过红包了
     */
    fun isAlreadyGrabbed(): Boolean {
        return result == 1
    }
}
