/*
 * Wraps the gift type list, declared non-null with no default.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftRelationResponse(
    val gift_types: List<GiftRelationData>
)
