/*
 * Keeps the current member profile in a volatile in-memory field, backed by a JSON string stored
 * under one key in the secondary store. A save moves to the IO dispatcher, drops profiles with a
 * null id, then sets the memory copy before it writes the JSON. A read returns the memory copy,
 * and on a miss it loads and parses the stored JSON once, with double-checked locking.
 */
package app.member

import app.member.info.MemberInfoManager
import app.member.info.MemberInfoQualifier
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.member_info.bean.MemberBean
import storage.StorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemberLocalDataSourceImpl : MemberLocalDataSource {
    private val tag = MemberLocalDataSourceImpl::class.java.simpleName
    /**
     * Read once when the object is built, so later changes to the config do not affect logging
     * here.
     */
    private val debugEnabled = MemberInfoManager.config.debug

    /**
     * Volatile so that a value written by a save on an IO thread is visible to readers on other
     * threads without taking the lock.
     */
    @Volatile
    private var cachedMemberInfo: MemberBean? = null
    override suspend fun saveMemberInfo2(memberInfo: MemberBean, source:String) {
        if (debugEnabled) {
            MemberInfoQualifier.qualifier.v(
                tag,
                "saveMemberInfo() :: source " +  " = " + source + " memberInfo = "+ memberInfo)
        }

        withContext(Dispatchers.IO) {
            if (memberInfo.id == null) {
                MemberInfoQualifier.qualifier.w(tag, "saveMemberInfo:: member_id is null")
                // Leaves only the withContext block, so the cache and the store both keep their
                // earlier contents.
                return@withContext
            }
            cachedMemberInfo = memberInfo
            val memberInfoStr = JsonUtil.toJson(memberInfo)
            StorageManager.secondaryStore.putString(KEY_MEMBER_INFO, memberInfoStr)
            MemberInfoQualifier.qualifier.v(tag, "saveMemberInfo:: success")
        }
    }

    override fun getMemberInfo(): MemberBean? {
        if (debugEnabled) {
            MemberInfoQualifier.qualifier.v(tag, "getMemberInfo:: cache=$cachedMemberInfo")
        }
        if (cachedMemberInfo == null) {
            // Checked again inside the lock so that readers racing on the first miss parse the
            // stored JSON only once.
            synchronized(this) {
                if (cachedMemberInfo == null) {
                    val memberInfoJson = StorageManager.secondaryStore.getString(KEY_MEMBER_INFO, "")
                    if (memberInfoJson != null) {
                        MemberInfoQualifier.qualifier.v(
                            tag,
                            "getMemberInfo:: from cache json:$memberInfoJson"
                        )
                        cachedMemberInfo = JsonUtil.fromJson(
                            memberInfoJson,
                            MemberBean::class.java
                        )
                    }
                }
            }
        }
        return cachedMemberInfo
    }

    companion object {
        private const val KEY_MEMBER_INFO = "current_member_info"
    }
}
