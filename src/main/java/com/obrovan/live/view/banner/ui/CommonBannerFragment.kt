/*
 * Shows a carousel of LiveBannerBean items whose settings are public properties, and Router.inject
 * runs in onCreate, before any view exists, so values it assigns are in place when initView reads
 * them. onViewCreated calls initView, which hands bannerList to refreshData. refreshData starts
 * auto-scroll, binds the pager to the child fragment manager and this fragment's lifecycle, pushes
 * the settings, and installs a click listener that opens the banner's link through
 * RouteDispatcher.
 */
package com.obrovan.live.view.banner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import live.banner.BannerState
import live.banner.LiveBannerBean
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import app.binding3.VideoRoomBannerBinding
import app.route3.RouteDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.util2.AppUtils
import app.util2.dpToPx
import app.livebanner.LiveBannerViewModel

class CommonBannerFragment : Fragment() {

    private var _binding: VideoRoomBannerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the layout.
     */
    val binding: VideoRoomBannerBinding get() = _binding!!
    private val viewModel: LiveBannerViewModel by viewModel()

    var category: String? = null

    var bannerList: List<LiveBannerBean>? = null

    var bannerType: String? = null

    var bannerSource: Int? = null

    var hasDirector: Boolean = false

    /**
     * Default passed to setBannerData when no loopTime value is assigned before the view is
     * created.
     */
    var loopTime: Long = 3000L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once, so later onCreateView calls return the same root view.
        if (_binding == null) {
            _binding = VideoRoomBannerBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 处理banner展示
     */
    private fun handleBannerView(state: BannerState) {
        if (!AppUtils.isFragmentAlive(this)) {
            return
        }

        when (state) {
            is BannerState.Empty -> {
                binding.root.visibility = View.GONE
            }
            is BannerState.Loaded -> {
                binding.root.visibility = View.VISIBLE
                refreshData(state.chargeBanners)
            }
            else -> {
            }
        }
    }


    private fun initView() {
        // A null bannerList becomes an empty list, so the pager is still shown and configured,
        // just with no items.
        refreshData(bannerList ?: emptyList())
    }

    private fun refreshData(list: List<LiveBannerBean>) {
        binding.bannerPager.run {
            visibility = View.VISIBLE
            startAutoScroll()
            bindFragmentManager(childFragmentManager, this@CommonBannerFragment.lifecycle)
            // Null settings fall back here: bannerType null becomes "", bannerSource null becomes
            // scene 0, and hasDirector is passed as hasIndicator.
            setBannerData(
                showArrow = true,
                bannerList = list,
                radius = 4.dpToPx(),
                bannerType = bannerType.orEmpty(),
                scene = bannerSource ?: 0,
                hasIndicator = hasDirector,
                loopTime = loopTime
            )
        }
        _binding?.bannerPager?.itemClickListener = object : VideoRoomBannerPagerView.ItemClickListener{
            override fun onItemClick(bean: LiveBannerBean, position: Int) {
                // schemaUrl takes priority; h5Url is dispatched only when schemaUrl is empty, and
                // it is dispatched even if it is empty too.
                if (bean.schemaUrl.isNotEmpty()) {
                    RouteDispatcher.dispatchUrl(bean.schemaUrl, true)
                    return
                }
                RouteDispatcher.dispatchUrl(bean.h5Url, true)
            }
        }
    }
}
