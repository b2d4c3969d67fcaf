/*
 * Binds a recommend banner bean into a banner pager only once per holder. The pager is hidden when
 * the banner list is empty and shown otherwise. It then starts auto-scroll, attaches the fragment
 * manager and lifecycle, passes in the banner data, and sends item clicks to the route dispatcher.
 * The bound flag is set before any setup is done.
 */
package banner

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.route3.RouteDispatcher
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.repo.bean.RecommendBannerBean
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import live.banner.LiveBannerBean
import ui.binding2.BannerPagerBinding

class BannerViewHolder(
    private val binding: BannerPagerBinding,
    private val fragmentManager: FragmentManager?,
    private val lifecycle: Lifecycle?
) : RecyclerView.ViewHolder(binding.root) {

    private var bound = false

    fun bind(bean: RecommendBannerBean) {
        // Every call after the first returns here, so a recycled holder keeps showing the banners
        // from the first bean.
        if (bound) return

        bound = true
        if (bean.bannerList.isEmpty()) {
            binding.bannerPager.visibility = View.GONE
        } else {
            binding.bannerPager.visibility = View.VISIBLE
        }
        // Setup still runs for an empty list, because the pager is only hidden.
        with(binding.bannerPager) {
            startAutoScroll()
            bindFragmentManager(fragmentManager, lifecycle)
            setBannerData(
                fragmentMode = true,
                bannerList = bean.bannerList,
                pointSize = 4.dpToPx(),
                sensorsValue = "",
                7,
                true,
                6000L
            )
            setItemClickListener(ItemClickListener())
        }
    }

    class ItemClickListener : VideoRoomBannerPagerView.ItemClickListener {
        /**
         * Uses schemaUrl when it is non-empty; otherwise h5Url is dispatched as it is.
         */
        override fun onItemClick(bean: LiveBannerBean, position: Int) {
            if (bean.schemaUrl.isNotEmpty()) {
                RouteDispatcher.dispatchUrl(url = bean.schemaUrl, launchActivityIfNeed = true)
            } else {
                RouteDispatcher.dispatchUrl(url = bean.h5Url, launchActivityIfNeed = true)
            }
        }
    }
}
