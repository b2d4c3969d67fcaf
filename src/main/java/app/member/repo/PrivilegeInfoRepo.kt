/*
 * Declares a suspend lookup of a login's honor state; the result cannot be null.
 */
package app.member.repo

import app.community.MemberHonorState

interface PrivilegeInfoRepo {
    suspend fun getPrivilegeInfo(loginId: String): MemberHonorState
}
