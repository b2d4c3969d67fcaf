/*
 * Groups a nullable matchstick part and a nullable fireworks part into one JSON bean.
 */
package com.obrovan.live_mic_rewards.repo.bean

import json.JsonBean

class MicRewardResponse : JsonBean() {
    var member_matchstick_info: MicRewardsMatchStickInfo? = null
    var fireworks_info: MicRewardsFireWorksInfo? = null
}
