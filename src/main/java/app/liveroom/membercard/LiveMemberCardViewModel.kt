/*
 * Backs a live-room member card. getMemberInfo fetches a MemberCardBean from MemberCardRepo on the
 * IO dispatcher and fans it out into separate flows: labels, family info, title wall, gift wall,
 * mic button state and relation buttons. When the fetch returns nothing, it emits a dismiss event
 * instead. gag and kickOut report success through the toast flow, while friend actions go through
 * ImSdkHolder's friend relation service with callbacks. playAnimation chains two 150 ms animators
 * and runs each frame's work in viewModelScope coroutines. sendCardMessage reads memberId, which
 * only getMemberInfo sets, so it relies on getMemberInfo having run first.
 */
package app.liveroom.membercard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AppRuntime
import app.live.model2.LiveMember
import app.memberinfo.repo.MemberInfoRepo
import app.model.BottomBtnState
import app.model.EffectPlayerState
import app.model.FamilyInfoBean
import app.model.GiftItemBean
import app.model.GiftWallBean
import app.model.MemberCardTagState
import app.model.MicBtnState
import app.model.Friend
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.jalralio.data.bean.UserMarkerBean
import com.obrovan.core.liveroom.ui.membercard.bean.ReverseCardInfo
import kotlinx.coroutines.flow.map
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import com.obrovan.data.live.constant.LiveMode
import gift.res.GiftResRepository
import app.di5.ImSdkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import live.base.LiveBaseFeature
import live.repo.LiveStreamState
import membercard.MemberCardRepo
import res.ChatStringRes
import res.LuckyGoldResources
import text.isNullOrEmpty

