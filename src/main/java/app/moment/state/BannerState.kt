/*
 * Post banner state: a loaded banner or nothing to show.
 */
package app.moment.state

import com.jalralio.feature.moment.display.bean.PostBannerBean

sealed class BannerState {
    class Loaded(val banner: PostBannerBean) : BannerState()
    object Empty : BannerState()
}
