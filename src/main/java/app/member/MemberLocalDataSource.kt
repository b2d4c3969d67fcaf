/*
 * Contract for storing and reading back the current member's profile locally.
 */
package app.member

import com.obrovan.data.member_info.bean.MemberBean

 interface MemberLocalDataSource {
    suspend fun saveMemberInfo2(memberInfo: MemberBean, source:String) : Unit
    fun getMemberInfo() : MemberBean?
}
