/*
 * Runs member search and follow updates through one state flow that the UI reads via state.
 * Searching and clearing run on the IO dispatcher in viewModelScope, while following patches the
 * matching search result.
 */
package app.member.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.profile.ReportRepository
import app.ui.state2.MemberSearchState
import app.di5.ImSdkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 搜索ViewModel
 */
class MemberSearchViewModel(val repo: ReportRepository) : ViewModel() {
    private val tag: String = MemberSearchViewModel::class.java.simpleName
    //搜索state
    private val mutableState: MutableStateFlow<MemberSearchState> = MutableStateFlow(MemberSearchState())
    val state: StateFlow<MemberSearchState> = mutableState.asStateFlow()

    /**
     * 清除搜索结果
     */
    fun clear() {
        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the whole state, which drops any earlier results, instead of copying it.
            mutableState.emit(MemberSearchState(state = 0))
        }
    }

    /**
     * 更新关系类型
     */
    fun updateRelationType(targetId: String) {
        // Does nothing when the service is absent, and a null follow result or relation type also
        // leaves state untouched.
        ImSdkHolder.getFriendRelationService()?.follow(
            targetId = targetId,
            source = "search",
        ) { followBean ->
            followBean?.relationType?.let { relationType ->
                mutableState.update { memberSearchState ->
                    memberSearchState.copy(
                        data = memberSearchState.data?.map {
                            // Only the followed member whose relation actually changed is copied,
                            // and null data stays null.
                            if (it.member.id == targetId && it.relationType != relationType) {
                                it.copy(relationType = relationType)
                            } else it
                        }
                    )
                }
            }
        }
    }

    /**
     * 搜索成员
     */
    fun searchMember(keyword: String, from: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // State 1 is emitted before the repository call, so collectors see it until the result
            // overwrites the value.
            mutableState.emit(MemberSearchState(state = 1))
            mutableState.value = repo.searchMember(keyword, from)
        }
    }
}
