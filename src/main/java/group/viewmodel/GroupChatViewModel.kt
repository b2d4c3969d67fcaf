/*
 * Backs a group chat screen: it reads the conversation id and type from SavedStateHandle, resolves
 * the conversation through MemberRepo, and publishes group name, info, members, member count and
 * banned members as StateFlows. Group info comes from GroupMemberRepo with a five-second throttle,
 * and the matchmakerGroup flag chosen at init is passed to every GroupMemberRepo call. Banned
 * members are paged: getBanedMembers restarts at page 1 and loadMore appends later pages, both
 * sharing the page counter and a lazily resolved memberGroupId. banMember asks the repo to ban a
 * member and then patches that member in the banned list. A separate coroutine counts elapsed
 * seconds.
 */
package group.viewmodel

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.family.FamilyLogger
import app.family3.GroupMemberRepo
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.feature.message.family.repo.bean.FamilyInfo
import group.state.GroupNameState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import message.detail.repo.MemberRepo

class GroupChatViewModel(
    private val repo: GroupMemberRepo,
    private val messageRepo: MemberRepo,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val tag = GroupChatViewModel::class.java.simpleName

    // 最小间隔时间
    private val GROUP_INFO_UPDATE_INTERVAL = 5000L

    /**
     * Set before each repo request, so a request that returns null still starts a new throttle
     * window.
     */
    private var lastGroupInfoFetchTime: Long = 0
    private var conversationId: String = ""
    /**
     * Stays blank unless the conversation is first-level, in which case getGroupInfo returns
     * early.
     */
    private var groupId: String = ""
    private var matchmakerGroup = false

    private val _groupName = MutableStateFlow(GroupNameState())
    val groupName: StateFlow<GroupNameState> get() = _groupName

    private val _memberCount = MutableStateFlow(0)
    val memberCount: StateFlow<Int> get() = _memberCount

    private val _members = MutableStateFlow<List<MemberBean>>(emptyList())
    val members: StateFlow<List<MemberBean>> get() = _members

    private val _groupInfo = MutableStateFlow<FamilyInfo?>(null)
    val groupInfo: StateFlow<FamilyInfo?> get() = _groupInfo

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading

    //禁言用户
    private val _bannedMembers = MutableStateFlow<List<GroupMemberBean>>(emptyList())
    val bannedMembers: StateFlow<List<GroupMemberBean>> get() = _bannedMembers

    private val _loadingEvents = MutableSharedFlow<Boolean>()
    val loadingEvents: SharedFlow<Boolean> get() = _loadingEvents

    /**
     * Paging cursor for banned members, read and advanced only inside synchronized blocks so
     * concurrent loads get distinct page numbers.
     */
    private var page = 0
    /**
     * Cached target id for member queries, filled from the conversation the first time it is
     * needed.
     */
    private var memberGroupId = ""
    private val _elapsedSeconds = MutableStateFlow(0L)
    val elapsedSeconds: StateFlow<Long> = _elapsedSeconds

    init {
        conversationId = savedStateHandle["key_conversation_id"] ?: ""
        FamilyLogger.v(tag, "init :: conId = $conversationId")
        // True only when the saved conversation type equals the matchmaker marker; a missing type
        // counts as false.
        matchmakerGroup = (savedStateHandle.get<String>("key_conversation_type") ?: "") == "ctmatchmakergroup"
        viewModelScope.launch(Dispatchers.Default) {
            val conversation = messageRepo.getMemberDetail(conversationId)
            // Only first-level conversations seed placeholder info; ids that don't parse as Int
            // become 0.
            if (conversation != null && conversation.isFirstLevel) {
                groupId = conversation.targetId ?: ""
                FamilyLogger.v(tag, "init :: conversation = $conversation")
                _groupName.emit(GroupNameState(conversation.nickname))
                _groupInfo.emit(
                    FamilyInfo(
                        conversation.targetId?.toIntOrNull() ?: 0,
                        conversation.nickname ?: "",
                        conversation.avatarUrl ?: "",
                        conversation.conversationId?.toIntOrNull() ?: 0
                    )
                )
                // _groupInfo is now non-null so the throttle applies, but lastGroupInfoFetchTime
                // is still 0, so elapsedRealtime minus 0 normally exceeds 5000 and the fetch
                // proceeds.
                getGroupInfo(groupId)

                // Started only after getGroupInfo returns; the remark is cleared half a second
                // later.
                launch {
                    delay(500)
                    messageRepo.setRemark(conversationId, "")
                }

                launch { repo.getOnlineMembers(conversationId, matchmakerGroup) }

            } else {
                // For a missing or non-first-level conversation, loading is set true and nothing
                // is fetched.
                _loading.emit(true)
            }
        }

        page = 1
        memberGroupId = ""

        // 每秒递增一次计时
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the ViewModel is cleared.
            while (true) {
                _elapsedSeconds.value++
                delay(1000)
            }
        }
    }

    fun getBanedMembers(conversationId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            //若 memberGroupId 为空，则通过conversationId查询获取
            if (memberGroupId.isBlank()) {
                val conversation = messageRepo.getMemberDetail(conversationId ?: "")
                memberGroupId = conversation?.targetId ?: ""
            }
            if (memberGroupId.isBlank()) {
                _loadingEvents.emit(false)
                return@launch
            }
            // Resets the cursor: page++ yields 1 for this request and leaves page at 2, so a
            // following loadMore asks for page 2.
            val currentPage = synchronized(this@GroupChatViewModel) {
                page = 1
                page++
            }
            // Replaces the banned list rather than appending to it.
            val banned = this@GroupChatViewModel.repo.getGroupMembers(memberGroupId, currentPage, matchmakerGroup)
            _bannedMembers.emit(banned)
            _loadingEvents.emit(false)
        }
    }

    suspend fun getGroupInfo(groupId: String) {
        if (groupId.isBlank()) {
            FamilyLogger.v(tag, "getGroupInfo :: groupId is empty")
            return
        }
        // Example: after a fetch at 10,000 ms, a call at 13,000 is skipped and one at 16,000
        // proceeds. No throttling happens while no info exists.
        if (_groupInfo.value != null
            && (SystemClock.elapsedRealtime() - lastGroupInfoFetchTime) < GROUP_INFO_UPDATE_INTERVAL
        ) {
            FamilyLogger.v(tag, "getGroupInfo :: skipped because of too frequent")
            return
        }
        lastGroupInfoFetchTime = SystemClock.elapsedRealtime()
        // A null result leaves every flow unchanged.
        val groupInfo = repo.getGroupInfo(groupId, matchmakerGroup) ?: return
        FamilyLogger.v(tag, "getGroupInfo :: group info updated")
        _groupInfo.emit(groupInfo.familyInfo)
        _groupName.emit(GroupNameState(groupInfo.familyInfo?.name))
        _members.emit(groupInfo.liveList)
        _memberCount.emit(groupInfo.applyCount)
    }


    fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes the current page and then advances it, e.g. after getBanedMembers page 2 is
            // requested and page becomes 3; memberGroupId is used as it stands, with no lookup.
            val currentPage = synchronized(this@GroupChatViewModel) { page++ }
            val banned = this@GroupChatViewModel.repo.getGroupMembers(memberGroupId, currentPage, matchmakerGroup)
            _bannedMembers.update { it + banned }
            _loadingEvents.emit(false)
        }
    }

    fun refreshGroupInfo() {
        viewModelScope.launch {
            getGroupInfo(groupId)
        }
    }

    val currentGroupInfo: FamilyInfo?
        get() = _groupInfo.value

    /**
     * Retries until compareAndSet succeeds, recomputing from the latest list so a concurrent
     * replace or append isn't lost. The JSON round-trip yields a fresh copy, so the member object
     * held in the old list is never mutated, and a failed copy keeps the original. An empty list
     * is stored back unchanged.
     */
    suspend fun updateBanMember(targetId: String, forbiddenSecond: Long) {
        FamilyLogger.v(tag, "updateBanMember :: targetId = $targetId, forbiddenSecond = $forbiddenSecond")
        // 复制目标成员并更新禁言状态，直到原子替换成功
        do {
            val old = _bannedMembers.value
            var new = old
            if (old.isNotEmpty()) {
                new = old.map { member ->
                    if (member.id == targetId) {
                        val newMember = JsonUtil.fromJson(JsonUtil.toJson(member), GroupMemberBean::class.java)
                        newMember?.can_forbidden_msg = false
                        newMember?.forbidden_msg_second = forbiddenSecond
                        newMember ?: member
                    } else {
                        member
                    }
                }
            }
        } while (!_bannedMembers.compareAndSet(old, new))
    }

    /**
     * Uses the same lazy memberGroupId lookup as getBanedMembers; the banned list is patched only
     * when the repo reports a positive ban duration.
     */
    fun banMember(conversationId: String?, targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //若 memberGroupId 为空，则通过conversationId查询获取
            if (memberGroupId.isBlank()) {
                val conversation = messageRepo.getMemberDetail(conversationId ?: "")
                memberGroupId = conversation?.targetId ?: ""
            }
            if (memberGroupId.isBlank()) {
                _loadingEvents.emit(false)
                return@launch
            }
            val forbiddenSecond = repo.sendMessage(memberGroupId, targetId, matchmakerGroup)
            if (forbiddenSecond > 0) {
                updateBanMember(targetId, forbiddenSecond)
            }
        }
    }
}
