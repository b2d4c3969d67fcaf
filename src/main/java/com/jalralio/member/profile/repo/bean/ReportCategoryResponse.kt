/*
 * Wraps the report category list, which may be null rather than empty.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class ReportCategoryResponse(
    val list: List<CategoryResponse>?
)
