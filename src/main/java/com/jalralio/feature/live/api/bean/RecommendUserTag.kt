/*
 * Holds a recommendation tag's fields and resolves its image address through GiftResRepository.
 */
package com.jalralio.feature.live.api.bean

import gift.res.GiftResRepository
import json.JsonBean

/**
 * tagUrl is null when resource_id is null or empty.
 */
class RecommendUserTag : JsonBean() {

    var color: String? = null
    var name: String? = null
    var resource_id: String? = null
    var type: String? = null

    /*标签对应的图片地址*/
    val tagUrl: String?
        get() = if (resource_id.isNullOrEmpty()) null else GiftResRepository.getGiftImage(
            resource_id ?: ""
        )
}
