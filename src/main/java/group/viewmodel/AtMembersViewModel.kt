/*
 * Loads group members page by page from GroupMemberRepo and exposes the growing list as a
 * StateFlow. refresh first resolves a search key from MemberRepo's member detail when none is
 * stored, then restarts at page 1 and replaces the list, while loadMore appends the next page to
 * it. Both read and advance page while holding pageMutex, so calls that overlap get distinct page
 * numbers. Each call emits false on loading when it finishes. loadMore sends whatever key is
 * stored, which stays blank until refresh sets one.
 */
package group.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import message.detail.repo.MemberRepo
import app.family3.GroupMemberRepo

class AtMembersViewModel(
    private val messageRepo: MemberRepo,
    private val repo: GroupMemberRepo
) : ViewModel() {
    private val tag = AtMembersViewModel::class.java.simpleName

    private val membersFlow = MutableStateFlow(emptyList<GroupMemberBean>())
    val members: StateFlow<List<GroupMemberBean>>
        get() = membersFlow

    /**
     * There is no replay, so a false emitted before the UI starts collecting is lost.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loading: Flow<Boolean>
        get() = loadingFlow

    /**
     * This is the next page to request. Each load uses the current value and then advances it by
     * one.
     */
    private var page = 1
    /**
     * Holds the last force flag given to refresh. Later loadMore calls pass it on to the
     * repository.
     */
    private var refreshing = false
    private val pageMutex = Mutex()

    private var searchKeyword: String = ""

    fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            pageMutex.withLock {
                // page++ sends the current page and then advances it: page 2 is fetched, and page
                // becomes 3.
                val list = repo.getGroupMembersPage(searchKeyword, page++, refreshing)
                membersFlow.emit(membersFlow.value + list)
            }
            loadingFlow.emit(false)
        }
    }

    fun refresh(targetId: String?, force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshing = force
            // Resolve the id from the member detail when none is known yet
            if (searchKeyword.isBlank()) {
                val memberDetail = messageRepo.getMemberDetail(targetId ?: run { "" })
                // Once the key is set it is kept, so later refreshes skip this lookup even when
                // given another targetId.
                searchKeyword = memberDetail?.targetId ?: run { "" }
            }
            if (searchKeyword.isBlank()) {
                loadingFlow.emit(false)
                return@launch
            }
            pageMutex.withLock {
                // The reset happens under the lock so no loadMore can interleave. Page 1 is
                // fetched, and page becomes 2.
                page = 1
                val list = repo.getGroupMembersPage(searchKeyword, page++, force)
                membersFlow.emit(list)
            }
            loadingFlow.emit(false)
        }
    }
}
