/*
 * Backs MicRewardsRepo with the Retrofit API, with PageCache for the message flow and with
 * LiveRoomRepository for the current room. Both suspending calls send the room's ids and mode and
 * return the response data or null.
 */
package Vm

import app.cache3.PageCache
import app.im.CustomMessage
import app.liveroom.LiveRoomRepository
import com.obrovan.live_mic_rewards.repo.bean.MicRewardResponse
import kotlinx.coroutines.flow.Flow

class MicRewardsRepoImpl(
    val dataSource: MicRewardApi,
    val imDataSource: PageCache,
    val liveServerDataSource: LiveRoomRepository
) : MicRewardsRepo {

    override fun isMicRewardEnabled(): Boolean {
        return liveServerDataSource.isManager(liveServerDataSource.currentPresenter.member.id)
    }

    override fun observeMicState(): Flow<CustomMessage> {
        return imDataSource.aliases
    }

    override suspend fun getMicReward(): MicRewardResponse? {
        // With no live room, toString on the null ids sends the text "null", and mode falls back
        // to 0.
        val liveInfo = getLiveRoomState().value
        return dataSource.getFireworksInfo(
            liveInfo?.roomId.toString(),
            liveInfo?.liveId.toString(),
            liveInfo?.mode ?: 0
        ).await(showErrorToast = false)?.data
    }

    /**
     * Unlike getMicReward, a failed call here shows an error toast.
     */
    override suspend fun openMicReward(): MicRewardResponse? {
        val liveInfo = getLiveRoomState().value
        return dataSource.lightFireworks(
            liveInfo?.roomId.toString(),
            liveInfo?.liveId.toString(),
            liveInfo?.mode ?: 0
        ).await(showErrorToast = true)?.data
    }

    fun getLiveRoomState() = liveServerDataSource.liveRoom

}
