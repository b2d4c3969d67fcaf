/*
 * Backs the gift panel with one network API. It keeps the panel list and the bag (prop) list in
 * two state flows that callers observe, and it refills them through the update methods. It also
 * sends gifts and bag props and turns each reply into a result state; on failure it shows toasts
 * or navigates, depending on the server code. It loads the members a gift can be sent to, and it
 * clears both flows whenever an account status event arrives through the event bus it joins at
 * construction.
 */
package app.gift

import app.account2.AccountStatusEvent
import app.base.EventBusUtil
import app.core2.ToastUtils
import app.gift.model.GiftScene
import app.gift.model.GiftSendTargetBean
import app.gift.model.LuckyGoldAdd
import app.gift.model.SendGiftResponseState
import app.gift2.SendResult
import app.router.Router
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.gift_panel.giftpanel.bean.SendGiftBagResponseState
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftPanelResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationData
import gift.api.GiftPanelApi
import gift.panel.featureKey
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Callers read the cached lists by collecting the flows from getGiftPanel and getGiftBags, and
 * trigger loads through updateGiftPanelList, updateGiftBag or refreshGiftBag.
 */
internal class GiftPanelRepoImpl(private val dataSource: GiftPanelApi) : GiftApi {
    private val TAG = GiftPanelRepoImpl::class.java.simpleName

    init {
        // Registration subscribes clearCacheData, so every AccountStatusEvent posted after
        // construction resets both caches.
        EventBusUtil.register(this)
    }

    /**
     * Null means the panel is not loaded, was cleared by an account event, or the last load
     * returned no body.
     */
    private val giftPanelFlow = MutableStateFlow<GiftPanelResponse?>(null)
    /**
     * Null here is the signal refreshGiftBag uses to decide that the bag must be fetched.
     */
    private val giftBagFlow = MutableStateFlow<GiftBagResponse?>(null)

    override suspend fun sendGift(
        scene: GiftScene,
        targetIds: List<String>,
        gift: Gift,
        isBatch: Boolean,
        bean: ExtBean?,
        count: Int,
        batchGift: Int
    ): SendGiftResponseState {
        // Outside a conversation that has a target, the chat id goes out as an empty string rather
        // than null.
        val chatId = if (scene.isConversationWithTarget) scene.chatId else ""
        val liveId = scene.liveId
        val roomId = scene.sceneId
        val rp = scene.mode
        val amg = gift.id.toString()
        val sce = scene.sceneType
        val gtg = count
        val mem = targetIds
        val dou = isBatch
        val l = gift.is_free
        // Both ids come from scene.familyId, but only one is filled: gid for a family scene and
        // egb for a group scene; both are null for any other scene.
        val gid = if (scene.isFamilyWithId) scene.familyId else null
        val egb = if (scene.isGroupWithId) scene.familyId else null
        val gbg = batchGift
        // A missing ExtBean becomes an empty extension map, so the API always receives a map.
        val eextension = bean?.toMap() ?: emptyMap()
        // Server-side error toasts are turned off because the failure branch below picks the
        // message and action for each code itself.
        val resp = dataSource.sendGift(
            liveId,
            roomId,
            rp,
            chatId,
            amg,
            sce,
            gtg,
            mem,
            dou,
            l,
            gid,
            egb,
            gbg,
            eextension
        ).await(showErrorToast = false)
        // On success, missing body fields fall back to 0 or false; for example, a body with no
        // extra block gives addon 0 and no sound or shock.
        return if (resp?.isSuccess == true) {
            val goldCount = resp.body?.gold_count ?: 0
            val addon = resp.body?.extra?.addon ?: 0
            val playSound = resp.body?.extra?.play_sound ?: false
            val playShock = resp.body?.extra?.play_shock ?: false
            val isLottery = gift.is_lottery
            SendGiftResponseState(
                true, goldCount, false, LuckyGoldAdd(
                    addon,
                    playSound,
                    playShock,
                    isLottery
                )
            )
        } else {
            when (resp?.code) {
                500002 -> {
                    // The shared network listener (SessionInitializer) opens the top-up sheet and shows the message.
                }

                501001 -> {
                    ToastUtils.showToastText(resp.message)
                }

                // Opens the VIP purchase route, tagged with the scene's pageFrom, before showing
                // the server message.
                50051 -> {
                    Router.navigateWithParams(
                        "/account/vip/buy",
                        "action_from" to scene.pageFrom
                    )
                    ToastUtils.showToastText(resp.message)
                }

                else -> {
                    // When resp is null, the message passed to the toast is null.
                    ToastUtils.showToastText(resp?.message)
                }
            }
            // The failure state always carries gold -1, and its third argument is false only for
            // code 501001. For example, code 50051 gives stopSend false, so the third argument is
            // true.
            val stopSend = resp?.code == 501001
            SendGiftResponseState(false, -1, !stopSend)
        }
    }

    override suspend fun sendGiftBag(
        scene: GiftScene,
        targetIds: List<String>,
        bean: GiftBagBean,
    ): SendGiftBagResponseState {
        val liveId = scene.liveId
        val roomId = scene.sceneId
        // Unlike sendGift, a null mode is sent as an empty string here, the count is fixed at 1
        // and a missing propId becomes an empty string.
        val rp = scene.mode ?: ""
        val amg = ""
        val sce = scene.sceneType
        val gtg = 1

        // This call uses the default await, without the showErrorToast = false that sendGift
        // passes.
        val resp = dataSource.usePropGift(
            liveId,
            roomId,
            rp,
            amg,
            sce,
            bean.propId ?: "",
            gtg,
            targetIds
        ).await()
        return if (resp?.isSuccess == true) {
            val goldCount = resp.body?.goldCount ?: 0
            SendGiftBagResponseState(true, goldCount)
        } else {
            SendGiftBagResponseState(false, -1)
        }
    }

