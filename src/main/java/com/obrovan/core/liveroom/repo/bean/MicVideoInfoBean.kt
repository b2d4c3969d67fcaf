/*
 * Mic video state with its pricing, where toString leaves out ts.
 */
package com.obrovan.core.liveroom.repo.bean

data class MicVideoInfoBean(
    val open: Boolean = false,
    val payType: Int = 0, // 0：免费 1：付费
    val freeDesc: String = "",
    val goldCount: Long = 0,
    val goldConsumePer: Int = 0,
    val ts: Long = 0,
) {
    /**
     * For example, goldCount 10 with goldConsumePer 10 gives true, while 9 gives false.
     */
    fun hasEnoughGold(): Boolean = goldCount >= goldConsumePer
    /**
     * Only payType 0 counts as free.
     */
    fun isFree(): Boolean = payType == 0

    override fun toString(): String {
        return "MicVideoInfoBean(open=$open, payType=$payType, freeDesc='$freeDesc', goldCount=$goldCount, goldConsumePer=$goldConsumePer)"
    }
}
