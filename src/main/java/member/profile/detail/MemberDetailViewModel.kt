/*
 * Builds the state for a member profile screen and exposes it as flows for the UI to collect.
 * loadMemberInfo is the entry point. It records the member id, optionally shows a bean the caller
 * already has, then fetches the detail from the repository and fans it out through the private
 * update helpers into state flows for buttons, location, names, family, guard and album. The
 * fields memberId, memberDetail and ext are shared across methods, so setExt should run before
 * loading. Relation actions such as follow, unfollow, unfriend and say hello call external
 * services and reload the profile through loadMemberInfo when their callbacks fire.
 */
package member.profile.detail

import log.Logger
import com.melnetia.jalralio.R
import app.ui.state2.BottomBtnState
import app.ui.state2.LocationState
import app.ui.state2.MemberDetailExtModel
import app.ui.state2.RelationBtnState
import app.ui.state2.RightTopBtnState
import app.di5.ImSdkHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.member.profile.MemberDetailRepository
import app.member2.MemberDetailState
import app.memberinfo.repo.MemberInfoRepo
import app.message2.MessageManager
import app.model2.FamilyInfoBean
import app.router.Router
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import com.obrovan.data.ab.AbTestUtils
import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.data.member_info.bean.MemberAlbumBean
import com.jalralio.feature.foundation.bean.GuardInfoBean
import com.jalralio.feature.foundation.bean.MemberDetailBean
import member.config.filterCharacterMembers
import member.config.filterHobbiesByIds
import member.config.filterLanguagesByIds
import member.config.findCountryById
import member.config.findEducationById
import member.config.findOccupationById
import member.config.findSalaryById
import member.config.findWeightById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds the id of the last member passed to loadMemberInfo, plus the optional ext model. Every
 * reload triggered by a button reuses that id, so one instance follows a single profile at a time.
 */
