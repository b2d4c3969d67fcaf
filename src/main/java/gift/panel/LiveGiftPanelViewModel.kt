/*
 * Holds the state of a gift panel and sends gifts and bag items from it to the selected members.
 * Screens read the StateFlow and SharedFlow properties, while the public methods write to the
 * private flows behind them, mostly on background dispatchers. The current GiftScene drives the
 * repository calls, the theme and the tab colors, and the list in giftMembersFlow is what a send
 * goes to. The two send paths share selectedMembers and sendMutex, so only one send runs at a
 * time. A one-second countdown watches the bag items and asks for a reload once one has run out.
 */
package gift.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrovan.core.liveroom.repo.bean.LiveLoadLuckyDataFunBean
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import com.obrovan.gift_panel.giftpanel.bean.SendGiftBagResponseState
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftPanelTabResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationData
import com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentB

import app.gift.model.GiftPanelCoinRecharge
import app.gift.model.GiftPanelTabState
import app.gift.model.GiftPanelThemeState
import app.gift.model.GiftPanelLuckyInfo
import app.gift.model.GiftScene
import app.gift.model.HideTabState
import app.gift.model.HideTabType
import app.gift.model.LuckyGoldAdd
import app.gift.model.SendGiftDialogState
import app.gift.model.SendGiftModel
import app.gift.model.SendGiftStatus
import app.gift.model.GiftBagState
import app.gift.model.SendGiftResponseState
import app.gift.model.isProfileOrConversation
import app.gift.GiftApi
import app.gift2.SendResult
import app.result2.Result
import app.base.EventBusUtil
import app.member.info.MemberInfoManager
import app.spend.GiftSpendDialogConfig
import storage.StorageManager
import app.live.model2.UserProfile
import util.IdChecker
import util.TimeUtil

import org.json.JSONObject

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The three loaders started in init each receive this instance and work on its flows, so they
 * share its state.
 */
class LiveGiftPanelViewModel(val repo: GiftApi) : ViewModel() {

    companion object {
        const val NO_SHOW_SPEND_GIFT_DIALOG = "no_show_spend_gift_dialog"
    }

    internal val TAG = LiveGiftPanelViewModel::class.java.simpleName

    /**
     * Only its declaration appears here, so any emissions come from elsewhere.
     */
    val sceneFlow = MutableSharedFlow<Boolean>()
    private val giftBagStateFlow = MutableStateFlow<GiftPanelCoinRecharge?>(null)

    private val giftSceneFlow = MutableStateFlow(GiftScene())
    private val giftMembersFlow = MutableStateFlow<List<GiftPanelMember>>(ArrayList())
    /**
     * Holds the receivers only while a send runs: it is filled from giftMembers inside sendMutex
     * and cleared on every exit path of that block.
     */
    val selectedMembers = CopyOnWriteArrayList<GiftPanelMember>()

    private val spendDialogFlow = MutableStateFlow(false)
    private val giftBagResponseFlow = MutableSharedFlow<SendGiftStatus>()
    private val tabKeyFlow = MutableSharedFlow<String>()
    private val countFlow = MutableSharedFlow<Int>()

    /**
     * Set by updateGiftRelationData and read by sendGift, which sends it only for relation gifts
     * and sends 0 otherwise.
     */
    internal var relationId = 0

    private val giftSceneEventFlow = MutableSharedFlow<SendGiftDialogState>()
    private val spendDialogFlowB = MutableSharedFlow<Boolean>()


    var selectedTabKey: String = ""
    internal val giftPanelTabsFlow = MutableStateFlow<List<GiftPanelTabState>>(ArrayList())
    private val selectedTabFlow = MutableSharedFlow<GiftPanelTabState>()
    private val sendGiftPanelFlow = MutableStateFlow<GiftPanelThemeState?>(null)

    private val checkedFlow = MutableSharedFlow<Boolean>()

    /**
     * Carried into every GiftBagState that handleGiftBagResponse builds, so a reload keeps the
     * checked state the user set through setCheckedGiftBag.
     */
    private var giftBagChecked = false

    private val giftPanelEventFlow = MutableStateFlow(HideTabState(HideTabType.HideNone, listOf()))

    private val giftBagFlow = MutableStateFlow<GiftBagState>(GiftBagState.UnsetState)
    private val giftBagTimeFlow = MutableStateFlow(0L)

