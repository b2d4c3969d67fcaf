package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep
import com.jalralio.feature.message.family.repo.bean.FamilyActivityBean
import com.jalralio.feature.message.family.repo.bean.FamilyGroupChatBean
import com.jalralio.feature.message.family.repo.bean.FamilyLiveBean

/**
 * 家族中心数据结构
 */
@Keep
data class FamilyCenter(
    var activity_list: List<FamilyActivityBean>? = null,
    var live_list: List<FamilyLiveBean>? = null,
    var group_chat: FamilyGroupChatBean? = null
)
