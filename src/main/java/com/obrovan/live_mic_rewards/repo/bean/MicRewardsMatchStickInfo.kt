/*
 * Carries matchstick role, owned count, qualification and exit-pop limit values as integers that
 * default to zero.
 */
package com.obrovan.live_mic_rewards.repo.bean

import json.JsonBean

class MicRewardsMatchStickInfo : JsonBean() {
    var exp_role: Int = 0
    var member_role: Int = 0
    var own_count: Int = 0

    var qualification: Int = 0
    var exit_pop_limit: Int = 0

}
