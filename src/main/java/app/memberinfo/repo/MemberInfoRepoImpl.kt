/*
 * Implements the member-info repository over a remote and a local data source, running each
 * network call in a GlobalScope coroutine on the IO dispatcher so the calling method returns at
 * once. Own-info results are written to the local source only when the response both succeeded and
 * carried data. getMyInfo3 reads that same local store, so it returns null while nothing has been
 * saved there, for example before any successful refresh. Callbacks for another user's info are
 * switched to the Main dispatcher, while the own-info callback runs on the IO thread.
 */
package app.memberinfo.repo

import app.member.MemberLocalDataSource
import app.member.MemberRemoteDataSource
import app.member.info.MemberInfoQualifier
import com.obrovan.data.member_info.bean.MemberBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberInfoRepoImpl(
    private val memberInfoDataSource: MemberRemoteDataSource,
    private val memberInfoLocalDataSource: MemberLocalDataSource
) : MemberInfoRepo {

    private val TAG = MemberInfoRepoImpl::class.java.simpleName

    override fun updateMyInfo2(callback: ((Boolean, String?, MemberBean?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            val res = memberInfoDataSource.getMyInfo2()
            MemberInfoQualifier.qualifier.v(TAG, "updateMyInfo()")
            // Saving needs both a non-null body and success; a failed response that still carries
            // data is passed to the callback but not cached.
            res.data?.let {
                if (res.success) {
                    memberInfoLocalDataSource.saveMemberInfo2(it, "updateMyInfo")
                }
            }
            // Runs on the IO dispatcher after any save, whether or not the request succeeded.
            callback?.invoke(res.success, res.msg, res.data)
        }
    }

    override fun getUserInfo3(
        uid: String,
        callback: (Boolean, String?, MemberBean?) -> Unit
    ) {
        MemberInfoQualifier.qualifier.v(TAG, "getUserInfo() :: uid = $uid")
        GlobalScope.launch(Dispatchers.IO) {
            val res = memberInfoDataSource.getUserInfo2(uid)
            withContext(Dispatchers.Main) {
                callback.invoke(res.success, res.msg, res.data)
            }
        }
    }

    override fun fetch() {
        GlobalScope.launch(Dispatchers.IO) {
            val remoteData = memberInfoDataSource.getMyInfo2()
            MemberInfoQualifier.qualifier.v(TAG, "initialize() :: remoteData = $remoteData")
            // 远程数据备份到本地
            remoteData.data?.let {
                if (remoteData.success) {
                    memberInfoLocalDataSource.saveMemberInfo2(it, "fetch")
                }
            }
        }
    }

    override fun getMyInfo3(): MemberBean? {
        // apply hands back the cached bean unchanged; the elvis branch runs only when the local
        // source returns null.
        return memberInfoLocalDataSource.getMemberInfo()?.apply {
            MemberInfoQualifier.qualifier.v(TAG, "getMyInfo() :: from local data = $this")
        } ?: run {
            MemberInfoQualifier.qualifier.e(
                TAG,
                "getMyInfo() :: localData is null , not login or no fetch"
            )
            return null
        }
    }
}