class LiveMemberCardViewModel(
    private val liveInfoCardRepo: MemberCardRepo,
    private val memberInfoRepo: MemberInfoRepo
) : ViewModel() {

    private val TAG = LiveMemberCardViewModel::class.java.simpleName
    /**
     * The age tag takes TAG_MALE_BACK or TAG_FEMALE as its second argument and TAG_MALE or
     * TAG_FEMALE_BACK as its third, while TAG_PROFESSION colours the location tag.
     */
    private val TAG_MALE_BACK = "#72B9FF"
    private val TAG_PROFESSION = "#8099FF"
    private val TAG_FEMALE = "#FF72D0"
    private val TAG_MALE = LuckyGoldResources.tag_male_bg
    private val TAG_FEMALE_BACK = LuckyGoldResources.tag_female_bg
    /**
     * Holds the roomId argument of the last getMemberInfo call; sendCardMessage follows this
     * value, or an empty string if getMemberInfo has not run.
     */
    private var memberId: String? = null

    private val _memberCardFlow = MutableSharedFlow<MemberCardBean>(replay = 1)
    private val _labelsFlow = MutableStateFlow<List<MemberCardTagState>?>(null)
    private val _relationStateFlow = MutableStateFlow<BottomBtnState?>(null)
    private val _cardStateFlow = MutableStateFlow<MicBtnState?>(null)
    private val _refreshFlow = MutableSharedFlow<Any>()
    private var _familyInfoFlow = MutableStateFlow<FamilyInfoBean?>(null)
    private val _giftWallFlow = MutableStateFlow<GiftWallBean?>(null)
    private val _titleWallFlow = MutableStateFlow<List<GiftItemBean>?>(null)
    /**
     * Has no replay, so a toast emitted while nothing collects is lost rather than queued.
     */
    private val _toastFlow = MutableSharedFlow<Int>()
    /**
     * Starts with five default entries, so the card has five slots before getMemberRelationList
     * replaces the whole list.
     */
    private val _relationGiftFlow =
        MutableStateFlow<List<RelationGiftMember>>(List<RelationGiftMember>(5) { RelationGiftMember() })

    val relationState: StateFlow<BottomBtnState?>
        get() = _relationStateFlow
    val familyInfo: StateFlow<FamilyInfoBean?>
        get() = _familyInfoFlow
    val giftWall: StateFlow<GiftWallBean?>
        get() = _giftWallFlow
    val labels: StateFlow<List<MemberCardTagState>?>
        get() = _labelsFlow
    val memberCardFlow: Flow<MemberCardBean>
        get() = _memberCardFlow
    val cardState: StateFlow<MicBtnState?>
        get() = _cardStateFlow
    val relationGift: StateFlow<List<RelationGiftMember>>
        get() = _relationGiftFlow
    val titleWall: StateFlow<List<GiftItemBean>?>
        get() = _titleWallFlow
    val toast: Flow<Int>
        get() = _toastFlow

    /**
     * Follows the member held in memberId, not the id argument; null strings become empty. If the
     * friend relation service is null, nothing is sent and success never runs.
     */
    fun sendCardMessage(
        id: String,
        originAvatar: String?,
        originNickname: String?,
        originAge: String?,
        targetGender: Int,
        followRequestMessage: String?,
        extBean: ExtBean,
        success: () -> Unit
    ) {
        ImSdkHolder.getFriendRelationService()?.follow(
            memberId ?: "",
            followRequestMessage ?: "",
            targetGender,
            originAvatar ?: "",
            originAge ?: "",
            originNickname ?: "",
            extBean,
            followCallback(success)
        )

    }

    /**
     * The default duration is 60 * 5 = 300, and mode defaults to the live-room mode value.
     */
    fun gag(
        roomId: Long,
        uid: Long,
        mode: Int = LiveMode.LIVE_ROOM.value,
        targetId: String,
        duration: Long = 60 * 5L

    ) {
        // The card dismisses itself right after this call, which clears its view model; GlobalScope lets the
        // request outlive it (viewModelScope cancelled it, sometimes before it was sent).
        GlobalScope.launch(Dispatchers.IO) {
            liveInfoCardRepo.gag(
                roomId = roomId,
                uid = uid,
                liveMode = mode,
                targetId = targetId,
                duration = duration,
            )
                .let {
                    if (it) {
                        _toastFlow.emit(ChatStringRes.gag_success)
                    }
                }
        }
    }

    /**
     * The card's member id arrives as roomId and is compared with the local user's id to decide
     * which buttons the card offers.
     */
    fun getMemberInfo(
        roomId: String?,
        roomMember: LiveMember?,
        micMemberId: String?
    ) {
        // Set before the fetch, so it is stored even when the fetch returns null. A null result
        // emits only the dismiss event.
        this.memberId = roomId
        viewModelScope.launch(Dispatchers.IO) {
            // _memberCardFlow replays the last card, so a collector that starts after the fetch
            // still gets it.
            liveInfoCardRepo.getMemberInfo(roomId)?.also { memberCardBean ->
                _memberCardFlow.emit(memberCardBean)
                handleLabels(memberCardBean)
                updateFamilyInfo(memberCardBean)
                handleTitleWall(memberCardBean)
                handleGiftWall(memberCardBean)

                // getMyInfo3 is read separately for each comparison; if it returns null,
                // currentIsSelf is true only for a null roomId, and micMemberIsSelf only for a
                // null micMemberId.
                val currentIsSelf = roomId == memberInfoRepo.getMyInfo3()?.id
                val micMemberIsSelf = micMemberId == memberInfoRepo.getMyInfo3()?.id
                // micButtonSwitch stays true when the stored config is missing or unparsable or
                // lacks the key, so the mic control shows unless the config turns it off.
                val roomConfigStr = AppRuntime.store.getString("live_room_config")
                //小卡是都展示静音的开关
                val micButtonSwitch = JsonUtil.toJsonObject(roomConfigStr)?.optBoolean("mini_card_audio_switch", true) ?: true//默认展示
                LiveBaseFeature.feature.i(TAG, "getMemberInfo :: micButtonSwitch = $micButtonSwitch, roomConfigStr = $roomConfigStr")
                //展示静音
                val showMic: Boolean = micButtonSwitch && (when {
                    micMemberIsSelf -> {
                        roomMember != null && !currentIsSelf
                    }

                    LiveStreamState.videoMasked -> {
                        //所有人都可以操作
                        roomMember != null
                    }

                    else -> {
                        //别人不可以操作
                        roomMember != null && currentIsSelf
                    }
                })
                // 0 means no mic state, 1 an open mic and 2 a closed mic. Example: the switch is
                // on and the user views their own card with the mic open, giving 1. Viewing
                // someone else's card while not the mic member and with no masked video gives 0.
                var ifMic = 0
                if (micButtonSwitch && roomMember != null) {
                    ifMic = when {
                        (currentIsSelf || micMemberIsSelf || LiveStreamState.videoMasked) && roomMember!!.mic.isOpen -> 1
                        (currentIsSelf || micMemberIsSelf || LiveStreamState.videoMasked) && !(roomMember!!.mic.isOpen) -> 2
                        else -> 0
                    }
                }
                // showMoreBtn is true whenever the card's id differs from the local id, including
                // when getMyInfo3 returns null.
                _cardStateFlow.emit(
                    MicBtnState(
                        showMoreBtn = memberInfoRepo.getMyInfo3()?.id != roomId,
                        showMicOffBtn = showMic,
                        micStatus = ifMic,
                        isSelf = currentIsSelf
                    )
                )

                //已有关系时不展示加好友
                val isRelation = memberCardBean.hasNoneRelation() || memberCardBean.hasBeFollowed()
                // The add-friend flag (third argument) can be true only when isRelation is false
                // and the bean's showAddFriend allows it; the first argument hides the bottom
                // buttons on the user's own card.
                _relationStateFlow.emit(
                    BottomBtnState(
                        currentIsSelf.not(),
                        isRelation,
                        !isRelation && memberCardBean.showAddFriend()
                    )
                )
            } ?: _dismissFlow.emit(Unit)
        }
    }

    /**
     * A null id is sent as an empty string, and the result replaces the whole list, including the
     * five initial slots.
     */
    fun getMemberRelationList(roomId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            _relationGiftFlow.value = liveInfoCardRepo.getRelationGiftMembers(
                roomId = roomId ?: ""
            )
        }
    }

    /**
     * Emits only when family_info is present; otherwise the flow keeps whatever value it held
     * before.
     */
    private suspend fun updateFamilyInfo(memberCardBean: MemberCardBean) {
        memberCardBean.family_info?.let {
            _familyInfoFlow.emit(
                FamilyInfoBean(
                    id = it.id,
                    name = it.name,
                    avatarUrl = it.avatar_url,
                    memberCount = it.member_count,
                    medalUrl = it.medal_url,
                    backgroundUrl = it.background_url,
                    backgroundStartColor = it.background_start_color,
                    backgroundEndColor = it.background_end_color,
                )
            )
        }
    }

    /**
     * Null icons and names become empty strings and a null recent_list becomes an empty list;
     * nothing is emitted when gift_wall is null.
     */
    private suspend fun handleGiftWall(it: MemberCardBean) {
        it.gift_wall?.let { giftWall ->
            val giftWalls = giftWall.recent_list?.map { giftWall ->
                GiftItemBean(giftWall.id, giftWall.icon ?: "", giftWall.name ?: "")
            }
            _giftWallFlow.emit(
                GiftWallBean(
                    collectCount = giftWall.collect_count,
                    giftIcon = giftWall.icon ?: "",
                    giftList = giftWalls ?: listOf()
                )
            )
        }
    }

    /**
     * Tags come out in a fixed order: age, then location, then medals. Age shows only when it is
     * above zero. The list is emitted even when empty, which replaces the initial null.
     */
    private suspend fun handleLabels(it: MemberCardBean) {
        val tags = mutableListOf<MemberCardTagState>()
        if (it.age > 0) {
            tags.add(
                MemberCardTagState(
                    it.age.toString(),
                    if (it.isMale()) TAG_MALE_BACK else TAG_FEMALE,
                    if (it.isMale()) TAG_MALE else TAG_FEMALE_BACK
                )
            )
        }

        if (!it.location_name.isNullOrEmpty()) {
            //渲染地址
            tags.add(MemberCardTagState(content = "${it.location_name}", bgColor = TAG_PROFESSION))
        }
        //渲染勋章
        val medalTypeList = it.effect?.medals?.filter { filterMedal ->
            filterMedal.id != 402 && filterMedal.id != 423
        }?.mapNotNull { medal ->
            GiftResRepository.getGiftImage(medal.id.toString())
        }
        medalTypeList?.forEach { iconUrl ->
            tags.add(MemberCardTagState(url = iconUrl))
        }
        _labelsFlow.emit(tags)
    }

    /**
     * Emits only when honor_medal is non-null; null icons and names become empty strings.
     */
    private suspend fun handleTitleWall(it: MemberCardBean) {
        it.honor_medal?.let { titleWallBean ->
            val titleWalls = titleWallBean.map { honorMedal ->
                GiftItemBean(honorMedal.id, honorMedal.icon ?: "", honorMedal.name ?: "")
            }
            _titleWallFlow.emit(titleWalls)
        }
    }

    /**
     * Mirrors gag: the request runs in GlobalScope and a toast is emitted only on a true result.
     */
    fun kickOut(
        roomId: Long,
        uid: Long,
        groupId: String?,
        targetId: String
    ) {
        // The toast emits only on success. This runs on Default, whereas gag runs on IO; in GlobalScope, as gag.
        GlobalScope.launch(Dispatchers.Default) {
            liveInfoCardRepo.kickOut(
                roomId = roomId,
                uid = uid,
                groupId = groupId,
                targetId = targetId,
            )
                .let {
                    if (it) {
                        _toastFlow.emit(ChatStringRes.kick_out_success)
                    }
                }
        }
    }

    /**
     * animFrame and animSafe run one after the other, 150 ms each, so the set lasts 300 ms. When
     * animFrame ends, fadeOutFrame is launched, and animSafe passes scaleFinal 0.07 to scaleFrame
     * and panelListener. The player, if any, starts before the set does, with the close view and
     * position passed to its success and error callbacks.
     */
    fun playAnimation(
        animatorBean: EffectPlayerState
    ) {
        val topView = animatorBean.topView
        val bottomView = animatorBean.bottomView
        val view = animatorBean.closeView
        val position = animatorBean.position
        val player = animatorBean.player
        val bottomViewList = animatorBean.bottomViews.orEmpty()
        val topViews = animatorBean.topViews.orEmpty()
        val msg = animatorBean.text
        val duration = 150L
        val scaleFinal = 0.07f
        val animFrame = ValueAnimator.ofFloat(0f, 1f)
        val animSafe = ValueAnimator.ofFloat(0f, 1f)
        val set = AnimatorSet()
        animFrame.duration = duration
        animFrame.interpolator = LinearInterpolator()

        animFrame.addUpdateListener {
            onPanelUpdate(topViews, it)
        }
        //设置两个动画监听
        animFrame.addListener(animatorListener(topView, view))
        animFrame.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModelScope.launch {
                    fadeOutFrame(topView, topViews)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animSafe.duration = duration
        animSafe.interpolator = LinearInterpolator()
        animSafe.addUpdateListener {
            onScaleFrame(bottomViewList, scaleFinal, it)
        }


        animSafe.addListener(panelListener(bottomViewList, bottomView, scaleFinal))

        set.playSequentially(animFrame, animSafe)
        if (player != null) {
            player.playWithCallbacks(
                playerStart(msg)
            ) {
                setSuccessCallback(playSuccess(view, position))
                setErrorCallback(playError(view, position))
            }
        }
        set.start()
    }

    /**
     * A null view makes this a no-op. Otherwise a single 200 ms animator passes type to
     * bounceFrame as its scaleFinal on each frame.
     */
    fun playBounce(view: View?, type: Int) {
        if (view == null) return
        val duration = 200L
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = duration
        anim.addUpdateListener {
            onBounceUpdate(view, type, it)
        }
        anim.start()
    }

    /**
     * Each frame update starts a new coroutine on viewModelScope, so the frame work runs after the
     * listener returns and stops when the view model is cleared.
     */
    private fun onBounceUpdate(mImage: View, scaleFinal: Int, it: ValueAnimator) {
        viewModelScope.launch {
            bounceFrame(it, mImage, scaleFinal)
        }
    }

    private fun onPanelUpdate(topViews: List<View>, it: ValueAnimator) {
        viewModelScope.launch {
            panelFrame(it, topViews)
        }
    }

    private fun onScaleFrame(bottomView: List<View>, scaleFinal: Float, it: ValueAnimator) {
        viewModelScope.launch {
            scaleFrame(it, bottomView, scaleFinal)
        }
    }

    private val _addFriendVisibleFlow = MutableStateFlow(false)
    private val _friendsFlow = MutableStateFlow<Pair<List<Friend>?, String?>>(null to null)
    /**
     * Replays one value, so a collector that subscribes after a failed fetch still receives the
     * dismiss event.
     */
    private val _dismissFlow = MutableSharedFlow<Unit>(replay = 1)

    /** Loads the card of the member and the members of its relation gifts. */
    fun loadMemberInfo(targetId: String?, roomMember: LiveMember?, roomId: Long?) {
        getMemberInfo(targetId, roomMember, null)
        getMemberRelationList(targetId)
    }

    /** Reads the friend relation to the member; the add-friend button shows until the two are friends. */
    fun loadTargetInfo(targetId: String?) {
        // An empty id or the user's own id hides the button without calling the service; a null
        // relation or friendType counts as not yet friends.
        if (targetId.isNullOrEmpty() || targetId == memberInfoRepo.getMyInfo3()?.id) {
            _addFriendVisibleFlow.value = false
            return
        }
        ImSdkHolder.getFriendRelationService()?.loadRelationInfo(targetId) { relation ->
            val friendType = relation?.friendType
            _addFriendVisibleFlow.value =
                friendType == null || friendType == FriendType.NO || friendType == FriendType.APPLY || friendType == FriendType.WAIT
        }
    }

    /** Asks the member to be friends; success runs once the request is sent. */
    fun addFriend(
        targetId: String,
        roomId: String,
        currentRoomId: Long?,
        liveId: String,
        mode: Int,
        source: String,
        extBean: ExtBean,
        success: () -> Unit
    ) {
        // The room id is parsed from roomId, then falls back to currentRoomId, then 0. Example:
        // roomId "abc" with currentRoomId 88 sends 88. A non-numeric liveId is sent as 0.
        ImSdkHolder.getFriendRelationService()?.doFriend(
            targetId,
            AddFriendAction.APPLY.value,
            roomId.toLongOrNull() ?: currentRoomId ?: 0L,
            liveId.toLongOrNull() ?: 0L,
            mode,
            source = source
        ) { _, ok ->
            if (ok) success()
        }
    }

    /**
     * Derived from memberCardFlow, which replays its last card, so a new collector immediately
     * gets the latest reverse_cards; getUserMarkers does the same with user_tags.
     */
    fun getReverseCards(): Flow<List<ReverseCardInfo>?> = memberCardFlow.map { it.reverse_cards }

    fun getUserMarkers(): Flow<List<UserMarkerBean>?> = memberCardFlow.map { it.user_tags }

    fun getFriends(): StateFlow<Pair<List<Friend>?, String?>> = _friendsFlow

    fun getAddFriendVisible(): StateFlow<Boolean> = _addFriendVisibleFlow

    /** Emits when the card can't be shown: the member's card failed to load. */
    fun getDismissEvent(): Flow<Unit> = _dismissFlow
}
