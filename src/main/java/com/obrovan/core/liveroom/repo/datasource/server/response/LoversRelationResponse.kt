/*
 * Pairs two optional relation statuses, cupid and female, each null by default.
 */
package com.obrovan.core.liveroom.repo.datasource.server.response

import androidx.annotation.Keep

@Keep
data class LoversRelationResponse(
    // 爱神总情侣数值
    val cupid: RelationStatus? = null,
    // 主播印象分
    val female: RelationStatus? = null
) {

}
