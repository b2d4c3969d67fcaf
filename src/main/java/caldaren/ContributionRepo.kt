/*
 * Suspending contract that loads a room's daily contribution ranking as a ContributionState.
 */
package caldaren

import contribution.ContributionState

interface ContributionRepo {
    /**
     * 获取排行榜列表
     */
    suspend fun getContributionList(roomId: Long): ContributionState
}
