/*
 * Contract for the mine page data, member config, relation info, user profile and avatar upload;
 * getMineInfo takes an optional A/B test group.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.bean.MemberMineBean
import com.jalralio.member_mine.repo.bean.RelationBean
import member.model.MemberConfigBean
import signmodel.LiveSignInfo
import java.io.File

interface MemberMineRepo {
    suspend fun getMineInfo(abTest: String?): MemberMineBean?
    suspend fun getMineConfig(): MemberConfigBean
    suspend fun getRelationInfo(): RelationBean?
    suspend fun getUserProfile(): LiveSignInfo?
    suspend fun uploadAvatarFile(file: File): Boolean
}
