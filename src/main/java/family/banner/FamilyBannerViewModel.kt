/*
 * Loads banners from the repository on an IO coroutine and exposes the latest list as read-only
 * state. The list starts empty, and one fetch runs at construction; updateBanner can be called
 * again to refresh.
 */
package family.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner2.BannerRepo
import app.family.FamilyLogger
import com.jalralio.data.operation.bean.BannerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FamilyBannerViewModel(
    private val repo: BannerRepo
) : ViewModel() {

    private val TAG = FamilyBannerViewModel::class.java.simpleName

    private val bannerState: MutableStateFlow<List<BannerBean>> = MutableStateFlow(emptyList())
    val banners: StateFlow<List<BannerBean>>
        get() = bannerState

    init {
        updateBanner()
    }

    fun updateBanner() {
        FamilyLogger.logger.v(TAG, "updateBanner ::")
        viewModelScope.launch(Dispatchers.IO) {
            val list: List<BannerBean> = repo.getBanners(9)
            // Each emit replaces the whole list, and StateFlow skips a list equal to the one it
            // already holds.
            bannerState.emit(list)
        }
    }
}
