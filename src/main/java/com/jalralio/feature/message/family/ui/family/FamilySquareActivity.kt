/*
 * Runs a family square screen with a banner pager, a tab pager holding a recommendation fragment,
 * an optional "mine" fragment container and a pull-to-refresh layout. The view model drives the
 * screen through two flows. The list state toggles the loading view and the create button, stores
 * the rank link and rebuilds the mine fragment. The banner state either renders the pager or hides
 * it. Refresh and load-more gestures go to the tab fragment registered at the selected index, and
 * the layout is finished from that fragment's callback.
 */
package com.jalralio.feature.message.family.ui.family

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.minevex.FamilyBannerState
import click.safeClick
import com.obrovan.core.uikit.view.UiKitLoadingView
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import app.binding7.HomeBannerBinding
import family.FamilyInfo2
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import live.banner.LiveBannerBean
import module.R
import app.family.logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.result.ListResult
import app.route3.RouteDispatcher
import app.family.square.FamilySquareViewModel
import app.family.square.PullRefreshListener
import app.statusbar.applyWindowStyle
import fragment.tabs.FragmentTabBuilder
import app.util2.dpToPx
import java.util.ArrayList

class FamilySquareActivity : AppCompatActivity() {
    private var _binding: HomeBannerBinding? = null
    /**
     * Non-null accessor that throws if read before onCreate inflates the binding, so every setup
     * step in onCreate runs after the inflation.
     */
    private val binding get() = _binding!!

    /**
     * Holds rankUrl from the latest ListSuccess and is null until one arrives; it is passed to
     * RouteDispatcher unchanged when the background image is clicked.
     */
    private var familyId: String? = null

    private val viewModel: FamilySquareViewModel by viewModel()

    /**
     * Updated by onPageSelected and starts at 0, the first tab; it is the key used to look up the
     * fragment that handles refresh and load-more.
     */
    private var selectedIndex: Int = 0

    /**
     * Filled by onFragmentCreated only for fragments implementing PullRefreshListener, keyed by
     * tab index; a later fragment created at the same index replaces the earlier entry.
     */
    private val pageFragments = mutableMapOf<Int, PullRefreshListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy, so the processor holds this activity only for
        // its lifetime.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        _binding = HomeBannerBinding.inflate(layoutInflater)
        // The listener is attached to the root before setContentView and pads it when insets are
        // later dispatched.
        setupWindowInsets()
        setContentView(binding.root)

        setupRefresh()
        setupClickListeners()
        setupTabs()
        initViewModel()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun setupClickListeners() {
        binding.back.setOnClickListener(::onBackClick)

        binding.coverImageView.safeClick {
            FamilyCreateActivity.start(this)
        }

        binding.bgImageView.safeClick {
            RouteDispatcher.dispatchUrl(familyId)
        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.setLoadMoreEnable(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMoreEvent(refreshLayout)
        }
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefreshEvent(refreshLayout)
        }
    }

    private fun onLoadMoreEvent(refreshLayout: RefreshLayout) {
        // When no fragment is registered at the selected index nothing is called, and finishAll is
        // not reached from here.
        pageFragments[selectedIndex]?.onLoadMore {
            binding.refreshLayout.finishAll()
        }
    }

