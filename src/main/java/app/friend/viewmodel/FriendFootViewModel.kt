/*
 * Loads one page of footprint entries and publishes it as a FriendFootWrapper on friendFoots. It
 * reads the default list through getFootprint, or the list from getJustViewed when justViewed is
 * set. A failed or empty response still emits an empty wrapper stamped with the requested page, so
 * each call produces one result. When showLoadingDialog is set, loading emits true before the
 * request and false before the result.
 */
package app.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService2
import app.module2.RecommendState
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FriendFootViewModel(private val friendApi: ApiService2) : ViewModel() {
    private val tag = FriendFootViewModel::class.java.simpleName

    /**
     * There is no replay, so a page emitted while nothing collects is dropped.
     */
    val friendFoots =
        MutableSharedFlow<FriendFootWrapper>()

    val loading = MutableSharedFlow<Boolean>()


    /**
     * 查询足迹 最近访问我的
     */
    fun loadFriendFoots(
        pageNumber: Int,
        showLoadingDialog: Boolean = false,
        justViewed: Boolean = false,
    ) {
        viewModelScope.launch {
            if (showLoadingDialog) this@FriendFootViewModel.loading.emit(true)
            val data = if (!justViewed) {
                friendApi.getFootprint(pageNumber).execute()
            } else {
                friendApi.getJustViewed(pageNumber).execute()
            }
            var wrapper: FriendFootWrapper
            if (data != null && data.isSuccess) {
                wrapper = data.data ?: FriendFootWrapper()
                wrapper.page = pageNumber
            } else {
                RecommendState.logger.info(tag, "getFriendsFoots::$data")
                wrapper = FriendFootWrapper()
                wrapper.page = pageNumber
            }
            if (showLoadingDialog) this@FriendFootViewModel.loading.emit(false)
            friendFoots.emit(wrapper)
        }
    }

}