    override suspend fun refreshGiftBag(scene: GiftScene) {
        // Fetches only when nothing is cached; a non-null bag is kept as it is until updateGiftBag
        // or clearCacheData replaces it.
        if (giftBagFlow.value == null) {
            featureKey.v(TAG, "getGiftBag :: return respGiftBag")
            updateGiftBag(scene)
        } else {
            featureKey.v(TAG, "getGiftBag :: return cacheGiftBag")
        }
    }

    override suspend fun updateGiftPanelList(scene: GiftScene) {
        // The checks run in order: family, then group, then conversation, then room. The first
        // match wins, so a scene that is both a family and a conversation loads the family list.
        val resp = if (scene.isFamilyWithId) {
            featureKey.v(
                TAG,
                "updateGiftPanelList :: getFamilyGiftList  scene = $scene"
            )
            dataSource.getGiftPanelByFamily(scene.familyId, scene.sceneType).await(showErrorToast = false)
        } else if (scene.isGroupWithId) {
            featureKey.v(
                TAG,
                "updateGiftPanelList :: getGroupGiftList scene = $scene"
            )
            dataSource.getGiftPanelByGroup(scene.familyId, scene.sceneType).await(showErrorToast = false)
        } else if (scene.isConversationWithTarget) {
            featureKey.v(
                TAG,
                "updateGiftPanelList :: getConversationGiftList scene = $scene"
            )
            dataSource.getGiftPanelByTarget(scene.targetId, scene.sceneType).await(showErrorToast = false)
        } else {
            featureKey.v(
                TAG,
                "updateGiftPanelList :: getCommonGiftList scene = $scene"
            )
            dataSource.getGiftPanelByRoom(scene.liveId, scene.sceneId, scene.mode ?: "", scene.sceneType)
                .await(showErrorToast = false)
        }
        // A failed or empty reply emits null, which drops any list shown before instead of keeping
        // it.
        giftPanelFlow.emit(resp?.body)
    }

    override suspend fun updateGiftBag(scene: GiftScene) {
        val resp = dataSource.getPropList(scene.sceneType, scene.mode).await()
        // As with the panel, a null body clears the cached bag.
        giftBagFlow.emit(resp?.body)
    }

    override suspend fun cancelGift(scene: GiftScene) {
        // Cancelling only reloads the panel list for the scene.
        updateGiftPanelList(scene)
    }

    override suspend fun getGiftBags(): Flow<GiftBagResponse?> {
        // Returns the shared state flow itself, so a new collector first receives the current
        // cached value.
        return giftBagFlow
    }

    override suspend fun getGiftPanel(): Flow<GiftPanelResponse?> {
        return giftPanelFlow
    }

    override suspend fun getGiftRelationData(): List<GiftRelationData> {
        val resp = dataSource.getRelationGiftTypes().await()
        val data = resp?.body?.gift_types ?: emptyList()

        // Marks the first relation type as selected on the returned objects; an empty list is left
        // untouched.
        data.getOrNull(0)?.isSelect = true
        return data
    }

    override suspend fun getFamilyGiftSendMembers(scene: GiftScene): SendResult {
        // A group scene loads group members and any other scene loads family members, both keyed
        // by familyId.
        val resp = if (scene.isGroupWithId) {
            dataSource.getGroupGiftMembers(scene.familyId).await()
        } else {
            dataSource.getFamilyGiftMembers(scene.familyId).await()
        }
        return if (resp != null && resp.isSuccess) {
            // A successful reply with no member list yields an empty Members result. Null fields
            // map to empty strings or 0.
            SendResult.Members(resp.data?.member_list?.map {
                GiftSendTargetBean(
                    targetId = it.encrypt_member_id ?: "",
                    memberId = it.member_id ?: 0,
                    nickname = it.nickname ?: "",
                    avatar = it.avatar ?: "",
                    micType = it.mic_type ?: "",
                    false,
                    gender = it.sex ?: 0,
                    false
                )
            } ?: listOf())

        } else {
            // A null response gives an Error result with an empty message.
            SendResult.Error(resp?.message ?: "")
        }
    }

    override suspend fun getGiftSendMembers(scene: GiftScene): SendResult {
        // Room members are looked up by liveId alone.
        val response = dataSource.getRoomMembers(scene.liveId).await()
        return if (response != null && response.isSuccess) {
            SendResult.Members(response.data?.member_list?.map {
                GiftSendTargetBean(
                    targetId = it.encrypt_member_id ?: "",
                    memberId = it.member_id ?: 0,
                    nickname = it.nickname ?: "",
                    avatar = it.avatar ?: "",
                    micType = it.mic_type ?: "",
                    false,
                    gender = it.sex ?: 0,
                    false
                )
            } ?: listOf())
        } else {
            SendResult.Error(response?.message ?: "")
        }
    }

    /**
     * The event's contents are not checked, so any account status change clears both caches. The
     * emits run in a GlobalScope coroutine because this main-thread subscriber cannot suspend, and
     * the next refreshGiftBag then refetches the bag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCacheData(event: AccountStatusEvent) {
        GlobalScope.launch {
            featureKey.v(TAG, "clearCacheData :: logout and clear cache")
            giftPanelFlow.emit(null)
            giftBagFlow.emit(null)
        }
    }
}