    private var countDownJob: Job? = null
    /**
     * Stops sendGift and sendGiftBag from overlapping, because both clear and refill the shared
     * selectedMembers.
     */
    private val sendMutex = Mutex()
    private val sendBagSuccessFlow = MutableSharedFlow<SendGiftBagResponseState>()
    private val giftBagBannerFlow = MutableSharedFlow<LuckyGoldAdd>()

    private val luckGiftFlow = MutableSharedFlow<Gift>()

    private val sendGiftFlow = MutableSharedFlow<Boolean>()
    private val checkedStateFlow = MutableStateFlow(Pair(false, false))

    private val presetMemberIdsFlow = MutableStateFlow<List<String>?>(null)

    internal val messageMembersFlow = MutableStateFlow<Result>(Result.Idle)

    internal val checkedMemberFlow = MutableStateFlow<GiftPanelMember?>(null)

    private val checkedAllFlow = MutableStateFlow(false)

    private val giftBagRequestFlow = MutableStateFlow<GiftPanelLuckyInfo?>(null)
    private val luckEnabledFlow = MutableSharedFlow<Boolean>()
    private var sentGift: Gift? = null
    internal val relationGiftsFlow = MutableStateFlow<List<GiftRelationData>>(listOf())
    val relationGiftsState: StateFlow<List<GiftRelationData>> = relationGiftsFlow.asStateFlow()

    val allCheckedState: MutableStateFlow<Pair<Boolean, Boolean>>
        get() = checkedStateFlow

    val checkMemberIds: MutableStateFlow<List<String>?>
        get() = presetMemberIdsFlow

    val coinRechargeState: MutableStateFlow<GiftPanelCoinRecharge?>
        get() = giftBagStateFlow

    val giftBagTime: StateFlow<Long>
        get() = giftBagTimeFlow

    val giftBagState: StateFlow<GiftBagState>
        get() = giftBagFlow

    val giftPanelTabs: StateFlow<List<GiftPanelTabState>>
        get() = giftPanelTabsFlow

    val giftRelationList: List<GiftRelationData>
        get() = relationGiftsFlow.value

    val luckyInfo: StateFlow<GiftPanelLuckyInfo?>
        get() = giftBagRequestFlow

    val messageMembers: StateFlow<Result>
        get() = messageMembersFlow

    val checkedMember: StateFlow<GiftPanelMember?>
        get() = checkedMemberFlow

    val countEvent: Flow<Int>
        get() = countFlow

    val giftPanelEvent: StateFlow<HideTabState>
        get() = giftPanelEventFlow

    val giftBagBanner: SharedFlow<LuckyGoldAdd>
        get() = giftBagBannerFlow

    val tabKey: Flow<String>
        get() = tabKeyFlow

    val sendGiftPanel: StateFlow<GiftPanelThemeState?>
        get() = sendGiftPanelFlow

    val giftMembers: StateFlow<List<GiftPanelMember>>
        get() = giftMembersFlow

    val giftSceneEvent: Flow<SendGiftDialogState>
        get() = giftSceneEventFlow

    val luckGift: SharedFlow<Gift>
        get() = luckGiftFlow

    val selectedTab: Flow<GiftPanelTabState>
        get() = selectedTabFlow

    val luckEnabled: SharedFlow<Boolean>
        get() = luckEnabledFlow

    val spendDialog: StateFlow<Boolean>
        get() = spendDialogFlow

    val sendGiftEvent: SharedFlow<Boolean>
        get() = sendGiftFlow

    init {
        // The three loaders run as sibling coroutines in viewModelScope, so they load at the same
        // time and all stop when the ViewModel is cleared.
        viewModelScope.launch {
            launch {
                GiftPanelResponseLoader(this@LiveGiftPanelViewModel).load()
            }
            launch {
                GiftBagLoader(this@LiveGiftPanelViewModel).load()
            }
            launch {
                GiftRelationSelector(this@LiveGiftPanelViewModel).select()
            }
        }
    }

    fun setGiftScene(giftScene: GiftScene) {
        // The scene is emitted before the theme, so a collector of the theme already sees the new
        // scene through getGiftSceneFlowB. A profile or conversation scene gets the profile theme
        // with both flags false. Any other scene gets the live room theme, and showChangeMember
        // decides the middle flag.
        viewModelScope.launch(Dispatchers.IO) {
            giftSceneFlow.emit(giftScene)
            sendGiftPanelFlow.emit(
                GiftPanelThemeState(
                    if (giftScene.isProfileOrConversation()) SendGiftPanelFragmentB.profileTheme() else SendGiftPanelFragmentB.liveRoomTheme(),
                    !giftScene.isProfileOrConversation() && giftScene.showChangeMember,
                    !giftScene.isProfileOrConversation()
                )
            )
        }
    }

