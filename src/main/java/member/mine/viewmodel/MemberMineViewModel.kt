/*
 * Backs a member's own profile screen by loading several independent pieces of data and publishing
 * each one in its own flow, which is exposed read-only through a getter. loadMyInfo starts
 * parallel IO coroutines for the profile bean with sign info and config, the relation data, and
 * the wallet balance, and it fires a refresh call on memberInfoRepo. The instance registers with
 * EventBus when created and unregisters in onCleared. In between, any EventUpdateMine event reruns
 * the whole load. updateAvatar uploads a file and reports the outcome on a shared flow that keeps
 * no replay.
 */
package member.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AppRuntime
import app.db.perf.AppDatabaseProvider
import app.member.repo2.MemberMineRepo
import app.memberinfo.repo.MemberInfoRepo
import signmodel.LiveSignInfo
import app.wallet.WalletRepo
import com.obrovan.data.ab.AbTestUtils
import com.jalralio.data.bean.event.EventUpdateMine
import com.jalralio.member_mine.repo.bean.ItemData
import com.jalralio.member_mine.repo.bean.MemberMineBean
import com.jalralio.member_mine.repo.bean.RelationBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import log.Logger
import member.model.InviteSwitchState
import member.model.MemberConfigBean
import member.wallet.WalletState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import text.isNullOrEmpty

