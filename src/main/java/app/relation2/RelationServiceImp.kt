/*
 * Wraps a RelationApi with coroutine calls that read the relation to a target user, follow or
 * unfollow, block or unblock, and run friend actions. fetchFriendInfo suspends and returns its
 * result directly. Every other request is launched on one shared scope on the IO dispatcher, and
 * its result is handed to a callback on the Main dispatcher. A successful follow or unfollow first
 * posts a RelationChangeEvent and a FollowRelationEvent on the default EventBus, then runs the
 * callback. release cancels the shared scope, so coroutines launched from it afterwards are
 * cancelled too.
 */
package app.relation2

import core.getLogger
import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.core.common.bean.ExtBean
import remote.RelationApi
import relation.RelationChangeEvent
import relation.FollowRelationEvent
import org.greenrobot.eventbus.EventBus
import relation.live.FollowBean
import relation.live.RelationBean2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RelationServiceImp(
    private val api: RelationApi
) : FriendRelationService {

    /**
     * The name is taken from the runtime class, so a subclass logs under its own simple name.
     */
    private val tag = this::class.java.simpleName

    /**
     * SupervisorJob keeps one failed request from cancelling its siblings or the scope. No
     * dispatcher is set here because each launch passes Dispatchers.IO.
     */
    private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(
        SupervisorJob() + CoroutineName(name = "relation-data")
    )

    /**
     * Runs in the caller's coroutine context. It returns null when no response arrives or
     * isSuccess is false. A missing relation_type is passed on as an empty string, and a null from
     * fromValue becomes RelationType.NONE. A missing say_hello becomes 0, and the FriendType
     * lookup result is passed through as is.
     */
    override suspend fun fetchFriendInfo(targetId: String): RelationBean2? {
        getLogger().d(tag, "getRelation :: $targetId")
        return api.getRelation(targetId).await()?.let { response ->
            if (response.isSuccess)
                RelationBean2(
                    RelationType.fromValue(response.data?.relation_type ?: "")
                        ?: RelationType.NONE,
                    response.data?.say_hello ?: 0,
                    FriendType.fromValue(response.data?.friend_type ?: "")
                ) else null
        }.also { result ->
            getLogger().d(tag, "getRelation :: $targetId :: $result")
        }
    }

    /**
     * Sends blockOrUnblock with action 0. The callback gets true only when a response arrives with
     * isSuccess set; a null response gives false.
     */
    override fun checkFollowing(targetId: String, callback: (Boolean) -> Unit) {
        getLogger().d(tag, "block :: ")
        scope.launch(Dispatchers.IO) {
            // 0 blocks the target
            val result =
                api.blockOrUnblock(targetId, 0).await()?.let { response ->
                    response.isSuccess
                } ?: false

            getLogger().d(tag, "block :: result = $result")
            // The callback always runs on the main thread, after the IO work has finished.
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    /**
     * Same flow as checkFollowing but with action 1, so the two differ only in that argument.
     */
    override fun checkFriendship(targetId: String, callback: (Boolean) -> Unit) {
        getLogger().d(tag, "unBlock :: ")
        scope.launch(Dispatchers.IO) {
            // 1 unblocks the target
            val result =
                api.blockOrUnblock(targetId, 1).await()?.let { response ->
                    response.isSuccess
                } ?: false

            getLogger().d(tag, "unBlock :: result = $result")
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override fun unFollow(
        targetId: String,
        source: String,
        mode: Int,
        roomId: String,
        liveId: String,
        hostId: String,
        callback: (FollowBean?) -> Unit
    ) {
        getLogger().d(
            tag,
            "unFollow :: targetId = $targetId, source = $source, mode = $mode, roomId = $roomId, liveId = $liveId, hostId = $hostId"
        )
        scope.launch(Dispatchers.IO) {
            val result =
                api.unFollow(
                    targetId, source, mode, roomId, liveId, hostId
                ).await()?.let { response ->
                    if (response.isSuccess) {
                        // Uses the same mapping as fetchFriendInfo, so an unknown or missing type
                        // is reported as RelationType.NONE.
                        val relationType = RelationType.fromValue(response.data?.relation_type
                            ?: "") ?: RelationType.NONE
                        // Events are posted from the IO thread before the callback is switched to
                        // Main. RelationChangeEvent carries the new type, while
                        // FollowRelationEvent carries only the target id.
                        EventBus.getDefault()
                            .post(RelationChangeEvent(targetId, relationType))
                        EventBus.getDefault().post(FollowRelationEvent(targetId))
                        FollowBean(relationType = relationType)
                    } else null
                }
            getLogger().d(tag, "unFollow :: result = $result")
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    /**
     * Performs the same request and mapping as fetchFriendInfo but delivers the result through a
     * callback, so both copies of the mapping have to change together.
     */
    override fun loadRelationInfo(targetId: String, callback: (RelationBean2?) -> Unit) {
        getLogger().d(tag, "getRelation :: $targetId")
        scope.launch(Dispatchers.IO) {
            val result =
                api.getRelation(targetId).await()?.let { response ->
                    if (response.isSuccess)
                        RelationBean2(
                            RelationType.fromValue(response.data?.relation_type ?: "")
                                ?: RelationType.NONE,
                            response.data?.say_hello ?: 0,
                            FriendType.fromValue(response.data?.friend_type ?: "")
                        ) else null
                }.also { result ->
                    getLogger().d(tag, "getRelation :: $targetId :: $result")
                }
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override fun doFriend(
        targetId: String?,
        action: Int,
        roomId: Long,
        liveId: Long,
        mode: Int,
        chatId: String?,
        source: String?,
        callback: ((LiveAddFriendBean?, Boolean) -> Unit)?
    ) {
        getLogger().d(
            tag,
            "doFriend :: targetId = $targetId, roomId = $roomId, liveId = $liveId, mode = $mode, chatId = $chatId, source = $source"
        )
        // A null or empty targetId returns at once with (null, false) on the calling thread, and
        // no request is sent.
        if (targetId.isNullOrEmpty()) {
            callback?.invoke(
                null, false
            )
            return
        }
        scope.launch(Dispatchers.IO) {
            val response =
                api.doFriend(
                    targetId,
                    action,
                    roomId,
                    liveId,
                    mode,
                    chatId,
                    source
                ).await()

            // Data and success are passed to the callback separately. A response with isSuccess
            // false can therefore still deliver non-null data, and a null response gives (null,
            // false).
            val result = response?.data
            getLogger().d(tag, "doFriend :: result is null = ${result == null}")
            withContext(Dispatchers.Main) {
                callback?.invoke(
                    result, response?.isSuccess ?: false
                )
            }
        }

    }

    override fun follow(
        targetId: String,
        source: String,
        mode: Int,
        roomId: String,
        liveId: String,
        hostId: String,
        extBean: ExtBean?,
        callback: (FollowBean?) -> Unit
    ) {
        getLogger().d(
            tag,
            "follow :: targetId = $targetId, source = $source, mode = $mode, roomId = $roomId, liveId = $liveId, hostId = $hostId, extBean = $extBean"
        )
        scope.launch(Dispatchers.IO) {
            // A null extBean is sent as an empty map, so the API always receives a map.
            val result =
                api.follow(
                    targetId, source, mode, roomId, liveId, hostId, extBean?.toMap() ?: mapOf()
                ).await()?.let { response ->
                    if (response.isSuccess) {
                        val relationType = RelationType.fromValue(response.data?.relation_type
                            ?: "") ?: RelationType.NONE
                        EventBus.getDefault().post(RelationChangeEvent(targetId, relationType))
                        EventBus.getDefault().post(FollowRelationEvent(targetId))
                        FollowBean(
                            relationType = relationType
                        )
                    } else null
                }
            getLogger().d(tag, "follow :: result = $result")
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    /**
     * Cancelling the scope cancels any request still in flight, and the callbacks of those
     * requests are not run. Any exception thrown while cancelling is printed and logged rather
     * than rethrown.
     */
    override fun release() {

        getLogger().v(tag, "release :: relationScope.cancel")
        try {
            scope.cancel("released")
        } catch (e: Exception) {
            e.printStackTrace()
            getLogger().d(tag, "release :: e = ${e.message}")
        }
    }
}
