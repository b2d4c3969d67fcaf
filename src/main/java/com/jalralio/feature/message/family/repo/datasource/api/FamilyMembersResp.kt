/*
 * Family member list response; list defaults to null, so callers must handle its absence.
 */
package com.jalralio.feature.message.family.repo.datasource.api

import androidx.annotation.Keep
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean

@Keep
class FamilyMembersResp(
    val list: List<GroupMemberBean>? = null,
)
