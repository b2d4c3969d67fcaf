/*
 * Contract for the mic reward data layer: a flow of CustomMessage, a Boolean check, and two
 * suspending server calls that may return null.
 */
package Vm

import app.im.CustomMessage
import com.obrovan.live_mic_rewards.repo.bean.MicRewardResponse
import kotlinx.coroutines.flow.Flow

interface MicRewardsRepo {
    fun observeMicState(): Flow<CustomMessage>
    fun isMicRewardEnabled(): Boolean

    suspend fun getMicReward(): MicRewardResponse?
    suspend fun openMicReward(): MicRewardResponse?
}
