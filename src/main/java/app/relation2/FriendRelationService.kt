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
    fun follow(targetId: String, source: String, mode: Int = 0, roomId: String = "", liveId: String = "", hostId: String = "", extBean: ExtBean? = null, callback: (FollowBean?) -> Unit)

    /**
     * 取消关注
     */
    fun unFollow(targetId: String, source: String, mode: Int = 0, roomId: String = "", liveId: String = "", hostId: String = "", callback: (FollowBean?) -> Unit)

    /**
     * 拉黑
     */
    fun checkFollowing(targetId: String, callback: (Boolean) -> Unit)

    /**
     * 取消拉黑
     */
    fun checkFriendship(targetId: String, callback: (Boolean) -> Unit)

    /**
     * 加载关注关系
     */
    fun loadRelationInfo(targetId: String, callback: (RelationBean2?) -> Unit)

    /**
     * 请求成为好友
     */
    fun doFriend(
        targetId: String?,
        action: Int,
        roomId: Long = 0L,
        liveId: Long = 0L,
        mode: Int = 0,
        chatId: String? = null,
        source: String? = null,
        callback: ((LiveAddFriendBean?, Boolean) -> Unit)? = null
    )

    /**
     * 获取好友关系
     */
    suspend fun fetchFriendInfo(targetId: String): RelationBean2?

    /**
     * Ends use of this service. The interface sets no order between this call and callbacks still
     * pending from the other methods or a running fetchFriendInfo, so callers should not assume
     * those finish or are cancelled.
     */
    fun release()
}
