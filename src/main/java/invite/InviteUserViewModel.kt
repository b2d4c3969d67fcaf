/*
 * Holds the invite screen's state. At start it loads the invite summary, loads the invite list and
 * marks invites read in parallel on the IO dispatcher, and each result goes into its own flow.
 * Later, loadInviteList either replaces or extends the list in uiState and then fires
 * refreshEvent. Both paths write _uiState, so whichever finishes last decides what is shown.
 */
package invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repo2.MemberInviteRepo
import log.Logger as LoggerFactory
import member.model.BannerItem
import member.model.InviteInfoBean
import member.model.InviteListState
import member.model.InviteSummaryBean
import member.model.MonthsTaskBean
import member.model.MyInviteBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class InviteUserViewModel(val repo: MemberInviteRepo): ViewModel() {
    private val TAG = InviteUserViewModel::class.java.simpleName
    private val _inviteList: MutableStateFlow<List<MonthsTaskBean>> = MutableStateFlow(emptyList())
    private val _uiState: MutableStateFlow<InviteListState> = MutableStateFlow(InviteListState.Loading)
    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val _refreshEvent: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val _userInfo: MutableStateFlow<InviteInfoBean?> = MutableStateFlow(null)
    private val _shareInfo: MutableStateFlow<InviteSummaryBean?> = MutableStateFlow(null)
    private val _virtualUsers: MutableStateFlow<List<BannerItem>?> = MutableStateFlow(null)

    val inviteList: StateFlow<List<MonthsTaskBean>>
        get() = _inviteList

    val uiState: StateFlow<InviteListState>
        get() = _uiState

    val refreshEvent: SharedFlow<Boolean>
        get() = _refreshEvent

    val userInfo: StateFlow<InviteInfoBean?>
        get() = _userInfo

    val shareInfo: StateFlow<InviteSummaryBean?>
        get() = _shareInfo

    val virtualUsers: StateFlow<List<BannerItem>?>
        get() = _virtualUsers

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The three child launches run at the same time inside the parent, so their results
            // can arrive in any order.
            launch {
                val summary = repo.getInviteSummary()
                // A null summary still publishes an empty task list and an InviteInfoBean of empty
                // strings, so observers always leave the null start value.
                _inviteList.value = summary?.monthTasks?: emptyList()
                _userInfo.value = InviteInfoBean(
                    summary?.maxDiamond?: "",
                    summary?.todayDiamond?: "",
                    summary?.monthDiamond?: "",
                    summary?.totalDiamond?: "",
                    summary?.shareImage ?: "",
                    summary?.inviteUrl ?: "",
                    summary?.ruleUrl?:""
                )

                // Unlike the other fields, this stays null when the summary or its virtual data is
                // null.
                _virtualUsers.value = summary?.virtualData?.map {
                    BannerItem(
                        it.avatar ?: "",
                        it.content ?: "",
                    )
                }

                _shareInfo.value = InviteSummaryBean(
                    summary?.todayInvite ?: "",
                    summary?.monthInvite ?: "",
                    summary?.totalInvite ?: "",
                )
            }

            launch {
                val list = repo.getMyInviteList()
                // Uses the repo's default arguments and replaces the Loading state with the first
                // page.
                _uiState.value = InviteListState.Success(numberItems(list))
            }

            launch {
               repo.markInvitesRead()
            }
        }
    }

    /**
     * isRefresh true replaces the list and false appends the new page; sort is passed straight to
     * the repo.
     */
    fun loadInviteList(isRefresh: Boolean = true, sort: String = "time") {
        viewModelScope.launch(Dispatchers.IO) {
            LoggerFactory.getLogger().d(TAG, "getMyInviteList :: isRefresh = $isRefresh, sort = $sort")
            val list = repo.getMyInviteList(isRefresh, sort)
            // Read after the fetch returns, so it holds whatever the init load or an earlier call
            // wrote; any state other than Success counts as an empty list.
            val oldList = if (_uiState.value is InviteListState.Success) (_uiState.value as InviteListState.Success).data else emptyList()
            if (isRefresh) {
                _uiState.value = InviteListState.Success(numberItems(list))
            } else {
                // Renumbering the joined list keeps numbers running across pages: old items 1 to 3
                // plus two new items become 4 and 5.
                _uiState.value = InviteListState.Success(numberItems(oldList + list))
            }
            // Emitted after every load, whether or not rows came back.
            _refreshEvent.emit(true)
        }
    }

    /**
     * Changes the beans in place and returns the same list, so numbers on items already shown are
     * rewritten when a page is appended.
     */
    private fun numberItems(list: List<MyInviteBean>): List<MyInviteBean> {
        var number = 1  // 序号从1开始
        for (index in list) {
            // For items A, B, a separator S, then C: A=1, B=2, S=3, C=1, so the separator takes
            // the next number before the count restarts.
            index.number = number
            // a separator restarts the numbering
            if (index.isSeparator) {
                number = 1
            } else {
                number++
            }
        }
        return list
    }

}
