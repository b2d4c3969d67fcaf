/*
 * Serves a paged feed of posted short videos along with follow-button state. loadVideos fetches a
 * page on IO and appends it to the results in uiState; loadNext refuses to start while a fetch is
 * pending, and gcFragments later trims the list's head. A failed fetch replaces the whole list
 * with an error state. Follow status comes from the friend relation service, separately from the
 * feed.
 */
package app.shortvideo

import fv.MemberSearchState
import app.di5.ImSdkHolder
import app.shortvideo.ui.BtnStatusState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.jalralio.feature.moment.common.bean.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import moment.shorts.ShortVideoRepo
import moment.state.PostState

class PostShortVideoViewModel(
    loadInitialPage: Boolean,
    private val repo: ShortVideoRepo
) : ViewModel() {

    private val TAG = PostShortVideoViewModel::class.java.simpleName
    private val _uiState =
        MutableStateFlow<fv.MemberSearchState>(fv.MemberSearchState.EmptyState)
    val uiState: StateFlow<MemberSearchState> get() = _uiState

    private val _btnStatus =
        MutableStateFlow<BtnStatusState?>(null)
    val btnStatusState: StateFlow<BtnStatusState?> get() = _btnStatus

    /**
     * Set before a fetch launches and cleared once the repo returns, so loadNext ignores any calls
     * made in between.
     */
    private var loadingMore = false
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page.
     */
    private var page = 1

    init {
        if (loadInitialPage) loadVideos(page)
    }

    fun checkFollowStatus(targetId: String, callback: (Boolean) -> Unit) {
        // Reports true for FOLLOW or FRIEND; if the relation service is null, the safe call skips
        // loadRelationInfo and callback is never invoked.
        ImSdkHolder.getFriendRelationService()?.loadRelationInfo(targetId) { relation ->
                callback(relation?.relationType == RelationType.FOLLOW || relation?.relationType == RelationType.FRIEND)
            }
    }

    fun gcFragments(index: Int) {
        val currentState = _uiState.value
        if (currentState is fv.MemberSearchState.ResultsState) {
            // Runs only for index above 8. For example, index 10 keeps the items from position 6
            // onward and drops the first six.
            if (index - 4 > 4) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(300)
                    val list = currentState.items
                    val groupByMoment = list.groupBy(Post::moment_id)
                    groupByMoment.forEach {
                        if (it.value.size > 1) {
                            ShortVideoConfig.logger.info(TAG, "gcFragments :: found same moments = ${it.key}, content = ${it.value.firstOrNull()?.videoInfo?.videoUrl}")
                        }
                    }
                    val indexList = list.subList(index - 4, list.size)
                    // compareAndSet writes only if uiState still holds the snapshot taken before
                    // the delay, so a page appended in the meantime cancels this trim.
                    _uiState.compareAndSet(
                        currentState,
                        fv.MemberSearchState.ResultsState(
                            indexList
                        )
                    )
                }
            }
        }
    }

    fun loadNext() {
        ShortVideoConfig.logger.debug(TAG, "loadNext :: page = $page  mIsLoadingMore = $loadingMore")
        if (loadingMore) return
        loadVideos(page)
    }


    fun loadVideos(page: Int) {
        loadingMore = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getPostShortVideos(page)
            loadingMore = false
            when (result) {
                is PostState.Success -> {
                    if (result.posts.isNotEmpty()) {
                        // this@ reaches the field that the parameter shadows; an empty page leaves
                        // the counter unchanged, so the same page is requested again.
                        this@PostShortVideoViewModel.page++
                    }
                    val current = _uiState.value
                    val oldList = if (current is fv.MemberSearchState.ResultsState) {
                        current.items
                    } else emptyList()
                    _uiState.emit(fv.MemberSearchState.ResultsState(oldList + result.posts))
                }

                is PostState.Failure -> {
                    _uiState.emit(MemberSearchState.ErrorState(result.message))
                }

            }
        }
    }

    fun loadBtnStatus(uid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val relation = ImSdkHolder.getFriendRelationService()?.fetchFriendInfo(uid ?: "")
            // Sets the default button state only for NONE or FOLLOWED; any other relation, or a
            // null one when the service is missing, clears it.
            if (relation?.relationType == RelationType.NONE ||
                relation?.relationType == RelationType.FOLLOWED
            ) {
                _btnStatus.emit(BtnStatusState(BtnStatusState.DEFAULT))
            } else {
                _btnStatus.emit(null)
            }
        }
    }
}
