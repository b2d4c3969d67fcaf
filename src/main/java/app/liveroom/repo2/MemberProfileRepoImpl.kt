/*
 * Maps the member record held by MemberInfoManager into a LiveMember with a default Mic, either
 * from the current member or by suspending on a callback-based fetch.
 */
package app.liveroom.repo2

import app.live.model2.LiveMember
import app.live.model2.Member2
import app.live.model2.Mic
import app.member.info.MemberInfoManager
import com.obrovan.data.member_info.bean.MemberBean
import kotlinx.coroutines.CompletableDeferred
import storage.StorageManager

class MemberProfileRepoImpl : UserRepo {

    /**
     * A missing member becomes a placeholder with an empty id, so currentUser never returns null.
     */
    private fun mapMember(bean: MemberBean?): LiveMember {
        return bean?.toMemberInfo()
            ?: LiveMember(
                Member2("")
            )
    }

    override fun currentUser(): LiveMember {
        val member = MemberInfoManager.getCurrentMember()
        return mapMember(member)
    }

    override suspend fun fetchSelf(): LiveMember? {
        val deferred = CompletableDeferred<LiveMember?>()
        // error and isLocal are ignored; if the callback fires more than once, only the first
        // value is returned, since later complete calls have no effect.
        MemberInfoManager.fetchCurrentMember { error, isLocal, data ->
            deferred.complete(data?.toMemberInfo())
        }
        return deferred.await()
    }

    private fun MemberBean.toMemberInfo(): LiveMember {
        val isMatchmaker = is_matchmaker
        // vip comes from a stored preference, not from the bean; a null id, avatar or nickname
        // becomes an empty string.
        val user = Member2(
            id = id ?: "",
            avatar = avatar_url ?: "",
            nickname = nickname ?: "",
            gender = sex,
            age = age,
            isMatchmaker = isMatchmaker,
            vip = StorageManager.getPrimaryStore()
                .getBoolean("pref_key_show_noble_vip", false)
        )
        return LiveMember(user, Mic())
    }
}
