/*
 * Carries the fireworks state as plain JSON fields: icon and rule links, a countdown, a status,
 * counts, an avatar and two effect ids, defaulting to null or zero.
 */
package com.obrovan.live_mic_rewards.repo.bean

import json.JsonBean

class MicRewardsFireWorksInfo : JsonBean() {
    var gift_icon: String? = null
    var rule_schema_url: String? = null

    var fire_countdown: Int = 0

    var status: Int = 0
    var max_count: Int = 0
    var count: Int = 0
    var open_avatar: String? = null
    var fireworks_effect_id: Int = 0
    var matchstick_effect_id: Int = 0

}
