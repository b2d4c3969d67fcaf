/*
 * Pairs a gift type id and name, read from gift_type_id and gift_type_name.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep
import serialization.JsonName

/**
 * isSelect is a mutable constructor property, so it takes part in equals and hashCode.
 */
@Keep
data class GiftRelationData(
    @JsonName("gift_type_id")
    val giftRelationId:Int,
    @JsonName("gift_type_name")
    val giftRelationName:String?,
    var isSelect:Boolean = false,
)
