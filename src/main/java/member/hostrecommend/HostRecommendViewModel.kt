/*
 * Turns a search keyword into a paged list of host recommendations and sends host invites. The
 * result of each invite is exposed as a read-only state flow.
 */
package member.hostrecommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.member.repo2.HostRecommendRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import member.model.HostRecommendBean

class HostRecommendViewModel(private val repo: HostRecommendRepo) : ViewModel() {
    private val keywordState: MutableStateFlow<String> = MutableStateFlow("")

    private val invitingState = MutableStateFlow(false)
    val inviting = invitingState.asStateFlow()


    init {
        setKeyword()
    }

    /**
     * The flow waits until the keyword has not changed for 300 ms, skips a keyword equal to the
     * last one, and cancels the query still running when a newer keyword arrives. For example,
     * typing "a" and then "ab" within 300 ms queries only "ab". cachedIn keeps the loaded pages
     * for the life of the ViewModel.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recommendations: Flow<PagingData<HostRecommendBean>> = keywordState
        .debounce(300)
        .distinctUntilChanged()
        .transformLatest { keyword ->
            emitAll(repo.getHostRecommendConversation(keyword))
        }
        .cachedIn(viewModelScope)

    // 发送主播邀请
    fun hostInvite(conversationId: String) {
        // The Boolean returned by sendHostInvite replaces invitingState. A StateFlow value may be
        // set from an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            invitingState.value = repo.sendHostInvite(conversationId)

        }
    }

    fun setKeyword(keyword: String = "") {
        keywordState.value = keyword
    }

}
