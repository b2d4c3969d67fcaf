/*
 * Response wrapper for family join applications; its mutable list stays null until assigned.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep
import com.jalralio.feature.message.family.repo.bean.FamilyApplyMember

/**
 * 申请加入家族列表
 */
@Keep
class FamilyApplyListResponse {
    var list: List<FamilyApplyMember>? = null
}
