package caldaren

import contribution.ContributionState

interface CaldaRenRepo {
    /**
     * 获取排行榜列表
     */
    suspend fun getCaldaRenList(roomId: Long): ContributionState
}