class MemberMineViewModel(
    private val repo: MemberMineRepo,
    private val memberInfoRepo: MemberInfoRepo,
    private val walletRepo: WalletRepo
) : ViewModel() {
    private val tag = MemberMineViewModel::class.java.simpleName

    private val memberMine = MutableStateFlow<MemberMineBean?>(null)
    /**
     * Receives the height and location summary text built in loadMyInfo, not an error.
     */
    private val errorMessage = MutableStateFlow<String?>(null)
    private val completeRate = MutableStateFlow(0f)
    private val relation = MutableStateFlow<RelationBean?>(null)
    /**
     * Starts at zero balances and no first-purchase flag, so collectors see zeros until the wallet
     * call returns.
     */
    private val balance = MutableStateFlow(WalletState(0, 0, false))
    private val tags = MutableStateFlow<List<Any>>(emptyList())
    private val inviteSwitch = MutableStateFlow<InviteSwitchState?>(null)
    /**
     * Has no replay or buffer, so an upload result emitted while nothing collects is lost.
     */
    private val refreshSignal = MutableSharedFlow<Boolean>()
    /**
     * Starts as a default bean rather than null and is replaced by the getMineConfig result on
     * each load.
     */
    private val memberConfig = MutableStateFlow<MemberConfigBean?>(MemberConfigBean())
    private val signInfo = MutableStateFlow<LiveSignInfo?>(null)
    private val itemList = MutableStateFlow<List<ItemData>>(emptyList())

    init {
        // Paired with the unregister in onCleared; without this call, onRefreshMyInfo never
        // receives events.
        EventBus.getDefault().register(this)
    }

    // 0 defers to the AB test group, 2 disables, any other value enables.
    private fun isSwipeCardInfoEnabled(): Boolean {
        // A null anywhere in the settings chain falls back to 0, which leaves the decision to the
        // AB test group.
        val abTestValue = AppRuntime.store.setting.modules?.all?.swipe_card_info_ab_test ?: 0
        return when (abTestValue) {
            0 -> AbTestUtils.isInTestGroup()
            1 -> true
            2 -> false
            else -> true
        }
    }

    fun getMemberMineFlow(): StateFlow<MemberMineBean?> = memberMine

    fun getCompleteRate(): StateFlow<Float> = completeRate

    fun getRelationFlow(): StateFlow<RelationBean?> = relation

    fun getBalanceFlow(): Flow<WalletState> = balance

    fun getRefreshSignalFlow(): SharedFlow<Boolean> = refreshSignal

    fun getInviteSwitchFlow(): StateFlow<InviteSwitchState?> = inviteSwitch

    fun getItemListFlow(): StateFlow<List<ItemData>> =
        itemList

    fun getSignInfoFlow(): StateFlow<LiveSignInfo?> = signInfo

    fun getMemberConfigFlow(): StateFlow<MemberConfigBean?> = memberConfig

    fun loadMyInfo(source: String) {
        // The four child coroutines share this parent, so an exception thrown in one cancels the
        // others.
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                memberInfoRepo.updateMyInfo2(null)
            }
            launch(Dispatchers.IO) {
                val abTest = if (isSwipeCardInfoEnabled()) "B" else "A"
                // All three requests start before any await, so the wait lasts as long as the
                // slowest request, not the sum of the three.
                val mineDeferred = async {
                    repo.getMineInfo(abTest = abTest)
                }
                val signInfoDeferred = async {
                    repo.getUserProfile()
                }
                val configDeferred = async {
                    repo.getMineConfig()
                }

                val mine = mineDeferred.await()
                val userProfile = signInfoDeferred.await()
                val config = configDeferred.await()
                // Without a profile bean, only sign info and config are published, and the other
                // flows keep their previous values.
                if (mine == null) {
                    signInfo.value = userProfile
                    memberConfig.value = config
                    return@launch
                }

                if (userProfile?.hasSign == true) {
                    // Clears the task link on the bean before it is emitted when the user has
                    // already signed.
                    mine.permission?.userTask?.h5_url = null
                }
                // For example, height 170 with location X gives "170cm·X", height 0 with X gives
                // "·X", and height 0 with no location gives "".
                val heightText = if (mine.height > 0) {
                    "${mine.height}cm"
                } else {
                    ""
                }
                val combined = if (!mine.location_name.isNullOrEmpty()) {
                    "$heightText·${mine.location_name}"
                } else {
                    heightText
                }
                errorMessage.emit(combined)
                memberMine.emit(mine)
                completeRate.emit(mine.complete)
                itemList.emit(mine.itemDataList ?: emptyList())

                // A missing invite_switch yields a closed state with empty strings.
                inviteSwitch.emit(
                    InviteSwitchState(
                        inviteOpen = mine.invite_switch?.open == true,
                        inviteContent = mine.invite_switch?.content ?: "",
                        maxDiamond = mine.invite_switch?.max_diamond ?: "",
                        unreadCount = mine.invite_switch?.unread_count ?: "",
                    )
                )
                signInfo.value = userProfile
                memberConfig.value = config
            }
            launch(Dispatchers.IO) {
                // Relation and balance are fetched whether or not the profile bean loads.
                val relationInfo = repo.getRelationInfo()
                relation.emit(relationInfo)
            }
            launch(Dispatchers.IO) {
                val balanceInfo = walletRepo.getBalance()
                // Maps coin to beanBalance, diamond to giftBalance and showChargeBonus to
                // isFirstPurchase.
                balance.emit(
                    WalletState(
                        beanBalance = balanceInfo.coin,
                        giftBalance = balanceInfo.diamond,
                        isFirstPurchase = balanceInfo.showChargeBonus
                    )
                )
            }
        }
    }

    fun resetUnreadVisitor() {
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes the message row with this id, and skips silently if the database or its DAO
            // is null.
            AppDatabaseProvider.getDatabase()?.msgDao()?.removeById("ctrecentvisitor")
        }
    }

    fun updateAvatar(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.get().d(tag, "updateAvatar :: file = $file")
            val success = repo.uploadAvatarFile(file)
            Logger.get().d(tag, "updateAvatar :: success = $success")
            // Emits the result whether the upload succeeded or failed, so collectors must check
            // the value.
            refreshSignal.emit(success)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the EventBus from holding this instance after it is cleared.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRefreshMyInfo(event: EventUpdateMine) {
        // Runs on the thread that posted the event; loadMyInfo only launches coroutines, so this
        // returns at once.
        loadMyInfo("event")
    }
}
