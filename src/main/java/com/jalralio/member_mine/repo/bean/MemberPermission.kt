/*
 * Holds a member's optional permission sections, all starting null; @Keep stops the shrinker from
 * removing or renaming the class.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep
import kb.JsonName

@Keep
class MemberPermission {
    var agent: AgentBean? = null
    var task: Task? = null
    @JsonName("user_task")
    var userTask: Task? = null
    @JsonName("coin_seller")
    var coinSeller: CoinMerchant? = null
        /**
         * Can be read from outside but only assigned within this class.
         */
        private set
    var svip: SVipBean? = null

    var games: Games? = null
        private set
    var wear_center: Task? = null
    var points_mall: Task? = null

}
