/*
 * Keeps the state of a single-team button for a live room and exposes it as two state flows.
 * getBtnStatus does the work: a member of the repo's single team gets one state at once, and
 * anyone else gets a state chosen from a friend-relation lookup run on the IO dispatcher. That
 * recompute runs when the repo delivers one of two message types, and when EventBus relation,
 * follow or room events concern the current group member or room. Registering with EventBus in
 * init and unregistering in onCleared bound the subscriptions. It also builds H5 arguments from
 * the current room and member to open a web page.
 */
package singleteam

import app.liveroom.action.RoomAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.chat.event.EventOpenSingleTeamTask
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.live_single_team.repo.bean.SingleTeamInfo
import feature.live.config.LiveFeatures
import app.di5.ImSdkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.live.model2.LiveMember
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import relation.live.RelationBean2
import relation.FollowRelationEvent
import relationevent.RelationAndFriendEvent
import live.singleteam.repo.SingleTeamRepo
import app.live.state.BtnState
import text.isNullOrEmpty
import app.h5.SingleTeamWebPage

class SingleTeamLiveBtnViewModel(
    private val singleTeamRepo: SingleTeamRepo
) : ViewModel() {

    private val TAG = SingleTeamLiveBtnViewModel::class.java.simpleName

    /**
     * Each access reads the repo again, so these getters give the latest room, member and flag
     * rather than a copy taken at construction.
     */
    private val currentRoom: LiveRoom?
        get() {
            return singleTeamRepo.observeLiveRoom().value
        }
    private val groupInfo: LiveMember?
        get() {
            return singleTeamRepo.getTeamInfo()
        }
    private val isSingleTeamEnabled: Boolean
        get() {
            return singleTeamRepo.isInSingleTeam()
        }

    /**
     * Starts as null, and getBtnStatus only ever sets it back to null, in its non-member branch.
     */
    private val _singleTeamInfoFlow: MutableStateFlow<SingleTeamInfo?> = MutableStateFlow(null)
    private val _btnStateFlow: MutableStateFlow<BtnState?> = MutableStateFlow(null)

    val singleTeamInfoFlow: StateFlow<SingleTeamInfo?>
        get() = _singleTeamInfoFlow
    val btnStateFlow: StateFlow<BtnState?>
        get() = _btnStateFlow

    /**
     * Set from outside; follow sends a new ExtBean instead when this is still null.
     */
    var extBean: ExtBean? = null

    init {
        // Pairs with the unregister in onCleared; without that, the bus would keep delivering
        // events to a cleared view model.
        EventBus.getDefault().register(this)
        viewModelScope.launch {
            // Collection runs on IO inside viewModelScope, so it stops when the view model is
            // cleared.
            launch(Dispatchers.IO) {
                singleTeamRepo.observeMessages().collect{
                    val jsonObject = JsonUtil.toJsonObject(it.content)
                    // Content that does not parse yields a null object and a null msgType, so the
                    // message is ignored.
                    val msgType = jsonObject?.optString("msgType")
                    if (msgType == "INVITE_SINGLE_ACTIVATE" || msgType == "UPDATE_SINGLE_PARTY") {
                        // With no group member the id passed is null, and getBtnStatus then looks
                        // up an empty string.
                        getBtnStatus(groupInfo?.member?.userId)
                    }
                }
            }

        }
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpMemberTask(event: EventOpenSingleTeamTask){
        // The arguments are built at the moment the event arrives, so they reflect the room and
        // member as they are then.
        SingleTeamWebPage.openTransparentPage(SingleTeamWebPage.taskUrl, buildH5Argument(), true)
    }

    fun follow(onSuccess: ((Boolean) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO){
            singleTeamRepo.sendExt(extBean ?: ExtBean()){
                // The callback runs only when sendExt reports true, on whatever thread the repo
                // calls back on; a false result never invokes it.
                if(it) onSuccess.invoke(true)
            }
        }
    }

    /** Follows the team's host (the single team's entry), then [onChecked] shows the team state. */
    fun checkSingleTeam(onChecked: () -> Unit) = follow { onChecked() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRelationAndFriend(event: RelationAndFriendEvent) {
         if (!event.relation.isNullOrEmpty() || event.friend.isNullOrEmpty()) {
            // An empty targetId is dropped, so only events naming the current group member cause a
            // refresh.
            if (!event.targetId.isNullOrEmpty() && event.targetId == groupInfo?.member?.userId) {
                getBtnStatus(event.targetId)
            }
        }
    }

    /**
     * 数据源：
     *  isSingleTeamEnabled
     *  friendRelationService.fetchFriendInfo(it)
     */
     fun getBtnStatus(targetId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // This check comes first, so a member gets TYPE_1 and skips both the relation lookup
            // and the info reset.
            if (isSingleTeamEnabled) {
                //已经在单身党
                _btnStateFlow.emit(BtnState(BtnState.TYPE_1))
                return@launch
            } else {
                LiveFeatures.liveSingleTeam.i(TAG,"getBtnStatus targetId = $targetId")
                var relationBean: RelationBean2? = null
                // The single async is awaited at once, so the lookup runs in sequence;
                // relationBean stays null if the service is absent.
                awaitAll(async {
                    relationBean = ImSdkHolder.getFriendRelationService()?.fetchFriendInfo(targetId?:"")
                    LiveFeatures.liveSingleTeam.i(TAG,"getBtnStatus relationBean = $relationBean")
                })
                LiveFeatures.liveSingleTeam.i(TAG,"getBtnStatus handle btn ")
                // NONE or FOLLOWED give TYPE_2. Any other type, null included, goes to
                // handleSingleTeamInfo(null), which emits TYPE_3 because a null info never counts
                // as in the group.
                when (relationBean?.relationType) {
                    RelationType.NONE,
                    RelationType.FOLLOWED -> {
                        _btnStateFlow.emit(BtnState(BtnState.TYPE_2))
                    }
                    else -> {
                        // handleSingleTeamInfo starts its own coroutine, so its emission may land
                        // after the reset below.
                        handleSingleTeamInfo(null)
                    }
                }
                //将singleTeamInfoFlow的值设置为null
                _singleTeamInfoFlow.emit(null)
            }
        }
    }

    fun buildH5Argument(): H5ArgumentBean {
        return H5ArgumentBean().apply {
            // A null room turns each field into the text "null" through toString, while a missing
            // member id becomes an empty string.
            room_id = currentRoom?.roomId.toString()
            live_id = currentRoom?.liveId.toString()
            mode = currentRoom?.mode.toString()
            cupidId = groupInfo?.member?.userId.orEmpty()
            chat_room_id = currentRoom?.imRoomId.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFollowRelation(event: FollowRelationEvent) {
        // With no group member and a null targetId, both sides are null, so the refresh still runs
        // and is passed null.
        if (event.targetId == groupInfo?.member?.userId) {
            getBtnStatus(event.targetId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSingleTeam(roomAction: RoomAction) {
        val room = currentRoom
        if (room != null) {
            // Only join and exit actions whose expireTime equals the current room's id cause a
            // refresh; other names fall through the when.
            if (roomAction.expireTime == room.roomId) {
                when (roomAction.name) {
                    RoomAction.joinAction, RoomAction.exitAction -> {
                        getBtnStatus(groupInfo?.member?.userId)
                    }
                }
            }
        }
    }

    // 单身党
    fun handleSingleTeamInfo(groupInfo: SingleTeamInfo?) {
        viewModelScope.launch {
            // For example, with isLight true the state is TYPE_4, and the icon comes from level,
            // bg_id and isLight; the icon is null when there is no config.
            if (groupInfo?.inSingleGroup() == true) {
                val singleTeamConfig =SingleTeamWebPage.singleTeamConfig
                _btnStateFlow.emit(
                    BtnState(
                        if (groupInfo.isLight) BtnState.TYPE_4 else BtnState.TYPE_5,
                        singleTeamConfig?.getSingleTeamIcon(groupInfo.level, groupInfo.bg_id, groupInfo.isLight)
                    )
                )
            } else {
                _btnStateFlow.emit(BtnState(BtnState.TYPE_3))
            }
        }
    }
}