class MemberDetailViewModel(
    private val repository: MemberDetailRepository,
    private val memberInfoRepo: MemberInfoRepo
) : ViewModel() {

    /**
     * Written both by the prefilled bean and by the fetched detail. A later fetch therefore
     * replaces the prefilled value.
     */
    private var memberDetail: MemberDetailBean? = null
    private var memberId: String? = null
    private var ext: MemberDetailExtModel? = null
    /**
     * Nothing in this class emits to this flow, so tagListFlow stays null unless something outside
     * this class writes to it.
     */
    private val moreItems: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    private val hobbyNames: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    private val characterNames: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    private val memberState: MutableStateFlow<MemberDetailState?> = MutableStateFlow(null)
    private val bottomButton: MutableStateFlow<BottomBtnState?> = MutableStateFlow(null)
    private val locationInfo: MutableStateFlow<LocationState?> = MutableStateFlow(null)
    private val selfState: MutableStateFlow<RightTopBtnState?> = MutableStateFlow(null)
    private val followButton: MutableStateFlow<RelationBtnState?> = MutableStateFlow(null)
    private val familyInfo: MutableStateFlow<FamilyInfoBean?> = MutableStateFlow(null)
    private val guardInfo: MutableStateFlow<GuardInfoBean?> = MutableStateFlow(null)
    /**
     * These SharedFlows have no replay or buffer. An emit with no active collector is dropped, so
     * the UI must already be collecting to see one-shot events such as the gift dialog or the
     * unfriend message.
     */
    private val toastEvent: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val selfFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val liveStatus: MutableStateFlow<LiveStatus?> = MutableStateFlow(null)
    private val giftDialogEvent: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val albumPhotos: MutableStateFlow<List<MemberAlbumBean>> = MutableStateFlow(emptyList())
    private val unfriendEvent: MutableSharedFlow<Int> = MutableSharedFlow()
    private val tag = MemberDetailViewModel::class.java.simpleName
    /**
     * Unlike memberState, this is emitted only once, after all update helpers have run.
     * allInfoLoaded therefore stays false while only a prefilled bean is shown.
     */
    private val memberLoadState = MutableStateFlow<MemberDetailState?>(null)

    // True once the member loaded and the character and hobby names it needs are resolved
    private val allInfoLoaded: Flow<Boolean> = combine(memberLoadState, hobbyNames, characterNames) { state, hobbies, characters ->
        state is MemberDetailState.Success &&
            (state.data.character_id_list == null || characters != null) &&
            (state.data.hobby_id_list == null || hobbies != null)
    }

    fun getAlbumPhotos(): StateFlow<List<MemberAlbumBean>> = albumPhotos

    fun getAllInfoLoaded(): Flow<Boolean> = allInfoLoaded

    fun getBottomButton(): StateFlow<BottomBtnState?> = bottomButton

    fun getCharacterNames(): StateFlow<List<String>?> = characterNames

    /**
     * Looks the id up in the education settings and returns its name. A null id is searched as an
     * empty string, and a missing entry yields null.
     */
    fun getDetailConfigName(id: String?) : String? {
            val bean = AppRuntime.store.setting.findEducationById(id ?: ""
            )
            return bean?.name
    }

    fun getFamilyInfo(): StateFlow<FamilyInfoBean?> = familyInfo

    fun getGuardInfo(): StateFlow<GuardInfoBean?> = guardInfo

    fun getHobbyNames(): StateFlow<List<String>?> = hobbyNames

    val tagListFlow: StateFlow<List<Any>?> get() = moreItems

    /**
     * Resolves the ids through the language settings and joins the names with " · " between them,
     * with no separator after the last one. Example: two ids resolving to A and B give "A · B". A
     * null list or no matches gives "".
     */
    fun joinConfigNames(list: List<String>?, ): String {
            val names = AppRuntime.store.setting.filterLanguagesByIds(list ?: emptyList()) ?: emptyList()
            val sb = StringBuilder()
            names.indices.forEach { i ->
                val bean = names.get(i)
                sb.append(bean.name)
                if (i != names.size - 1) {
                    sb.append(" · ")
                }
            }
            return sb.toString()
    }

    fun getLiveStatus(): StateFlow<LiveStatus?> = liveStatus

    fun getLocationInfo(): StateFlow<LocationState?> = locationInfo

    fun getMemberDetail(): MemberDetailBean? = memberDetail

    fun getMemberState(): StateFlow<MemberDetailState?> = memberState


    /**
     * Runs on Dispatchers.IO, and the prefill, the self flags and the fetch happen in that order,
     * so the UI can render the passed bean before the network result arrives.
     */
    fun loadMemberInfo(id: String, bean: MemberDetailBean? = null) {
        memberId = id
        viewModelScope.launch(Dispatchers.IO) {
            if (bean != null) {
                setMemberDetail(bean)
                memberState.emit(MemberDetailState.Success(bean))
                // With a prefilled bean, a missing live_status is replaced by a fresh LiveStatus
                // that carries only the avatar. The UI therefore always gets a non-null value on
                // this path.
                val liveStatus1 = bean.live_status ?: LiveStatus().apply {
                    avatarUrl = bean.avatar_url
                }
                liveStatus.emit(liveStatus1)
            }
            // Own profile is detected by comparing the member id with the signed-in member (AccountManager.uid).
            // The same check gates the bottom and follow buttons below.
            selfFlag.emit(memberId == AccountManager.uid)
            selfState.emit(RightTopBtnState(
                type = if (memberId == AccountManager.uid) {
                    RightTopBtnState.TYPE_SECOND
                } else {
                    RightTopBtnState.TYPE_FIRST
                }
            ))

            // The fetch runs even when a bean was supplied, so the supplied bean is only a
            // placeholder until the repository answers.
            val result = repository.getMemberDetail(id)
            if (result is MemberDetailState.Success) {
                val detail = result.data
                setMemberDetail(detail)
                memberState.emit(result)

                // 更新 liveStatus
                val liveStatus1 = detail.live_status?.apply { avatarUrl = detail.avatar_url }
                liveStatus.emit(liveStatus1)

                // The bottom button is computed only for other members' profiles. On your own
                // profile it keeps whatever value it had, which is null unless set earlier.
                if (memberId != AccountManager.uid) {
                     updateBottomButton(detail)
                }
                updateFollowButton(detail)
                updateLocation(detail)
                updateCharacterNames(detail)
                updateHobbyNames(detail)
                updateFamilyInfo(detail)
                updateAlbumPhotos(detail)
                // guard is emitted as is, so a detail without guard info clears any previous
                // value. Family info, by contrast, is kept when absent.
                guardInfo.emit(detail.guard)
                memberState.emit(result)
                memberLoadState.emit(result)
            } else {
                memberState.emit(result)
                memberLoadState.emit(result)
            }
        }
    }

    /**
     * Resolves the id through the salary settings and returns its name, or null when no entry
     * matches.
     */
    fun getEditConfigName(id: String?): String? {
        return AppRuntime.store.setting.findSalaryById(id ?: "")?.name

    }

    fun getSelfFlag(): StateFlow<Boolean> = selfFlag

    fun getFollowButton(): StateFlow<RelationBtnState?> = followButton

    fun getSelfState(): StateFlow<RightTopBtnState?> = selfState

    fun getGiftDialogEvent(): SharedFlow<Boolean> = giftDialogEvent

    fun getUnfriendEvent(): Flow<Int> = unfriendEvent

    fun getToastEvent(): SharedFlow<Boolean> = toastEvent

    /**
     * Returns "" for the id "1" without looking it up. Any other id is resolved through the weight
     * settings.
     */
    fun getEditConfigNameOrEmpty(id: String?): String? {
        if (id == "1") return ""

        return AppRuntime.store.setting.findWeightById(id ?: "")?.name

    }

    /**
     * Resolves the id through the occupation settings and returns its name.
     */
    fun getEditConfigLabel(id: String?): String? = AppRuntime.store.setting.findOccupationById(id ?: "")?.name

    /**
     * The avatar is always turned into a synthetic album entry. When the A/B switch is off, only
     * that entry is shown. Otherwise it is put in front of the photos unless one of them is
     * already marked as the avatar. Example: photos [p1, p2] with no avatar flag become [avatar,
     * p1, p2].
     */
    private suspend fun updateAlbumPhotos(detail: MemberDetailBean) {
        val avatarPhoto = MemberAlbumBean().apply {
            imgUrl = detail.avatar_url ?: ""
            isAvatar = true
        }

        if (!isSwipeCardInfoEnabled()) {
            albumPhotos.emit(listOf(avatarPhoto))
            return
        }

        val photos = detail.photos ?: emptyList()
        if (photos.isEmpty()) {
            albumPhotos.emit(listOf(avatarPhoto))
        } else if (photos.any { it.isAvatar }) {
            albumPhotos.emit(photos)
        } else {
            val newList = listOf(avatarPhoto) + photos
            albumPhotos.emit(newList)
        }
    }

    /**
     * The branches are checked in priority order: flirt gift, then say hello, then chat, and null
     * hides the button. The flirt branch needs both the detail flag and android_open equal to
     * true, so a missing config falls through to say hello. ext is read when the state is built,
     * so an ext set later does not change the gift icon.
     */
    private suspend fun updateBottomButton(detail: MemberDetailBean) {
        val flirtSwitch = AppRuntime.store.setting.modules?.all?.ligar_switch
        if (detail.isShowFlirt() && flirtSwitch?.android_open == true) {
            bottomButton.emit(
                BottomBtnState(
                    content = I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_send_ligar_gift),
                    leftDrawable = R.drawable.member_detail_ic_ligar,
                    leftImgUrl = ext?.flirtGiftIcon,
                    bg = R.drawable.member_detail_bg_ligar,
                    contentDescription = "送Ligar礼物",
                    onClick = {
                        Logger.get().d(tag, "handleBottomBtn :: showFlirtGiftDialog")
                        viewModelScope.launch {
                            giftDialogEvent.emit(true)
                        }
                    }
                )
            )
        } else if (detail.icon_info?.isShowSayHello() == true) {
            // A server-side translation overrides the bundled string when present. The chat branch
            // follows the same rule.
            val text = AppRuntime.store.setting.translationConfig?.profileHiButton?.value ?: I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_say_hi)
            bottomButton.emit(
                BottomBtnState(
                    content = text,
                    leftDrawable = R.drawable.member_detail_ic_say_hi,
                    bg = R.drawable.member_detail_bg_bottom_btn,
                    contentDescription = "打招呼",
                    onClick = {
                        sendSayHello()
                    }
                )
            )
        } else if (detail.icon_info?.isShowChat() == true) {
            val text = AppRuntime.store.setting.translationConfig?.profileChatButton?.value ?: I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_send_message)
            bottomButton.emit(
                BottomBtnState(
                    content = text,
                    leftDrawable = 0,
                    bg = R.drawable.member_detail_bg_bottom_btn,
                    contentDescription = "发消息",
                    onClick = {
                        val chatId = detail.icon_info?.chat_id ?: ""
                        openMessageDetail(chatId, detail.id ?: "")
                    }
                )
            )
        } else {
            bottomButton.emit(null)
        }
    }

    /**
     * When the id list is null, nothing is emitted and characterNames stays null, which
     * allInfoLoaded accepts. When ids exist but the filter returns null, null is emitted and
     * allInfoLoaded stays false. Names missing in the config become "".
     */
    private suspend fun updateCharacterNames(detail: MemberDetailBean) {
        detail.character_id_list?.let { ids ->
            val list = AppRuntime.store.setting.filterCharacterMembers(ids, detail.sex)
            val map = list?.map { it.name ?: "" }
            characterNames.emit(map)
        }
    }

    /**
     * Emits only when family_info exists, so a reload without it keeps the earlier family info.
     */
    private suspend fun updateFamilyInfo(detail: MemberDetailBean) {
        detail.family_info?.let {
            val bean = FamilyInfoBean(it.id, it.name, it.avatar_url, it.member_count, it.medal_url, it.background_url)
            familyInfo.emit(bean)
        }
    }

    /**
     * Follows the same rules as updateCharacterNames, except that hobbies are filtered by id
     * alone, without the member's sex.
     */
    private suspend fun updateHobbyNames(detail: MemberDetailBean) {

            detail.hobby_id_list?.let { ids ->
                val list = AppRuntime.store.setting.filterHobbiesByIds(ids)
                val map = list?.map { it.name ?: "" }
                hobbyNames.emit(map)
            }

    }

    /**
     * Missing location or hometown names become "", so LocationState never holds null strings.
     */
    private suspend fun updateLocation(detail: MemberDetailBean) {
        val bean = AppRuntime.store.setting.findCountryById(detail.hometown_id ?: "")
        val hometownName = bean?.name
        locationInfo.emit(LocationState(detail.location_name ?: "", hometownName ?: ""))
    }

    /**
     * Returns early on your own profile, leaving followButton unchanged.
     */
    private suspend fun updateFollowButton(detail: MemberDetailBean) {
        if (memberId == AccountManager.uid) return

        // The first branch is tested first. When it matches, both the mutual-follow and the
        // followed branch are skipped. It is also the only branch with a click action, which opens
        // the follow flow.
        val followBtnState = when {
            detail.hasNoneRelation() || detail.hasBeFollowed() || detail.isBlackRelation() -> {
                RelationBtnState(
                    content = I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_follow),
                    contentDescription = "关注",
                    color = "#FF8000",
                    bgRes = R.drawable.member_detail_bg_follow,
                    followState = true,
                    onClick = { openFollowDialog() }
                )
            }
            detail.hasEachFollow() -> {
                RelationBtnState(
                    content = I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_each_follow) ,
                    color = "#FFFF9500",
                    bgRes = R.drawable.member_detail_bg_each_follow,
                    iconRes = R.drawable.member_detail_ic_each_follow
                )
            }
            detail.hasFollow() -> {
                RelationBtnState(
                    content = I18nResources.getString(ActivityUtils.getAppContext(), R.string.member_detail_followed),
                    color = "#9B9B9B",
                    bgRes = R.drawable.member_detail_bg_followed
                )
            }
            else -> null
        }
        followButton.emit(followBtnState)
    }

    /**
     * Maps the server switch to the A/B decision. 0 or a missing value defers to the test group, 1
     * forces on, 2 forces off, and any other value turns it on. Example: a config value of 5
     * enables the full album.
     */
    private fun isSwipeCardInfoEnabled(): Boolean {
        val switch = AppRuntime.store.setting.modules?.all?.swipe_card_info_ab_test ?: 0
        return when (switch) {
            0 -> AbTestUtils.isInTestGroup()
            1 -> true
            2 -> false
            else -> true
        }
    }

    /**
     * Builds the report route with the target id, the fixed source "profile" and the loaded
     * member's member_id, or "" before any detail is loaded.
     */
    fun reportMember(id: String) {
        Router.buildRoute("/member/report")
            .addParameter("target_id", id)
            .addParameter("source", "profile")
            .addParameter("scene_id", memberDetail?.member_id ?: "")
            .build()
    }

    /**
     * Nothing happens when no message service is available. Without ext, the source defaults to
     * "profile" and the room, live and mode values default to 0. In the callback, navigation
     * happens only for a non-empty conversation id marked as jumping. The profile is reloaded in
     * every case.
     */
    fun sendSayHello() {
        val chatService = MessageManager.messageService
        chatService?.sayHello(
            memberId ?: "",
            ext?.source ?: "profile",
            ext?.roomId ?: 0L,
            ext?.liveId ?: 0L,
            ext?.mode ?: 0,
            "profile"
        ) { bean ->
            if (!text.isNullOrEmpty(bean?.conversationId) && bean?.isJumping() == true) {
                openMessageDetail(bean.conversationId)
            }
            loadMemberInfo(memberId ?: "")
        }
    }

    /**
     * Two routes are built in sequence: the request-edit-info page with source member_hi, and then
     * the message detail. key_single_task is false only when the ext source is "1v1_room".
     */
    private fun openMessageDetail(session: String?, receiver: String? = "") {
        Router.navigateWithParams("/member/request_edit_info", "source" to "member_hi")
        Router.buildRoute("/message/message_detail")
            .addParameter("key_sync", true)
            .addParameter("key_conversation_id", session)
            .addParameter("key_create_chat", true)
            .addParameter("key_target_id", receiver)
            .addParameter("key_source", ext?.source ?: "profile")
            .addParameter("key_single_task", ext?.source != "1v1_room")
            .build()
    }

    /**
     * Should be called before loadMemberInfo, because the bottom button and the relation calls
     * read ext when they run.
     */
    fun setExt(ext: MemberDetailExtModel) {
        this.ext = ext
    }

    fun setMemberDetail(detail: MemberDetailBean?) {
        this.memberDetail = detail
    }

    /**
     * Calls unFollow on the current member and reloads the profile in the callback, so the follow
     * button reflects the new relation.
     */
    fun openEditInfo() {
        ImSdkHolder.getFriendRelationService()?.unFollow(memberId ?: "", "profile", callback = {
            loadMemberInfo(memberId ?: "")
        })
    }

    /**
     * Unlike the other relation calls, this passes memberId through without an empty-string
     * fallback. The unfriended message and the reload happen only when the callback reports
     * needAck.
     */
    fun unfriend() {
        ImSdkHolder.getFriendRelationService()?.doFriend(
            memberId,
            AddFriendAction.UNFRIEND.value,
            ext?.roomId ?: 0L,
            ext?.liveId ?: 0L,
            ext?.mode ?: 0,
            ext?.chatId,
            ext?.source ?: "profile"
        ) { _, needAck ->
            if (needAck) {
                viewModelScope.launch {
                    unfriendEvent.emit(R.string.member_detail_unfriended)
                }
                loadMemberInfo(memberId ?: "")
            }
        }
    }

    /**
     * Calls follow on the current member with source "profile" and reloads the profile in the
     * callback to refresh the relation state.
     */
    fun openFollowDialog() {
        ImSdkHolder.getFriendRelationService()?.follow(memberId ?: "", "profile", callback = {
            loadMemberInfo(memberId ?: "")
        })
    }

    companion object
}
