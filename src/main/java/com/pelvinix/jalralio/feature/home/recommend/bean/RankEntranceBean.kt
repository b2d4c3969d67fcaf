/*
 * Exposes honor rank and sign tab settings read-only: setters are private, both default to null,
 * and JsonName is placed on the backing fields.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class RankEntranceBean {

    @field:JsonName("honor_rank")
    var rankEntrance: HonorRank? = null
        private set

    @field:JsonName("sign_tab")
    var showSignEntrance: Boolean? = null
        private set
}
