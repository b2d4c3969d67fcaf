/*
 * Hosts the live screen's two-tab pager: a recommend room list and a family tab whose fragment
 * comes from the router. onCreateView inflates the layout once, registers for EventBus events and
 * runs initView. initView sets the inset padding, adds the open-live button child fragment, builds
 * the tabs and wires the search and rank icons. The selected tab lives in mPageIndex. It is
 * written to TabIndexHelper on each page change and to the instance state, and it is restored
 * after layout. EventFamilyTab events update the family header icons.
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
import ui.binding.FragmentTabsBinding
import app.core2.setSafeClickListener
import com.jalralio.data.bean.event.EventFamilyMore
import com.jalralio.data.bean.event.EventFamilyTab
import app.base.EventBusUtil
import app.i18n.I18nResources
import app.image.ImageLoader
import tortarex.Drawables
import tortarex.IdRes
import tortarex.TabColors
import tortarex.TabTitles
import app.log4.LogFacade
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.router.Router
import app.route3.RouteDispatcher
import storage.StorageManager
import fragment.tabs.FragmentTabBuilder
import tabs.TabIndexHelper

class TabLiveAndFamilyFragment : Fragment() {
    private var _binding: FragmentTabsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the binding.
     */
    private val mBinding: FragmentTabsBinding get() = _binding!!

    private var mTabLayoutManager: FragmentTabBuilder? = null
    private val TAG = javaClass.simpleName

    private var mRecommendPersonFragment: LiveRoomPersonListFragment? = null
    private val mRecommendTitle by lazy {
        I18nResources.getFragmentString(this, TabTitles.live_tab_recommend)
    }
    /**
     * Stays -1 until initFragments records the recommend tab's index, so no page position matches
     * it before then.
     */
    private var mRecommendPosition = -1

    private var mFamilyPersonFragment: Fragment? = null
    private val mFamilyTitle by lazy {
        I18nResources.getFragmentString(this, TabTitles.live_tab_family)
    }
    private var mFamilyPosition = -1

  // 最后选中的index
  private var mPageIndex = -1

    private fun addOpenLiveButtonFragment() {
        val fragmentManager: FragmentManager = childFragmentManager
        // A recreated child manager restores the earlier button fragment under this tag, so a new
        // one is added only when none is already attached.
        if ((fragmentManager.findFragmentByTag("OpenLiveButtonFragment")?.isAdded != true)) {
           val f = Router.navigate2("/home/open_live_button_fragment2") as? Fragment
            if(f!=null) fragmentManager.beginTransaction().add(IdRes.open_live_button_container, f, "OpenLiveButtonFragment").commit()
        }
    }

    private fun initFragments() {
        val tabLayoutManager = FragmentTabBuilder(context)
        tabLayoutManager.offscreenPageLimit = 2
        tabLayoutManager.addTab(mRecommendTitle)
        tabLayoutManager.addFragment(LiveRoomPersonListFragment::class.java)
        // The index is read right after the tab is added so the listener below can compare
        // positions against it.
        mRecommendPosition = tabLayoutManager.indexOfTab(mRecommendTitle)
        tabLayoutManager.addTab(mFamilyTitle)
        // If the router yields no Fragment, initFragments stops here, before the listener, build
        // and index-restore steps.
        val servicxe = Router.navigate2("/family/family_tab_sub") as? Fragment  ?: return
        // Only the class of the routed instance is registered; the instance itself is not used
        // further here.
        tabLayoutManager.addFragment(servicxe::class.java)
        mFamilyPosition =tabLayoutManager.indexOfTab(mFamilyTitle)
        tabLayoutManager.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {

          // Caches each page fragment by comparing its index with the recorded tab positions.
          override fun onFragmentCreated(fragment: Fragment, index: Int) {
            if (index == mRecommendPosition) {
              mRecommendPersonFragment = fragment as? LiveRoomPersonListFragment
            } else if (index == mFamilyPosition) {
             mFamilyPersonFragment = fragment
            }
          }

          // Persists the position as the sub-tab of top tab 2. The recommend page shows secondTab
          // and the container; the family page shows firstTab and hides the container.
          override fun onPageSelected(position: Int) {
            mPageIndex = position
            TabIndexHelper.saveSubTabIndex(2, position)
            if (position == mRecommendPosition) {
              mBinding.secondTab.visibility = View.VISIBLE
              mBinding.firstTab.visibility = View.GONE
              mBinding.fragmentContainer.visibility = View.VISIBLE
            } else if (position == mFamilyPosition) {
               mBinding.secondTab.visibility = View.GONE
               mBinding.firstTab.visibility = View.VISIBLE
               mBinding.fragmentContainer.visibility = View.GONE
            }
          }
        })
        tabLayoutManager.setTabPadding(20F, 24F)
        tabLayoutManager.tabStyle = TabColors.live_tab_text
        val fm: FragmentManager = childFragmentManager
          tabLayoutManager.build(
              fm,
              mBinding.viewPager,
              mBinding.tabLayout,
              10
          )
        // Runs only when onCreateView restored no index above 0. It is posted so the pager is
        // built before the item is set.
        if (mPageIndex < 0) {
          mBinding.tabLayout.post {
            try {
              mPageIndex = TabIndexHelper.loadSubTabIndex(2)
              // The fallback uses the global sub-tab index only when top tab 2 is current. The
              // index is clamped so that, for example, a stored 3 with two tabs becomes 0.
              if (mPageIndex < 0 && TabIndexHelper.getTabIndex() == 2) {
                mPageIndex = TabIndexHelper.getSubTabIndex();
                if (mPageIndex >= tabLayoutManager.getTabCount()) {
                  mPageIndex = 0
                }
              }
              mBinding.viewPager.setCurrentItem(mPageIndex, false)
            } catch (ex: Exception) {
              ex.printStackTrace()
            }
          }
        }
        mTabLayoutManager = tabLayoutManager
      // Restored child fragments may already exist without the created callback firing, so the
      // caches are filled from the manager's list. The first non-recommend child fills
      // mFamilyPersonFragment.
      val fragments = fm.fragments
      for (f in fragments) {
        if (f is LiveRoomPersonListFragment && mRecommendPersonFragment == null) {
          mRecommendPersonFragment = f
        } else {
          if (mFamilyPersonFragment == null) {
            mFamilyPersonFragment = f
          }
        }
      }
    }

    private fun initListener() {

        mBinding.fourthIcon.setSafeClickListener {
            Router.navigateWithParams(
                "/member/search",
                "from" to "live_tab"
            )
        }
    }

    private fun initRankBtn() {
        // The rank icon is shown only when the stored flag is true. Its click opens the stored URL
        // in a translucent webview.
        val showRankEntrance =
            StorageManager.getPrimaryStore().getBoolean("key_show_rank_entrance", false)
        if (showRankEntrance) {
            val rankUrl = StorageManager.getPrimaryStore().getString("key_show_rank_h5_url")
            val finalUrl = rankUrl ?: ""
            mBinding.fifthIcon.visibility = View.VISIBLE
            mBinding.fifthIcon.setImageResource(Drawables.live_tab_rank_icon)
            mBinding.fifthIcon.setSafeClickListener {
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to finalUrl, "webpage_title_type" to -1, "is_translucent" to true
                )
            }
        } else {
            mBinding.fifthIcon.visibility = View.GONE
        }
    }

    private fun initTopPadding() {
        // Pads the top and sides by the system bar insets, leaving the bottom at 0. It returns the
        // insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val insetValue = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insetValue.left, insetValue.top, insetValue.right, 0)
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
        // _binding is never cleared, so later onCreateView calls reuse the same view and
        // initialization runs once per instance.
        if (_binding == null) {
            _binding = FragmentTabsBinding.inflate(inflater, container, false)
          if (savedInstanceState != null) {
            val index: Int = savedInstanceState.getInt("last_index", -1)
            // A saved index of 0 is ignored, leaving -1 so the posted restore in initFragments
            // decides the page instead.
            if (index > 0) {
              mPageIndex = index
            }
          }
            EventBusUtil.register(this)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done once in onCreateView, so events stop only when the
        // fragment itself is destroyed.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFamilyTabEvent(event: EventFamilyTab) {
        // Each event replaces the click listeners. Owners get no firstIcon; for others it posts
        // EventFamilyMore, and secondIcon dispatches the event's rank URL.
        mBinding.firstIcon.visibility = if (event.isFamilyOwner) View.GONE else View.VISIBLE
        mBinding.firstIcon.setOnClickListener {
            EventBusUtil.post(
                        EventFamilyMore()
                    )
        }
        ImageLoader.loadUrlOptions(mBinding.thirdIcon, event.familyBgUrl)
      mBinding.secondIcon.setOnClickListener {
        RouteDispatcher.dispatchUrl(event.familyRankUrl)
      }
    }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    LogFacade.verbose(TAG, "onSaveInstanceState :: lastIndex = $mPageIndex")
    // Read back as "last_index" in onCreateView.
    outState.putInt("last_index", mPageIndex)
  }

}
