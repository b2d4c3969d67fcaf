package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.LiveStatus
import com.google.gson.annotations.SerializedName as c_2

//关注列表返回
@Keep
data class FollowMemberResponse(
    val id: String?,
    val nickname: String?,
    val sex: Int = 0,
    val age: Int = 0,
    val avatar_url: String?,
    val relation_type: String?,
    val intro: String?,
    val recommend_key: String?,
    @c_2("live_status")
    var liveStatus: LiveStatus? = null,
    val icons: List<FollowIconResponse>?,
    val face_auth: Int = 0,
)