    private fun onRefreshEvent(refreshLayout: RefreshLayout) {
        // Refresh restarts the view model's loading and also asks the selected tab fragment to
        // refresh; finishAll runs only from the fragment's callback, never from the view model.
        viewModel.reload()
        pageFragments[selectedIndex]?.onRefresh {
            binding.refreshLayout.finishAll()
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            launch {
                // fetchFamilyPage is called each time the activity enters RESUMED, so coming back
                // from another screen fetches again.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.fetchFamilyPage()
                }
            }
        }
        // The list state is collected only while the activity is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.familyListState.collect {
                    handleListState(it)
                }
            }
        }
        // The banner collector starts once and renders every banner state for the rest of the
        // activity's life.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.myFamilyState.collect {
                    renderBanner(it)
                }
            }
        }
    }

    private fun setupWindowInsets() {
        applyWindowStyle(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
    }

    // Pads the root view by the system bar insets.
    private fun applyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only system bar insets are applied, and the same insets object is returned so child
        // views still receive it.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            left = insets.left,
            top = insets.top,
            right = insets.right,
            bottom = insets.bottom,
        )
        return windowInsets
    }

    private fun renderBanner(state: FamilyBannerState) {
        when (state) {
            is FamilyBannerState.LoadedBannerState -> {
                // Each loaded state first shows the pager, then hides it again when the list is
                // empty; the pager is configured in both cases.
                binding.bannerView.visibility = View.VISIBLE
                val banner = state.banner
                if (banner.bannerList.isEmpty()) {
                    binding.bannerView.visibility = View.GONE
                } else {
                    binding.bannerView.visibility = View.VISIBLE
                }
                binding.bannerView.apply {
                    startAutoScroll()
                    bindFragmentManager(supportFragmentManager, lifecycle)
                    // Every loaded state rebinds the fragment manager and replaces the data and
                    // click listener, with 4 dp page dots and a 6000 ms auto-play interval.
                    setBannerData(
                        fragmentMode = true,
                        bannerList = banner.bannerList,
                        pointSize = 4.dpToPx(),
                        sensorsValue = "",
                        sourceType = 7,
                        autoPlay = true,
                        intervalMillis = 6000L
                    )
                    setItemClickListener(object : VideoRoomBannerPagerView.ItemClickListener {
                        override fun onItemClick(item: LiveBannerBean, position: Int) {
                            // schemaUrl wins whenever it is non-empty; h5Url is used only when
                            // schemaUrl is an empty string.
                            if (item.schemaUrl.isNotEmpty()) {
                                RouteDispatcher.dispatchUrl(item.schemaUrl, true)
                            } else {
                                RouteDispatcher.dispatchUrl(item.h5Url, true)
                            }
                        }
                    })
                }
            }

            FamilyBannerState.EmptyBannerState -> {
                binding.bannerView.visibility = View.GONE
            }
        }
    }

    private fun handleListState(state: ListResult) {
        logger.d("FamilySquareActivity", "handleListState: ${state::class.java.simpleName}")
        when (state) {
            ListResult.ListLoading -> {
                binding.loadingView.show()
            }

            is ListResult.ListSuccess -> {
                binding.loadingView.hide()
                // The cover image opens FamilyCreateActivity, so it is visible only when the
                // result allows creating a family.
                if (state.canCreateFamily) {
                    binding.coverImageView.visibility = View.VISIBLE
                } else {
                    binding.coverImageView.visibility = View.GONE
                }
                familyId = state.rankUrl
                // Called on every success, so each successful load rebuilds the mine section from
                // the new items.
                showMineFragment(state.items)
            }

            is ListResult.ListError -> {
                binding.loadingView.hide()
                // Errors are only logged after hiding the loader; the mine container and the cover
                // image keep their previous state.
                logger.e("FamilySquareActivity", "handleListState: ${state.message}")
            }
        }
    }

    private fun setupTabs() {
        val tabBuilder = FragmentTabBuilder(this)
        tabBuilder.also {
            // With a limit of 1, the pager keeps one neighbouring page alive on each side of the
            // current one.
            it.offscreenPageLimit = 1
            val squareTabTitle = I18nResources.getString(this, R.string.familyTabTitle)
            it.addTab(squareTabTitle)
            it.addFragment(FamilyRecommendFragment::class.java)
            it.setTabPadding(14f, 14f)
            it.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
                // The builder calls this as it creates each page fragment, which is how
                // pageFragments gets filled for refresh routing.
                override fun onFragmentCreated(fragment: Fragment, index: Int) {
                    if (fragment is PullRefreshListener) {
                        pageFragments[index] = fragment
                    }
                }

                override fun onPageSelected(position: Int) {
                    // The qualified this points at the activity field, not at the listener object.
                    this@FamilySquareActivity.selectedIndex = position
                }
            })
            it.build(
                supportFragmentManager,
                binding.viewPager,
                binding.tabLayout,
                10
            )
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showMineFragment(items: List<FamilyInfo2>) {
        // An empty list hides the container but leaves any previously added mine fragment attached
        // inside it.
        if (items.isEmpty()) {
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
            // Any fragment with this tag is removed in its own commit before a new instance is
            // added under the same tag, so each success leaves one tagged fragment; the items are
            // passed as a new ArrayList copy.
            supportFragmentManager.findFragmentByTag("FamilyMineFragment")
                ?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.familyContainer,
                    FamilyMineFragment.newInstance(ArrayList(items)),
                    "FamilyMineFragment"
                )
                .commit()
        }
    }
}
