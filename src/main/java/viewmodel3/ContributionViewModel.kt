/*
 * Loads a member's contribution list into a StateFlow when created and lets the UI follow a listed
 * member. The init block fetches on Dispatchers.IO and replaces Loading with the repository's
 * result; follow calls the IM friend relation service and, on a non-null result, republishes the
 * list with that member marked as followed.
 */
package viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrovan.core.common.bean.ExtBean
import contribution.ContributionBean
import contribution.ContributionState
import caldaren.ContributionRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import relation.live.FollowBean
import app.di5.ImSdkHolder

class ContributionViewModel(private val uid: Long, private val repo: ContributionRepo) :
    ViewModel() {
    private val uiState: MutableStateFlow<ContributionState> =
        MutableStateFlow(ContributionState.Loading)

    /**
     * Read-only view for collectors; only this class writes the state.
     */
    val uiState1: StateFlow<ContributionState>
        get() = uiState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.value = repo.getContributionList(uid)
        }
    }

    fun follow(memberId: String, sourceType: Int, roomId: Long, liveId: Long, recommendKey: String, source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the holder returns no service, nothing is sent and the state stays unchanged.
            ImSdkHolder.getFriendRelationService()?.follow(
                memberId,
                source,
                sourceType,
                roomId.toString(),
                liveId.toString(),
                extBean = ExtBean(recommendKey)
            ) { followBean: FollowBean? ->
                if (followBean != null) {
                    // 关注成功后将列表中对应成员标记为已关注
                    val list = if ((uiState.value is ContributionState.Success))
                        (uiState.value as ContributionState.Success).data
                    else emptyList()
                    // If the state is not Success when the callback runs, this publishes an empty
                    // Success list. Every entry with a matching memberId is copied with isFollow
                    // true into a new list, so the StateFlow gets an unequal value and emits it.
                    val newList = ArrayList<ContributionBean>(list.size)
                    for (bean in list) {
                        var newBean = bean
                        if (bean.memberId == memberId) {
                            newBean = newBean.copy(isFollow = true)
                        }
                        newList.add(newBean)
                    }
                    uiState.value = ContributionState.Success(newList)
                }
            }
        }
    }
}
