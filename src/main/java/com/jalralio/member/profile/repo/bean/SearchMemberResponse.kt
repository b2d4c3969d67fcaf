/*
 * Search result holding the list of member wrappers, declared non-null.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class SearchMemberResponse(val list: List<MemberWrapper>)
