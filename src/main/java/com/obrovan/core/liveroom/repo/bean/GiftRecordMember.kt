/*
 * Record of a member in gift records; sex and age default to 0 when omitted, while every other
 * field is nullable and must be passed explicitly.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

import com.obrovan.data.live.datasource.server.response.MemberBrand

@Keep
data class GiftRecordMember(
    val id: String?,
    val nickname: String?,
    val member_id: String?,
    val sex: Int = 0,
    val avatar_url: String?,
    val brand: MemberBrand?,
    val age: Int = 0,
    val family_badge: FamilyBadge?
)
