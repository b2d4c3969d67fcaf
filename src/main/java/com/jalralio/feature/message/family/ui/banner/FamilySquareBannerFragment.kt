/*
 * Shows an auto-scrolling banner pager whose contents come from a view model's banner flow, and
 * opens a banner's schema link, or its web link when the schema link is empty, on tap. The view
 * binding is shared state: it is created in onCreateView before initView runs, and both the click
 * setup and the flow collector read it through the binding property.
 */
package com.jalralio.feature.message.family.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding7.BannerBinding
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import family.banner.FamilyBannerViewModel
import kotlinx.coroutines.launch
import live.banner.LiveBannerBean
import app.family.logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.route3.RouteDispatcher
import app.util2.dpToPx

class FamilySquareBannerFragment : Fragment() {

    companion object {

        fun newInstance() = FamilySquareBannerFragment()
    }

    private val TAG = FamilySquareBannerFragment::class.java.simpleName

    /**
     * The view model is scoped to this fragment itself, not to its activity.
     */
    private val viewModel: FamilyBannerViewModel by viewModel(ownerProducer = { this })

    private var _binding: BannerBinding? = null
    /**
     * Throws if read while _binding is null, so it must not be used before onCreateView assigns
     * it.
     */
    val binding: BannerBinding get() = _binding!!

    private fun initView() {
        binding.autoBannerView.run {
            startAutoScroll()
            // Ties the pager's pages to this fragment's child fragment manager and lifecycle.
            bindFragmentManager(childFragmentManager, lifecycle)
            setItemClickListener(object : VideoRoomBannerPagerView.ItemClickListener {
                override fun onItemClick(bean: LiveBannerBean, index: Int) {
                    // A non-empty schemaUrl wins; otherwise h5Url is dispatched as is.
                    if (bean.schemaUrl.isNotEmpty()) {
                        RouteDispatcher.dispatchUrl(bean.schemaUrl, true)
                    } else {
                        RouteDispatcher.dispatchUrl(bean.h5Url, true)
                    }
                }
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the fragment's view reaches CREATED and is cancelled when it drops
            // below it; each restart collects banners again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                logger.v(TAG, "lifecycleScope :: onCreated")
                // Each emitted list replaces the pager's data as a whole.
                viewModel.banners.collect { banners ->
                    logger.v(TAG, "lifecycleScope :: onNewState :: banners = $banners")
                    binding.autoBannerView.setBannerData(
                        true,
                        banners.map {
                            // Copies each item's fields into the bean type that the pager takes.
                            LiveBannerBean(
                                imgUrl = it.imgUrl,
                                h5 = it.h5,
                                h5Url = it.h5Url,
                                schemaUrl = it.schemaUrl,
                                markTag = it.markTag,
                                name = it.name,
                            )
                        },
                        4.dpToPx(),
                        "",
                        7,
                        true,
                        6000L,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.v(TAG, "onCreate ::")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, since the fragment host adds the returned root
        // itself; this must precede initView.
        _binding = BannerBinding.inflate(inflater, container, false)
        initView()
        return _binding?.root
    }


    /**
     * Adds nothing beyond the default teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