    fun updateGiftInList(key: String, gift: Gift) {
        // Only the tab with a matching key changes, and in it only the gift with the same id gets
        // default_select. For example, gifts 1, 2 and 3 with gift 2 passed end up false, true,
        // false. A tab whose giftList is null gets an empty list.
        giftPanelTabsFlow.update { currentList ->
            currentList.map { item ->
                if (item.key == key) {
                    val newGiftList = item.giftList?.map { element ->
                        element.copy(default_select = element.id == gift.id)
                    } ?: listOf()
                    item.copy(giftList = newGiftList)
                } else {
                    item
                }
            }
        }
        setLuckGiftBannerState(gift)
    }

    fun setLuckGiftBannerState(gift: Gift?) {
        viewModelScope.launch {
            // A null gift clears the lottery flag and leaves every URL as an empty string, but
            // luckEnabled is still set to true afterwards.
            checkedAllFlow.emit(gift?.is_lottery ?: false)
            val ruleImg = gift?.urls?.rule_img ?: ""
            val ruleText = gift?.urls?.rule ?: ""
            val rule = gift?.urls?.rule_h5 ?: ""
            val luckyDataUrl = gift?.urls?.lucky_data_url ?: ""

            giftBagRequestFlow.emit(
                GiftPanelLuckyInfo(
                    showImage = ruleImg,
                    ruleUrl = ruleText,
                    ruleH5 = rule,
                    luckyDataUrl = luckyDataUrl
                )
            )
            luckEnabledFlow.emit(true)
        }
    }

