/*
 * Fills a recycled list row with a tab banner: the banner list's size decides whether the pager is
 * shown, and the same list is then passed to the pager. Auto-scroll is started, and a click
 * handler is set that routes to the tapped item's link. bindFragmentManager runs before
 * setBannerData. It hands the pager the nullable fragment manager and lifecycle given to the
 * holder at construction.
 */
package app.liveroom.holder

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.route3.RouteDispatcher
import app.util2.dpToPx
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import com.jalralio.feature.live.roomlist.repo.bean.LiveTabBannerBean
import live.banner.LiveBannerBean
import ui.binding.VideoRoomBannerBinding

class BannerViewHolder(
    val mBinding: VideoRoomBannerBinding,
    val fragmentManager: FragmentManager?,
    val lifecycle: Lifecycle?
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(bean: LiveTabBannerBean?, position: Int) {
       // A null bean returns without touching any view, so a recycled row keeps whatever the
       // previous bind set.
       if(bean != null) {
           // An empty list only hides the pager: auto-scroll, data and the click listener are
           // still applied below.
           if (bean.bannerList.isEmpty()) {
               mBinding.bannerPager.visibility = View.GONE
           } else {
               mBinding.bannerPager.visibility = View.VISIBLE
           }
           mBinding.bannerPager.apply {
               startAutoScroll()
               bindFragmentManager(fragmentManager, lifecycle)
               setBannerData(
                   true,
                   bean.bannerList,
                   4.dpToPx(),
                   "",
                   7,
                   true,
                   6000L
               )
               setItemClickListener(object : VideoRoomBannerPagerView.ItemClickListener {
                   override fun onItemClick(bean: LiveBannerBean, position: Int) {
                       // A non-empty schemaUrl wins, otherwise h5Url is dispatched as it is, with
                       // no emptiness check of its own.
                       if (bean.schemaUrl.isNotEmpty()) {
                           RouteDispatcher.dispatchUrl(
                               bean.schemaUrl,
                               true
                           )
                       }else{
                           RouteDispatcher.dispatchUrl(
                               bean.h5Url,
                               true
                           )
                       }

                   }

               })
           }
       }
    }
}
