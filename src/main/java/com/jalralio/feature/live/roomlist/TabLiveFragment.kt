/*
 * Builds the live screen's single-tab pager holding only the recommend room list. onCreateView
 * inflates the layout once and runs initView. initView pads the root by the system bar insets,
 * adds the open-live button child fragment, builds the pager, and wires the search and rank icons.
 * The selected tab is not saved anywhere and no EventBus events are handled.
 */
package com.jalralio.feature.live.roomlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ui.binding.TabViewPagerBinding
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import tortarex.IdRes
import tortarex.TabColors
import tortarex.TabTitles
import app.router.Router
import storage.StorageManager
import fragment.tabs.FragmentTabBuilder

class TabLiveFragment : Fragment() {

    private var _binding: TabViewPagerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    private var mTabLayoutManager: FragmentTabBuilder? = null

    private var mRecommendPersonFragment: LiveRoomPersonListFragment? = null
    private val mRecommendTitle by lazy {
        I18nResources.getFragmentString(this, TabTitles.live_tab_recommend)
    }
    private var mRecommendPosition = -1


    private fun addOpenLiveButtonFragment() {
        val fragmentManager: FragmentManager = childFragmentManager
        // The tag check stops a second button fragment from being added when the child manager
        // restores the first one after recreation.
        if ((fragmentManager.findFragmentByTag("OpenLiveButtonFragment")?.isAdded != true)) {
           val f = Router.navigate2("/home/open_live_button_fragment") as? Fragment
            if(f!=null) fragmentManager.beginTransaction().add(IdRes.open_live_button_container, f, "OpenLiveButtonFragment").commit()
        }
    }

    private fun initFragments() {
        val tabLayoutManager = FragmentTabBuilder(context)
        tabLayoutManager.offscreenPageLimit = 1
        tabLayoutManager.addTab(mRecommendTitle)
        tabLayoutManager.addFragment(LiveRoomPersonListFragment::class.java)
        // Recorded right after adding the tab so onFragmentCreated can recognise the recommend
        // page.
        mRecommendPosition = tabLayoutManager.indexOfTab(mRecommendTitle)
        tabLayoutManager.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
            override fun onFragmentCreated(fragment: Fragment, index: Int) {
                if (index == mRecommendPosition) {
                    mRecommendPersonFragment = fragment as? LiveRoomPersonListFragment
                }
            }

            // With a single tab, no per-page header switching is needed.
            override fun onPageSelected(position: Int) {
            }
        })
        tabLayoutManager.setTabPadding(20F, 24F)
        tabLayoutManager.tabStyle = TabColors.live_tab_text
        tabLayoutManager.build(
            childFragmentManager,
            mBinding.viewPager,
            mBinding.tabLayout,
            10
        )
        mTabLayoutManager = tabLayoutManager
        // Restored children may exist without onFragmentCreated firing, so the recommend fragment
        // is also looked up in the manager's list.
        val fragments = childFragmentManager.fragments
        for (f in fragments) {
            if (f is LiveRoomPersonListFragment && mRecommendPersonFragment == null) {
                mRecommendPersonFragment = f
            }
        }
    }

    private fun initListener() {

        mBinding.firstIcon.setSafeClickListener {
            Router.navigateWithParams(
                "/member/search",
                "from" to "live_tab"
            )
        }
    }


    private fun initRankBtn() {
        val showRankEntrance =
            StorageManager.getPrimaryStore().getBoolean("key_show_rank_entrance", false)
        // The rank icon is visible only when the stored flag is true. A missing URL becomes ""
        // before the webview route is opened.
        if (showRankEntrance) {
            val rankUrl = StorageManager.getPrimaryStore().getString("key_show_rank_h5_url")
            val finalUrl = rankUrl ?: ""
            mBinding.secondIcon.visibility = View.VISIBLE
            mBinding.secondIcon.setSafeClickListener {
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to finalUrl, "webpage_title_type" to -1, "is_translucent" to true
                )
            }
        } else {
            mBinding.secondIcon.visibility = View.GONE
        }
    }

    private fun initTopPadding() {
        // Pads the top and sides by the system bar insets, leaving the bottom at 0. It returns the
        // insets unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val insetValue = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                insetValue.left,
                insetValue.top,
                insetValue.right,
                0
            )
            insets
        }
    }

    private fun initView() {
        initTopPadding()
        addOpenLiveButtonFragment()
        initFragments()
        initListener()
        initRankBtn()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is never cleared, so initView runs once per instance and later calls return the
        // same root view.
        if (_binding == null) {
            _binding = TabViewPagerBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

}
