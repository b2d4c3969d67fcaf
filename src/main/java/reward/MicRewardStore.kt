/*
 * Reward checks read one shared response that callers assign; while it is null each check returns
 * its default.
 */
package reward

import com.obrovan.live_mic_rewards.repo.bean.MicRewardResponse
import route.Route2

internal object MicRewardStore {

    var response: MicRewardResponse? = null

    //当前身份是否为体验身份
    @JvmStatic
    fun isExpRole(): Boolean {
        return response?.member_matchstick_info?.exp_role == 1
    }

    @JvmStatic
    fun exitPopLimit(route: Route2): Int {
        // Falls back to 2.
        return response?.member_matchstick_info?.exit_pop_limit ?: 2
    }

    @JvmStatic
    fun shouldShowFireworks(route: Route2): Boolean {
        // Needs member_role 1, a positive fireworks count and an own_count of zero or below.
        return response?.member_matchstick_info?.member_role == 1
                && (response?.fireworks_info?.count ?: 0) > 0
                && (response?.member_matchstick_info?.own_count ?: 0) <= 0
    }

    @JvmStatic
    fun neverShow(route: Route2): Boolean {
        return false
    }
}
