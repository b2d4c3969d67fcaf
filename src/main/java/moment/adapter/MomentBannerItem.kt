/*
 * Shows a post's banners as one recycler item: createView inflates the banner layout, and
 * bindViewHolder finds the pager in the holder's view, hides it when there are no banners, then
 * starts auto-scroll and loads the banners. Clicks go to BannerClickListener, which routes by the
 * banner's schema URL or falls back to its web URL.
 */
package moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.VideoRoomBannerBinding
import app.route3.RouteDispatcher
import app.util2.dpToPx
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import com.jalralio.feature.moment.display.bean.PostBannerBean
import live.banner.LiveBannerBean
import app.log2.AppLogHolder as AppLogger
import res.MomentFragmentIds
import recommend.adapter.RecyclerItemType

class MomentBannerItem(
        data: PostBannerBean,
        private val momentType: String,
        private val fragmentManager: FragmentManager?,
        private val lifecycle: Lifecycle?
): RecyclerItemType<PostBannerBean, RecyclerView.ViewHolder>(data) {
    private val TAG = MomentBannerItem::class.java.simpleName
    /**
     * Set only in createView; bindViewHolder reads the pager through holder.itemView rather than
     * through this binding.
     */
    private lateinit var binding: VideoRoomBannerBinding

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppLogger.logger.v(TAG, "onBindData :: data = $data")
        val bean = data
        val vBanner = holder.itemView.findViewById<VideoRoomBannerPagerView>(MomentFragmentIds.bannerView)
        // Null data and a null or empty list both hide the pager, yet the steps below still run,
        // loading an empty list.
        if (bean?.bannerList.isNullOrEmpty()) {
            vBanner.visibility = View.GONE
        } else {
            vBanner.visibility = View.VISIBLE
        }
        vBanner.startAutoScroll()
        vBanner.bindFragmentManager(fragmentManager, lifecycle)
        // The fifth argument is 5 for the "shorts" type and 4 for any other, and the last is 6 *
        // 1000L, which gives 6000.
        vBanner.loadBanners(true, bean?.bannerList ?: emptyList(), 4.dpToPx(),"",
                if(momentType == "shorts") 5 else 4,
        true,6 * 1000L)
        vBanner.setItemClickListener(BannerClickListener())
    }
    override fun createView(parent: ViewGroup): View? {
        binding = VideoRoomBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }

    class BannerClickListener: VideoRoomBannerPagerView.ItemClickListener {
        override fun onItemClick(bean: LiveBannerBean, position: Int) {
            // The schema URL wins when non-empty; otherwise h5Url is dispatched as it is, even if
            // it is also empty.
            if (bean.schemaUrl.isNotEmpty()) {
                RouteDispatcher.dispatchUrl(bean.schemaUrl, true)
            } else {
                RouteDispatcher.dispatchUrl(bean.h5Url, true)
            }
        }
    }

}