    fun startGiftBagCountDown() {
        // Any earlier ticker is cancelled first, so repeated calls never leave two loops running.
        cancelCountDown()
        // The ticker starts only if the bag already holds items when this check runs. It does not
        // wait for a load that is still in progress.
        if (giftBagFlow.value.getGiftBags().isEmpty()) {
            return
        }
        // Ticks every second and reloads the bag as soon as an item has expired
        countDownJob = viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true) {
                // Only the first expired item is looked at. refreshGiftBag launches its own
                // coroutine, so while an expired item stays in the state, a new refresh is asked
                // for on every tick.
                giftBagFlow.value.getGiftBags().firstOrNull { it.remainTime() <= 0 }?.apply {
                    refreshGiftBag()
                }
                // The emitted time serves as a tick that prompts the UI to redraw the remaining
                // times.
                giftBagTimeFlow.emit(System.currentTimeMillis())
                delay(1000)
            }
        }
    }

    fun cancelCountDown() {
        // The reference is kept after cancelling. Cancelling a job that has already finished or
        // been cancelled has no effect.
        countDownJob?.cancel()
    }

    fun transformGiftPanelTab(
        giftPanel: GiftPanelTabResponse,
        gifTabRedDot: Boolean = true
    ): GiftPanelTabState {
        // The red dot shows only when gifTabRedDot is true and the server update time is later
        // than the stored time for this tab. For example, update_ts 200 with a stored 150 shows
        // the dot, while a stored 200 hides it. A null key becomes an empty string, and
        // getGiftTabTitle then gives no event name.
        val timeKey = "gift_red_dot_time_" + giftPanel.key
        val updateTime = giftPanel.update_ts
        val cacheTime = StorageManager.getSecondaryStore().getLong(timeKey)
        featureKey.i(
            TAG, "${timeKey}      transformGiftPanelTabState :: updateTime = $updateTime" +
                    " cacheTime = $cacheTime"
        )
        return GiftPanelTabState(
            name = giftPanel.name ?: "",
            key = giftPanel.key ?: "",
            giftList = giftPanel.list,
            showRedDot = gifTabRedDot && updateTime > cacheTime,
            updateTime = updateTime,
            unSupportMulti = giftPanel.unsupport_multi,
            tabTextColor = if (getGiftSceneFlowB().value.isProfileOrConversation()) "#999999" else "#66ffffff",
            tabTextSelectedColor = if (getGiftSceneFlowB().value.isProfileOrConversation()) "#FFAA00" else "#FEDB43",
            eventName = getGiftTabTitle(giftPanel.key ?: ""),
            showWealthLevel = giftPanel.is_show_wealth
        )
    }

    fun compareAllCheckedState(isChecked: Boolean, allEnabled: Boolean) {
        viewModelScope.launch {
            // Only a change in the checked flag is published. With the state at (true, false), a
            // call with (true, true) emits nothing, so a change to allEnabled alone is never seen.
            val (checked, _) = checkedStateFlow.value
            if (isChecked != checked) {
                checkedStateFlow.emit(Pair(isChecked, allEnabled))
            }
        }
    }

    fun updateGiftPanel() {
        viewModelScope.launch(Dispatchers.IO) {
            // The current scene is read when the coroutine runs, not when the method is called.
            repo.updateGiftPanelList(getGiftSceneFlowB().value)
        }
    }

    internal suspend fun handleGiftBagResponse(giftBagResponse: GiftBagResponse?) {
        // A null response resets the state to UnsetState. A response whose props are null or empty
        // gives EmptyState. Non-empty props give RefreshedState when TimeUtil.shouldShowGiftBag
        // accepts newTs, and LoadedState otherwise.
        if (giftBagResponse == null) {
            giftBagFlow.emit(GiftBagState.UnsetState)
            return
        }
        val props = giftBagResponse.props
        if (!props.isNullOrEmpty()) {
            if (TimeUtil.shouldShowGiftBag(giftBagResponse.newTs)) {
                giftBagFlow.emit(
                    GiftBagState.RefreshedState(
                        giftBagChecked,
                        props,
                        giftBagResponse.isShowWealth
                    )
                )
            } else {
                giftBagFlow.emit(
                    GiftBagState.LoadedState(
                        giftBagChecked,
                        props,
                        giftBagResponse.isShowWealth
                    )
                )
            }
        } else {
            giftBagFlow.emit(
                GiftBagState.EmptyState(
                    giftBagChecked, giftBagResponse.isShowWealth
                )
            )
        }
    }

    fun updateGiftRelationData(item: GiftRelationData) {
        // relationId is set at once so that a sendGift made straight after sees it, while the
        // selection flags in the list are updated later on IO. Every entry with the matching id is
        // marked as selected and all others are cleared.
        relationId = item.giftRelationId
        viewModelScope.launch(Dispatchers.IO) {
            relationGiftsFlow.emit(giftRelationList.map {
                it.copy(isSelect = it.giftRelationId == item.giftRelationId)
            })
        }
    }

    fun updateSelectedMemberList(
        list: List<GiftPanelMember>, all: Boolean = false,
        source: String, update: Boolean = false, isCheck: Boolean = false
    ) {
        // The list is copied into a new ArrayList so the emitted value does not share the caller's
        // list.
        viewModelScope.launch(Dispatchers.Default) {
            val members = ArrayList<GiftPanelMember>()
            members.addAll(list)
            giftMembersFlow.emit(members)

            // This flag is later passed to repo.sendGift as the spend dialog value.
            spendDialogFlow.emit(isCheck)

            // With more than one receiver, the tabs that cannot serve several members are sent
            // with HideAll. With zero or one receiver, the same list goes with HideNone.
            if (list.size > 1) {
                giftPanelEventFlow.emit(
                    HideTabState(HideTabType.HideAll,
                        giftPanelTabs.value.filter { it.unSupportMulti })
                )
            } else {
                giftPanelEventFlow.emit(
                    HideTabState(HideTabType.HideNone,
                        giftPanelTabs.value.filter { it.unSupportMulti })
                )
            }

            // checkedFlow gets the update value only when all is set. Otherwise this method leaves
            // checkedFlow untouched.
            if (all) {
                checkedFlow.emit(update)
            }
        }
    }

    fun updateSelectedTab(key: String) {
        // selectedTabKey is written on a Default dispatcher thread, so a reader on another thread
        // may briefly still see the old key.
        viewModelScope.launch(Dispatchers.Default) {
            selectedTabKey = key
            val member = giftMembers.value.firstOrNull()
            // The result is false when the first member has no valid id. Otherwise it is true when
            // the tab is unknown or supports several receivers, and false for a tab marked
            // unSupportMulti.
            checkedFlow.emit(
                if (IdChecker.isValidId(member?.id ?: "")) {
                    val tab = giftPanelTabs.value
                        .firstOrNull { it.key == key }
                    tab == null || tab.unSupportMulti.not()
                } else {
                    false
                }
            )
        }
    }

    fun getGiftTabTitle(key: String?): String? {
        // Only these three keys have a title. Any other key, including null or empty, returns
        // null.
        return when (key) {
            "classic" -> {
                "礼物tab热门"
            }
            "avatar_frame" -> {
                "礼物tab花环"
            }
            "single_party" -> {
                "礼物tab专属"
            }
            else -> {
                null
            }
        }
    }

    fun fetchGiftBag() {
        // The countdown and the refresh start side by side. Because the countdown checks the bag
        // state that is already there, it starts only if items were loaded before.
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                startGiftBagCountDown()
            }
            launch {
                refreshGiftBag()
            }
        }
    }

    fun fetchGiftList() {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                GiftListFetcher(this@LiveGiftPanelViewModel).fetch()
            }
        }
    }

    fun sendGiftToMembers(
        member: GiftPanelMember?,
        isSingle: Boolean,
        presenterInfo: UserProfile,
        preSelectedMemberIds: List<String>
    ) {
        // All of the loading and emitting is done by GiftSendMembersLoader with this instance and
        // the presenter passed in.
        viewModelScope.launch(Dispatchers.IO) {
            GiftSendMembersLoader(
                member, isSingle,
                this@LiveGiftPanelViewModel, presenterInfo, preSelectedMemberIds
            ).load()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    private suspend fun sendBagGiftCheck(): Boolean {
        // An empty selection signals through sendGiftEvent and stops the send.
        return if (selectedMembers.isNotEmpty()) {
            true
        } else {
            sendGiftFlow.emit(true)
            false
        }
    }

    fun fetchMessageGiftMembers(preSelectedMemberIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // In a conversation with a known target, a single member is built from the scene and
            // sent to checkedMember, and the repository is never called.
            if (getGiftSceneFlowB().value.isConversationWithTarget) {
                //只有一个主播的情况
                val giftMember = GiftPanelMember()
                giftMember.id = getGiftSceneFlowB().value.targetId ?: ""
                giftMember.avatar_url = getGiftSceneFlowB().value.avatarUrl
                checkedMemberFlow.emit(giftMember)
                return@launch
            }

            val result = repo.getFamilyGiftSendMembers(getGiftSceneFlowB().value)
            if (result is SendResult.Members) {
                // The apply changes the returned member objects in place. Members whose targetId
                // is in preSelectedMemberIds are checked, and the current user is removed. For
                // example, preselected b with members a, b and the user gives a and b, with b
                // checked.
                val list = result.giftSendMembers.map {
                    it.apply {
                        isChecked = preSelectedMemberIds.contains(targetId)
                        presenter = false
                    }
                }.filter {
                    it.targetId != MemberInfoManager.getCurrentMember()?.id
                }
                val checkMember = list.firstOrNull { it.isChecked }
                if (checkMember == null) {
                    //默认选中第一个
                    list.getOrNull(0)?.isChecked = true
                }
                messageMembersFlow.emit(Result.Success(list))
            } else if (result is SendResult.Error) {
                messageMembersFlow.emit(Result.Error(result.errorMsg))
            }
        }
    }

    /**
     * Gives a read-only view of the scene that the methods here rely on for repository calls, tab
     * colors and conversation checks.
     */
    fun getGiftSceneFlowB(): StateFlow<GiftScene> {
        return giftSceneFlow
    }

    fun onGiftSent(sendGiftModel: SendGiftModel) {
        viewModelScope.launch(Dispatchers.Main) {
        }
    }

    private suspend fun handleSendGiftResponse(
        data: SendGiftResponseState,
        sendGiftModel: SendGiftModel
    ) {
        if (data.success) {
            // A negative goldCounts leaves the balance as it was. Otherwise firstCharge and
            // schemaUrl are taken from the previous value, falling back to false and null when
            // there was none.
            if (data.goldCounts >= 0) {
                val emoji = giftBagStateFlow.value
                giftBagStateFlow.emit(
                    GiftPanelCoinRecharge(
                        data.goldCounts,
                        emoji?.firstCharge ?: false,
                        emoji?.schemaUrl
                    )
                )
            }
            // The elvis operator binds more tightly than the comparison, so this tests whether
            // goldAdd, or 0 when it is missing, is positive. A positive value means luckyGoldAdd
            // is present for the non-null assertion.
            if (data.luckyGoldAdd?.goldAdd ?: 0 > 0) {
                giftBagBannerFlow.emit(data.luckyGoldAdd!!)
            }
            luckGiftFlow.emit(sendGiftModel.gift)

            onGiftSent(sendGiftModel)


            // For lucky gifts the gift id is posted on the event bus under the banner data event
            // name.
            if (data.luckyGoldAdd?.isLuckyGift == true) {
                val jsonObject = JSONObject()
                jsonObject.put("gift_id", sendGiftModel.gift.id)
                EventBusUtil.post(
                    LiveLoadLuckyDataFunBean("C_NOTIFY_GIFT_BANNER_DATA", jsonObject)
                )
            }
            // The panel list is reloaded after every successful send, which means one more
            // repository call for each send.
            updateGiftPanel()
        } else {
            // A failed send only resets the bag send status. No error is published here.
            giftBagResponseFlow.emit(SendGiftStatus.Idle)
        }
    }

    private fun refreshGiftBag() {
        viewModelScope.launch(Dispatchers.IO) {
            repo.refreshGiftBag(getGiftSceneFlowB().value)
        }
    }

    fun sendGift(sendGiftModel: SendGiftModel) {
        // relationId is read before launching, so a later relation change does not affect a send
        // that has already been queued.
        sentGift = sendGiftModel.gift
        val gift = sendGiftModel.gift
        val relationId = if (gift.is_relation_gift) this.relationId else 0
        viewModelScope.launch(Dispatchers.IO) {
            // A send is already in progress for several receivers
            if (selectedMembers.size > 1) {
                return@launch
            }
            sendMutex.withLock {
            // The selection is rebuilt from a snapshot of giftMembers on every attempt. The guard
            // above only returns when more than one member is held, so a single-member send that
            // is still running makes this one wait rather than return.
            selectedMembers.clear()
            selectedMembers.addAll(giftMembers.value)
            // When a confirm dialog is shown, the check returns false, the selection is cleared
            // and the lock is released. The dialog's callback later starts a new sendGift.
            if (!sendGiftCheck(sendGiftModel)) {
                selectedMembers.clear()
                return@launch
            }
            val result = repo.sendGift(
                getGiftSceneFlowB().value,
                selectedMembers.map { it.id ?: "" },
                gift,
                spendDialog.value,
                sendGiftModel.extBean,
                sendGiftModel.giftCount,
                relationId
            )
            // The response is handled while the lock is still held, so a following send starts
            // only after the coin and banner updates have been emitted.
            handleSendGiftResponse(result, sendGiftModel)
            selectedMembers.clear()
        } }
    }

    fun sendGiftBag(bagBean: GiftBagBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // This follows the same guard and locking as sendGift, but with no confirm dialog and
            // no relation id.
            if (selectedMembers.size > 1) {
                return@launch
            }
            sendMutex.withLock {
            selectedMembers.clear()
            selectedMembers.addAll(giftMembers.value)
            if (!sendBagGiftCheck()) {
                selectedMembers.clear()
                return@launch
            }
            val response = repo.sendGiftBag(
                getGiftSceneFlowB().value,
                selectedMembers.map { it.id ?: "" },
                bagBean
            )
            // The bag is reloaded only after a successful send. A failure leaves the bag state
            // unchanged.
            if (response.success) {
                repo.updateGiftBag(getGiftSceneFlowB().value)
            }
            selectedMembers.clear()
        } }
    }

    private suspend fun sendGiftCheck(sendGiftModel: SendGiftModel): Boolean {
        val gift = sendGiftModel.gift


        return if (selectedMembers.isNotEmpty()) {


            // The dialog callback turns off showSendGiftConfirmDialog before sending again.
            // Without that, the retry would open the dialog once more instead of sending.
            if (sendGiftModel.showSendGiftConfirmDialog && GiftSpendDialogConfig.shouldShow()) {
                giftSceneEventFlow.emit(SendGiftDialogState(content = "", gift = gift) {
                    sendGiftModel.showSendGiftConfirmDialog = false
                    sendGift(sendGiftModel)
                })
                false
            } else {
                true
            }


        } else {
            sendGiftFlow.emit(true)
            false
        }
    }

    fun setCheckMemberIds(ids: List<String>) {
        // The ids replace any earlier preset. An empty list is emitted as it is and is not treated
        // as null.
        viewModelScope.launch {
            presetMemberIdsFlow.emit(ids)
        }
    }

    fun setCheckedGiftBag(isChecked: Boolean) {
        viewModelScope.launch {
            // Nothing is emitted when the flag has not changed. Checking the bag stores the click
            // time through TimeUtil, and the current bag state is emitted again with the new flag
            // and its existing visibility.
            if (giftBagChecked != isChecked) {
                if (isChecked) {
                    TimeUtil.saveLastClickGiftBagTime()
                }
                giftBagChecked = isChecked
                giftBagFlow.emit(giftBagFlow.value.copy(giftBagChecked, giftBagFlow.value.visible))
            }
        }
    }

}
