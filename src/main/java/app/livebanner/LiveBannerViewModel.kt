/*
 * Loads a live room's charge banner off the main thread and exposes the latest result as a state
 * flow that starts as an empty banner state.
 */
package app.livebanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.banner.BannerState
import live.banner2.LiveBannerRepository

class LiveBannerViewModel(private val repo: LiveBannerRepository) : ViewModel() {
    private val bannerState = MutableStateFlow<BannerState?>(BannerState.Empty())

    val bannerFlow: StateFlow<BannerState?>
        get() = bannerState

    fun fetchBannerData(
        liveId: String?,
        roomId: String?,
        mode: Int?,
        category: String?
    ) {
        // Each call starts an independent coroutine that is cancelled with the ViewModel;
        // overlapping calls emit in the order they finish, so the slowest one wins.
        viewModelScope.launch(Dispatchers.IO) {
            val bannerState = repo.getLiveChargeBanner(liveId, roomId, mode, category)
            this@LiveBannerViewModel.bannerState.emit(bannerState)
        }
    }
}
