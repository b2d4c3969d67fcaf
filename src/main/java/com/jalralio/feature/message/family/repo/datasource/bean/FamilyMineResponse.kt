/*
 * Holds a family list, a creation status code and a rank page URL.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep

@Keep
data class FamilyMineResponse(
    var my_family: MutableList<FamilyInfoResp>? = null,
    var create_status: Int = 0, // 家族创建状态
    var rank_h5_url: String? = null // 排行 H5 页面的 url
)
