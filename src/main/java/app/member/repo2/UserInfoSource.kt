/*
 * Contract for fetching user info as a nullable CashOutBean.
 */
package app.member.repo2

import member.model.CashOutBean

interface UserInfoSource {
    suspend fun getUserInfo(): CashOutBean?
}
