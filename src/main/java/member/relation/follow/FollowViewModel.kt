/*
 * Holds the state of a follow list screen and loads the list page by page from the repository on
 * the IO dispatcher. Loads run under a mutex, so only one load at a time reads and updates the
 * page counter and the Success list. A refresh replaces the list and a load-more appends to it.
 * follow asks the relation service to follow a member and patches that member's relation inside
 * the current list, while relation data and friend tabs live in their own flows.
 */
package member.relation.follow

import app.di5.ImSdkHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.memberrelation.MemberRelationRepo
import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.cynovo.jalralio.feature.member.relation.repo.bean.RelationBean
import follow.FollowUiBean
import state.FollowListState as FollowUiState
import follow.FriendTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.ListResult
import ui.recom.UiKitRecomBean

class FollowViewModel(
    private val type: RelationFollowType,
    private val repo: MemberRelationRepo
): ViewModel(
) {

    private val followState = MutableStateFlow<FollowUiState>(FollowUiState.Idle)
    /**
     * Receives true after each load finishes, whether it succeeded or failed; it has no replay, so
     * only collectors active at that moment see it.
     */
    private val followEvents = MutableSharedFlow<Boolean>()
    private val relationState = MutableStateFlow<RelationBean?>(null)
    private val followList = MutableStateFlow<List<FriendTab>>(mutableListOf())


    fun getFollowStateFlow(): StateFlow<FollowUiState> {
        return followState
    }

    fun getFollowEventsFlow(): SharedFlow<Boolean> {
        return followEvents
    }

    fun getRelationFlow(): StateFlow<RelationBean?> {
        return relationState
    }

    fun getFollowListFlow(): StateFlow<List<FriendTab>> {
        return followList
    }

    /**
     * Page number the next load-more fetches; it starts at 1 and grows by one after each
     * successful load that returned items.
     */
    private var page = 1
    private val loadMutex = Mutex()

    fun follow(targetId: String, source: String){
        viewModelScope.launch (Dispatchers.IO){
            ImSdkHolder.getFriendRelationService()?.follow(targetId, source) { followBean ->
                    followBean?.let {
                        // If the current state is not Success, it becomes Success with an empty
                        // list, since there are no items to patch.
                        followState.update { state ->
                        val oldFollowList: List<UiKitRecomBean<FollowUiBean>> =
                            if (state is FollowUiState.Success) state.list else emptyList()
                        val newFollowList = mutableListOf<UiKitRecomBean<FollowUiBean>>()
                        oldFollowList.forEach {
                            // Only items whose memberId matches get a copy with the new relation
                            // type; all others are kept as they are.
                            if(it.data.memberId == targetId){
                                newFollowList.add(it.copy(
                                    data = it.data.copy(
                                        relation = followBean.relationType
                                    )
                                ))
                            }else{
                                newFollowList.add(it)
                            }

                        }
                        FollowUiState.Success(newFollowList)
                        }
                    }
            }
        }

    }

    fun loadRelation(){
        viewModelScope.launch (Dispatchers.IO){
            val result = repo.fetchRelation()
            relationState.emit(result)
        }
    }

    fun loadFollowList(page:Int, isReturn:Boolean){
        viewModelScope.launch (Dispatchers.IO){
            loadMutex.withLock {
            val fetchPage = if (isReturn) page else this@FollowViewModel.page
            val result = repo.fetchFollowList(fetchPage, type)
            if(result is ListResult.Success){
                if(isReturn){
                    // After a refresh, page is reset to 1 and then raised to 2 below if page 1 had
                    // items, so the next load-more fetches page 2.
                    this@FollowViewModel.page = 1
                    followState.emit(FollowUiState.Success(
                        result.data
                    ))
                }else {
                    followState.update { state ->
                        val oldList: List<UiKitRecomBean<FollowUiBean>> =
                            if (state is FollowUiState.Success) state.list else emptyList()
                        // Appends the new page to the Success list currently shown; after Idle or
                        // Error it starts from an empty list.
                        FollowUiState.Success(oldList + result.data)
                    }
                }
                if(result.data.isNotEmpty()){
                    this@FollowViewModel.page ++
                }
               //加载结束，成功
                followEvents.emit(true)
            }else if(result is ListResult.Error){
                // An error replaces the state, so followState no longer holds the previously
                // loaded list.
                followState.emit(FollowUiState.Error(result.message))
                //加载结束，失败
                followEvents.emit(true)
            }
            }


        }
    }

     /**
      * Loads run one at a time and a load-more requests page as it stands when its turn comes, so
      * two quick calls request consecutive pages.
      */
     fun loadMore(){
        loadFollowList(page, false)
    }
     fun refresh() {
        page = 1
        loadFollowList(1, true)
    }

     fun setFriends(list: List<FriendTab>){
         viewModelScope.launch (Dispatchers.IO){
            (followList as MutableStateFlow).value = list
        }
    }
}
