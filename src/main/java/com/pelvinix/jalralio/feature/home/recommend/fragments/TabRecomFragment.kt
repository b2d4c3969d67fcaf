/*
 * Hosts the home recommend tab: a one-page ViewPager with a scaled tab strip, a gift effect
 * fragment placed in a frame container, and a location tip view. onCreateView inflates the
 * binding, reads the is_register flag from the navigation destination and wires the pager; the
 * fragment is itself the TabPagerSource, so the adapter asks it for the page count and for the
 * pages. mPageIndex follows the selected page, is written to saved state and read back on
 * recreation. Each onResume checks location status and either hides the tip and starts the Startup
 * scene, or shows the tip and a guide dialog that lead to the permission request or the location
 * settings dialog.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.base.EventBusUtil
import app.core2.setSafeClickListener
import homeevent.HomeNotificationAskEvent
import app.friend.viewmodel.HomeViewModel
import app.home.tabs.SimplePageChangeListener
import app.home.tabs.TabPagerAdapter
import app.home.tabs.TabPagerSource
import tabs.TabIndexHelper
import app.i18n.I18nResources
import app.location.LocationHelper
import state.LoginState
import app.log4.LogFacade
import app.module2.RecommendState
import app.res.primary.StringIds
import app.module2.TabConfig2
import app.res.primary.ViewIds
import app.notification2.NotificationHelper
import app.permission3.LocationPermissionGroup
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import app.router.Router
import app.util2.AppUtils
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.card.RecommendCardFragment
import com.pelvinix.jalralio.feature.home.recommend.dialog.GuideRequestLocationDialog
import com.pelvinix.jalralio.feature.home.recommend.dialog.NotificationTurnOnTipDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import shared.base.ConfigTypeA as RefreshHomeListEvent
import ui.binding2.RecommendFragmentBinding
import ui.click.DebouncedClickListener

/**
 * 推荐
 *
 */
@SensorsDataIgnoreTrackAppViewScreen
class TabRecomFragment : Fragment(), TabPagerSource {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can run without a view
     * (permission results, resume logic) reach it through ?. and do nothing when it is null.
     */
    private var mBinding: RecommendFragmentBinding? = null
    private val TAG = TabRecomFragment::class.java.simpleName

    private val mViewMode: HomeViewModel by viewModel()
    /**
     * Comes from the navigation destination's data bundle in initData and is passed to the
     * location guide dialog on resume; false when the bundle or key is absent.
     */
    private var isRegister = false

    /**
     * -1 means no page has been chosen yet, which is what lets initViewPager pick the start page
     * after layout; otherwise it holds the last selected page and is saved under last_index.
     */
    private var mPageIndex = -1

    /**
     * Only getItem uses these indexes, and every branch there builds the same card fragment.
     */
    companion object {

        /**
         * 推荐 tab index
         */
        private const val POSITION_RECOMMEND = 0

        /**
         * 全部 tab index
         */
        private const val POSITION_ALL = 1
    }

