/*
 * Sealed banner state for a live tab: either nothing to show or a single LiveTabBannerBean.
 */
package live.roomlist.state

import com.jalralio.feature.live.roomlist.repo.bean.LiveTabBannerBean

sealed class LiveTabBannerState {
    object LiveTabEmptyState : LiveTabBannerState()
    class LiveTabDataState(val data: LiveTabBannerBean) : LiveTabBannerState()
}
