package app.relation2

import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean
import com.obrovan.core.common.bean.ExtBean
import relation.live.FollowBean
import relation.live.RelationBean2

/**
 * 好友/关注服务接口。
 */
interface FriendRelationService {

    /**
     * 关注用户
     */
    fun follow(uid: String, targetUid: String, type: Int = 0, extra1: String = "", extra2: String = "", extra3: String = "", bean: ExtBean? = null, callback: (FollowBean) -> Unit)

    /**
     * 取消关注
     */
    fun unFollow(uid: String, targetUid: String, type: Int = 0, extra1: String = "", extra2: String = "", extra3: String = "", callback: (FollowBean) -> Unit)

    /**
     * 检查是否已关注
     */
    fun checkFollowing(uid: String, callback: (Boolean) -> Unit)

    /**
     * 查询好友关系
     */
    fun checkFriendship(uid: String, callback: (Boolean) -> Unit)

    /**
     * 加载关注关系
     */
    fun loadRelationInfo(uid: String, callback: (RelationBean2) -> Unit)

    /**
     * 请求成为好友
     */
    fun doFriend(
        uid: String,
        type: Int,
        startTime: Long = 0L,
        endTime: Long = 0L,
        source: Int = 0,
        extra1: String? = null,
        extra2: String? = null,
        callback: ((LiveAddFriendBean, Boolean) -> Unit)? = null
    )

    /**
     * 获取好友关系
     */
    suspend fun fetchFriendInfo(uid: String): RelationBean2

    /**
     * Ends use of this service. The interface sets no order between this call and callbacks still
     * pending from the other methods or a running fetchFriendInfo, so callers should not assume
     * those finish or are cancelled.
     */
    fun release()
}