    /**
     * Debounced, so rapid repeated taps on the container trigger one publish navigation instead of
     * several.
     */
    class PublishMomentClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // 发布动态
            Router.navigate("/moment/publish")
        }
    }

    /**
     * Does nothing when the binding is null, so it must run after inflation in onCreateView.
     */
    private fun bingView() {
        mBinding?.let { binding ->

            childFragmentManager.findFragmentByTag("NormalEffectPlayFragment").let {
                // The tag check keeps the gift effect fragment from being added a second time when
                // the view is recreated and the child fragment manager still holds it.
                if (it == null || it.isAdded.not()) {
                    // The router result is cast safely; if it is not a Fragment nothing is added
                    // and no error is raised.
                    val fragment = Router.navigate("/gift/normal_effect_fragment") as? Fragment
                    fragment?.let {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(
                            ViewIds.frameContainer,
                            fragment,
                            "NormalEffectPlayFragment"
                        )
                        transaction.commit()
                    }
                }
            }

            // Both views are hidden, yet they still get click listeners below, so showing them is
            // enough to make them work.
            binding.imageLeft.visibility = View.GONE
            binding.fragmentContainer.visibility = View.GONE
            // 沉浸式状态栏
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // 左、上、右留出系统栏的内边距，底部不留
                v.setPadding(bars.left, bars.top, bars.right, 0)
                // Returning the insets unconsumed lets child views still receive them after the
                // root has applied the status bar padding.
                insets
            }

            initViewPager(binding)
            binding.fragmentContainer.setOnClickListener(PublishMomentClickListener())
            binding.imageLeft.setSafeClickListener {
                Router.navigateWithParams("/member/search", "from" to "home")
            }
        }
    }

    private fun initData() {
        val navEntryData = NavHostFragment.findNavController(this).currentDestination?.arguments?.get("data")
        val bundle = (navEntryData?.defaultValue as? Bundle)
        isRegister = bundle?.getBoolean("is_register") ?: false
    }

    private fun initViewPager(binding: RecommendFragmentBinding) {
        with(binding.viewPager) {
            // The adapter gets the child fragment manager, so the pages belong to this fragment's
            // lifecycle, and it calls back into getCount and getItem here.
            adapter = TabPagerAdapter(childFragmentManager, this@TabRecomFragment)
            // getCount returns 1, so the limit is 1 and the single page is never destroyed while
            // offscreen.
            offscreenPageLimit = getCount()
        }
        with(binding.tabLayout) {
            setTabLayoutMode("scale")
            // One title to match the single page from getCount.
            val mTitleList = listOf(I18nResources.getStringResource(this@TabRecomFragment.resources, StringIds.home_tab_recommend))
            setTextSizes(
                20f,
                24f
            )
            setUpTabs(
                this@TabRecomFragment.context,
                binding.viewPager,
                mTitleList,
                6.dpToPx(),
                false,
                TabConfig2.tab_item
            )
            // Only the first child of the tab strip is inspected; with one tab the second child is
            // normally missing, and ?. skips it instead of failing.
            binding.tabLayout.getChildAt(0).let {
                if (it is ViewGroup) {
                    it.getChildAt(0)?.contentDescription = "推荐列表"
                    it.getChildAt(1)?.contentDescription = "动态广场"
                }
            }
            // Posted so the tab layout has attached its tabs before the pager is moved; skipped
            // when an index is already known from a selection or from saved state.
            if (mPageIndex < 0)
                binding.tabLayout.post {
                try {
                    if (TabIndexHelper.getTabIndex() == 0) {
                        // The sub-tab index is used only while the home tab index is 0, and it
                        // falls back to 0 when out of range; for example, a sub-tab index of 3
                        // fails 3 < 1 and gives page 0.
                        mPageIndex = TabIndexHelper.getSubTabIndex().takeIf { it < mTitleList.size } ?: 0
                    }
                    binding.viewPager.setCurrentItem(mPageIndex, false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Keeps mPageIndex current so onSaveInstanceState stores the page the user last
            // selected.
            binding.viewPager.addOnPageChangeListener(object :
                SimplePageChangeListener() {
                override fun onPageSelected(pageIndex: Int) {
                    mPageIndex = pageIndex
                }
            })

        }
    }

    /**
     * Posts the event through EventBusUtil instead of refreshing the list here; any registered
     * subscriber handles the reload.
     */
    fun refreshHomeListView() {
        EventBusUtil.post(RefreshHomeListEvent())
    }

    // 请求定位权限，授权后按需刷新首页列表
    private fun requestLocationPermissions(fresh:Boolean = false) {

        // Only the moments location group is requested; the callbacks below run once the
        // permission manager has a result.
        val momentGroups = arrayOf<PermissionRequester>(LocationPermissionGroup.LocationMomentsGroup)
        PermissionModule.getPermissionManager().requestModulePermissions(
            requireContext(),
            momentGroups
        ) {
            onGranted {
                // The result can arrive after the fragment is gone, so nothing is done unless the
                // fragment is still alive.
                if (AppUtils.isFragmentAlive(this@TabRecomFragment)) {
                    val locationStatus =
                        LocationHelper.checkLocationStatus(requireContext())
                    if (locationStatus.isLocationOpen) {
                        mBinding?.tipView?.visibility = View.GONE
                        // When fresh is true the home list is refreshed only after the Startup
                        // scene reports back, so the list reloads with location ready.
                        LocationHelper.initScene("Startup") {
                            if (fresh) {
                                refreshHomeListView()
                            }
                        }
                    } else {
                        requestOpenLocation()
                    }

                }
            }
            onDenied { permissions ->
                lifecycleScope.launch {
                    // Runs on lifecycleScope, so the tip update and denied dialog are bound to the
                    // fragment's lifecycle.
                    mBinding?.tipView?.visibility = View.VISIBLE
                    this@TabRecomFragment.activity?.let { activity ->
                        if (PermissionModule.getPermissionManager()
                                .checkActivityPermissions(activity, permissions)
                        ) {
                            PermissionModule.getPermissionManager().showDefaultDeniedDialog(
                                activity,
                                permissions
                            )
                        }
                    }
                }
            }
        }
    }


    fun requestOpenLocation(){
        // Any exception while building or showing the dialog is caught and dropped, so nothing
        // appears in that case; requireContext, for example, throws when the fragment is detached.
        try {
            UiKitTextHintDialog(requireContext())
                .setTitle(I18nResources.getFragmentString(this,StringIds.location_permission_title))
                .setContentText(I18nResources.getFragmentString(this,StringIds.location_permission_content))
                .setPositiveText(
                    I18nResources.getFragmentString(this,StringIds.location_permission_positive)
                )
                .setNegativeText(I18nResources.getFragmentString(this,StringIds.location_permission_negative))
                .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                        super.onPositiveClick(customTextHintDialog)
                        // Only the positive button does extra work; the negative button keeps the
                        // dialog's default behaviour.
                        LocationHelper.openLocationSettings(this@TabRecomFragment.requireContext())
                    }

                })
                .show()
        }catch (ex:Exception){}
    }

    private fun showNotificationTips() {

        // Leaves when the fragment has no activity, which also becomes the context the settings
        // screen is opened from.
        val context = activity ?: return
        val enable = NotificationHelper.isChannelEnabled()
        if (enable) {
            return
        }
        // The flag is set just before the dialog is shown, so once set, later events return here
        // without prompting again.
        if (RecommendState.isNotificationTipOpen) {
            return
        }
        val notificationTurnOnTipDialog =
            NotificationTurnOnTipDialog(requireContext()).apply {
                onOpenClick = {
                    NotificationHelper.openNotificationSettings(context)
                }
            }
        RecommendState.isNotificationTipOpen = true
        notificationTurnOnTipDialog.show()

    }

    /******************************** TabPagerSource ********************************/

    override fun getCount(): Int {
        // Fixed at one page, which drives both offscreenPageLimit and the range of the start page.
        return 1
    }

    override fun getItem(pageIndex: Int): Fragment {
        val fragment = when (pageIndex) {
            POSITION_RECOMMEND -> RecommendCardFragment.create()
            POSITION_ALL -> RecommendCardFragment.create()
            else -> RecommendCardFragment.create()
        }
        return fragment
    }

    /**
     * Searches the pager's current child views for the given object and returns its child index;
     * with no binding or no match it logs and returns 0.
     */
    override fun getItemPosition(any: Any): Int {
        mBinding?.run {
            val childCount = this.viewPager.childCount
            for (index in 0 until childCount) {
                val childView = this.viewPager.getChildAt(index)
                if (any == childView) {
                    return index
                }
            }
        }
        LogFacade.warn(TAG , "getItemPosition :: not found")
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // destroyed; the handler needs only the activity.
        EventBusUtil.register(this)
    }
    /******************************** 生命周期相关 ********************************/

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecommendFragmentBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            val lastIndex = savedInstanceState.getInt("last_index", -1)
            // A saved index of 0 is not restored, so mPageIndex stays -1 and the start page is
            // chosen again after layout.
            if (lastIndex > 0) {
                mPageIndex = lastIndex
            }
        }
        LogFacade.verbose(TAG, "initView :: lastIndex = " + mPageIndex)
        // initData needs the nav controller and bingView needs the binding, so both run after
        // inflation and before the root is returned.
        initData()
        bingView()
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeNotificationAskEvent(event: HomeNotificationAskEvent) {
        // Type 0 is ignored; any other type may show the notification tip.
        if (event.type != 0) {
            // 打开通知
            showNotificationTips()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Location counts as usable only when the returned status equals a LoginState built with
        // both flags true.
        val isOpenLocation = LocationHelper.checkLocationStatus(requireContext()) == LoginState(true, true)
        if (isOpenLocation) {
            mBinding?.tipView?.visibility = View.GONE
            LocationHelper.initScene("Startup")
        } else {
            mBinding?.tipView?.visibility = View.VISIBLE
            // The same check as the guide dialog, but the permission request here runs without a
            // list refresh.
            mBinding?.tipView?.setOnClickListener {
                val locationStatus = LocationHelper.checkLocationStatus(requireContext())
                if (!locationStatus.isLoggedIn) {
                    //请求定位权限
                    requestLocationPermissions()
                } else if (!locationStatus.isLocationOpen) {
                    requestOpenLocation()
                }
            }
            // The Startup scene is released when location is unusable, which balances the
            // initScene call on the usable branch.
            LocationHelper.releaseScene("Startup")

            // Falls back to page 0 when the view is gone; this index and isRegister are handed to
            // the guide dialog.
            val index = mBinding?.viewPager?.currentItem ?: 0
            GuideRequestLocationDialog.show3(
                childFragmentManager,
                index,
                isRegister,
                object :
                    GuideRequestLocationDialog.LocationClickListener {
                    // Missing permission leads to a request that refreshes the list once granted
                    // and location is on; with permission but location off, the settings dialog is
                    // shown instead.
                    override fun onLocationClick() {
                        val locationStatus = LocationHelper.checkLocationStatus(requireContext())
                        if (!locationStatus.isLoggedIn) {
                            //请求定位权限
                            requestLocationPermissions(true)
                        } else if (!locationStatus.isLocationOpen) {
                            requestOpenLocation()
                        }
                    }
                })

        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogFacade.verbose(TAG, "onSaveInstanceState :: lastIndex = " + mPageIndex)
        // Read back in onCreateView, where only values above 0 are restored.
        outState.putInt("last_index", mPageIndex)
    }
}
