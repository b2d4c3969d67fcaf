/*
 * Contract for fetching member profiles remotely, each wrapped in a success, message and data
 * response.
 */
package app.member

import app.member.response.MemberBeanResponse

interface MemberRemoteDataSource {
    suspend fun getUserInfo2(memberId: String?): MemberBeanResponse
    suspend fun getMyInfo2(): MemberBeanResponse
}
