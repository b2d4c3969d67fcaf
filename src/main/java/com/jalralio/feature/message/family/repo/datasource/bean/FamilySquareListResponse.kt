/*
 * Wraps a non-nullable mutable list of families for the square listing.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep

@Keep
data class FamilySquareListResponse(
    var list: MutableList<FamilyInfoResp>
)
