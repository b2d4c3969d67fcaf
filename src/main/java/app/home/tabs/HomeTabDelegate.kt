/*
 * Builds the home screen's top tab bar and a four-page pager, and manages the location tip shown
 * above them. createView inflates the binding, restores the selected tab and the register flag,
 * then wires insets, tabs and buttons; saveState and createView share lastIndex through the
 * "last_index" key. On each onResume the location status is checked, and the result either starts
 * the "Startup" scene or shows the tip view and guide dialog. Clicks on the tip or dialog lead to
 * the permission request or the settings dialog. The inner adapter and a delayed idle handler both
 * raise the pager's offscreen limit so pages stay in memory.
 */
package app.home.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.EventBusUtil
import app.core2.ViewClickUtils
import app.home.R
import app.i18n.I18nResources.getFragmentString
import app.i18n.I18nResources.getStringResource
import app.location.LocationHelper
import app.log4.LogFacade
import app.permission3.LocationPermissionGroup
import app.res.primary.PermissionModule
import app.router.Router
import com.pelvinix.jalralio.feature.home.recommend.dialog.GuideRequestLocationDialog
import com.pelvinix.jalralio.feature.home.recommend.fragments.HomeRecommendFragment
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabRecomFragment
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import state.LoginState
import shared.base.ConfigTypeA as StartupLocationEvent
import kotlinx.coroutines.launch
import tabs.TabIndexHelper
import ui.binding2.ViewPager2TabsBinding
import ui.click.DebouncedClickListener

/**
 * 首页顶部标签页（推荐 / 动态广场 / 短视频）的视图委托
 */
class HomeTabDelegate(val fragment: Fragment) : FragmentDelegate {

    private val tag = HomeTabDelegate::class.java.simpleName
    /**
     * Null until createView runs; every later access goes through it, so the callbacks in this
     * class do nothing if they fire before inflation.
     */
    private var binding: ViewPager2TabsBinding? = null
    /**
     * -1 means no tab has been chosen yet. initTabLayout only picks a start tab while the value is
     * still negative.
     */
    private var lastIndex: Int = -1
    /**
     * Filled from the navigation graph's "data" argument in restoreRegisterFlag and passed to the
     * guide dialog in onResume.
     */
    private var isRegister: Boolean = false

    /**
     * The first pair is used on the white background and the second pair on the black background
     * of tab 2. Both text colors are the same, so only the indicator color changes between the two
     * looks.
     */
    private val tabTextColor = "#FF999999"
    private val tabIndicatorColor = "#CC000000"
    private val darkTabTextColor = "#FF999999"
    private val darkTabIndicatorColor = "#FFFFFFFF"

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ViewPager2TabsBinding.inflate(inflater, container, false)

        savedInstanceState?.run {
            // Only a positive index is kept. A saved 0 or a missing key leaves lastIndex at -1, so
            // initTabLayout falls back to TabIndexHelper.
            var index = getInt("last_index", -1)
            if (index > 0) lastIndex = index
        }
        LogFacade.verbose(tag, "initView :: lastIndex = $lastIndex")

        // Must run before setupViews. findNavController throws IllegalStateException if the
        // fragment is not inside a NavHostFragment.
        restoreRegisterFlag()
        setupViews()
        return binding!!.root
    }

    override fun saveState(outState: Bundle) {
        LogFacade.verbose(tag, "onSaveInstanceState :: lastIndex = $lastIndex")
        outState.putInt("last_index", lastIndex)
    }

    override fun onResume() {
        val context = fragment.requireContext()
        val isLogin: Boolean =
            LocationHelper.checkLocationStatus(context) == LoginState(true, true)
        if (isLogin) {
            binding?.tipView?.visibility = View.GONE
            LocationHelper.initScene("Startup")
        } else {
            binding?.tipView?.visibility = View.VISIBLE
            binding?.tipView?.setOnClickListener {
                onLoginButtonClick(context, it)
            }
            // Not ready: the tip stays visible, and the scene is released so it can be started
            // again once location is granted.
            LocationHelper.releaseScene("Startup")

            val fragmentManager = fragment.childFragmentManager
            // Shown on every resume that is not ready. It receives the current tab, defaulting to
            // 0 without a binding, and the register flag.
            GuideRequestLocationDialog.show3(
                fragmentManager,
                binding?.viewPager?.currentItem ?: 0,
                isRegister,
                object : GuideRequestLocationDialog.LocationClickListener {
                    override fun onLocationClick() {
                        // The dialog path passes true, so a later grant also posts the startup
                        // event. The tip-view path does not post it.
                        onLoginRetry(context)
                    }
                },
            )
        }
    }

    private fun restoreRegisterFlag() {
        val entryData = NavHostFragment.findNavController(fragment)
            .graph.arguments["data"]
        // Falls back to false when the argument, its default value or the key is missing, or when
        // the default value is not a Bundle.
        isRegister = entryData?.defaultValue?.let {
            it as? Bundle
        }?.getBoolean("is_register") ?: false
    }

    private fun setupViews() {
        binding?.let { b ->
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, insets ->
                applyWindowInsets(v, insets)
                // The insets are returned unchanged after padding, so they are not consumed here.
                return@setOnApplyWindowInsetsListener insets
            }

            initTabLayout(b)

            b.frameLayout.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    Router.navigate("/moment/publish")
                }
            })

            ViewClickUtils.setSafeClickListener(b.imageEnd) {
                Router.navigateWithParams(
                    "/member/search",
                    "from" to "home",
                )
            }
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        WindowInsetsCompat.Type.systemBars().let { type ->
            insets.getInsets(type).let { bars ->
                v.setPadding(bars.left, bars.top, bars.right, 0)
            }
        }
        return insets
    }

    fun initTabLayout(b: ViewPager2TabsBinding) {
        // Calls requireContext, so this must run only while the fragment is attached.
        val context = fragment.requireContext()
        val adapter = HomeTabAdapter(fragment)
        b.viewPager.adapter = adapter
        // -1 is ViewPager2's default limit. It is raised to the item count later by the idle
        // handler or by the adapter.
        b.viewPager.offscreenPageLimit = -1
        b.tabLayout.setTextSizes(20f, 24f)

        val tabTitles = listOf(
            getStringResource(fragment.resources, R.string.tab_recommend),
            getStringResource(fragment.resources, R.string.tab_moments),
            getStringResource(fragment.resources, R.string.tab_shorts),
            getStringResource(fragment.resources, R.string.home_tab_cards),
        )
        b.tabLayout.setTabTextColors(tabTextColor.toColorInt(), tabIndicatorColor.toColorInt())
        b.tabLayout.setTypeFace(ResourcesCompat.getFont(context, R.font.tab_title))
        b.tabLayout.bindViewPager(b.viewPager, tabTitles)

        b.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    LogFacade.verbose(tag, "onPageSelected :: position = $position")
                    lastIndex = position
                    // Tab 2 is the page created in the adapter's else branch. It gets light
                    // status-bar icons, the dark color pair and a black root; every other tab gets
                    // dark icons and a white root.
                    if (position == 2) {
                        WindowCompat.getInsetsController(
                            fragment.requireActivity().window,
                            b.root
                        ).apply {
                            isAppearanceLightStatusBars = false
                        }
                        b.tabLayout.setTabTextColors(
                            darkTabTextColor.toColorInt(), darkTabIndicatorColor.toColorInt()
                        )
                        b.root.background = ColorDrawable(Color.BLACK)
                    } else {
                        WindowCompat.getInsetsController(
                            fragment.requireActivity().window,
                            b.root
                        ).apply {
                            isAppearanceLightStatusBars = true
                        }
                        b.tabLayout.setTabTextColors(
                            tabTextColor.toColorInt(), tabIndicatorColor.toColorInt()
                        )
                        b.root.background = ColorDrawable(Color.WHITE)
                    }
                    // The publish button in frameLayout is hidden only on tab 0. For example,
                    // selecting tab 1 shows it and selecting tab 0 hides it again.
                    if (position != 0) {
                        b.frameLayout.visibility = View.VISIBLE
                    } else {
                        b.frameLayout.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // The first child of the TabLayout is taken as the strip holding the tab views. Each
        // description is set only if that child exists.
        val tabLayout: ViewGroup? = b.tabLayout.getChildAt(0) as? ViewGroup

        val tab1 = tabLayout?.getChildAt(0)
        tab1?.contentDescription = "recommend"

        val tab2 = tabLayout?.getChildAt(1)
        tab2?.contentDescription = "动态广场"

        val tab3 = tabLayout?.getChildAt(2)
        tab3?.contentDescription = "shorts"

        if (lastIndex < 0) {
            try {
                // The stored sub-tab index is used only when the stored top-level tab is 0. An
                // out-of-range value is clamped: with 4 titles, a subTabIndex of 5 becomes 0.
                if (TabIndexHelper.getTabIndex() == 0) {
                    val subTabIndex = TabIndexHelper.getSubTabIndex()
                    lastIndex = if (subTabIndex >= tabTitles.size) 0 else subTabIndex
                }
                b.viewPager.setCurrentItem(lastIndex, false)
            } catch (e: Exception) {
                // A failure here is only printed, and the pager keeps its current page.
                e.printStackTrace()
            }
        }

        b.tabLayout.postDelayed({
            // 主线程空闲时让所有页面都保持在内存中
            Looper.getMainLooper().queue.addIdleHandler {
                if (fragment.isVisible && b.viewPager.offscreenPageLimit != adapter.itemCount) {
                    b.viewPager.offscreenPageLimit = adapter.itemCount
                }
                false
            }
        }, 3 * 1000L)
    }

    @SensorsDataInstrumented
    private fun onLoginButtonClick(context: Context, view: View) {
        // Not logged in leads to the permission request. Logged in with location off leads to the
        // settings dialog. When both are true only the click is tracked.
        val loginState: LoginState = LocationHelper.checkLocationStatus(context)
        if (!loginState.isLoggedIn) {
            requestLocationPermissions()
        } else if (!loginState.isLocationOpen) {
            showGuideDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLoginRetry(context: Context) {
        val loginState: LoginState = LocationHelper.checkLocationStatus(context)
        if (!loginState.isLoggedIn) {
            requestLocationPermissions(true)
        } else if (!loginState.isLocationOpen) {
            showGuideDialog()
        }
    }

    private fun dispatchStartupEvent() {
        val event = StartupLocationEvent()
        EventBusUtil.post(event)
    }

    private fun requestLocationPermissions(needDispatchStartup: Boolean = false) {
        val context = fragment.requireContext()
        PermissionModule.logger.requestModulePermissions(
            context,
            arrayOf(LocationPermissionGroup.LocationMomentsGroup)
        ) {
            grantedCallback = {
                val loginState: LoginState = LocationHelper.checkLocationStatus(context)
                if (loginState.isLocationOpen) {
                    binding?.tipView?.visibility = View.GONE
                    LocationHelper.initScene("Startup") {
                        if (needDispatchStartup) {
                            dispatchStartupEvent()
                        }
                    }
                } else {
                    showGuideDialog()
                }
            }
            deniedCallback = { deniedPermissions ->
                fragment.lifecycleScope.launch {
                    binding?.tipView?.visibility = View.VISIBLE
                    fragment.activity?.let { act ->
                        if (PermissionModule.logger.checkActivityPermissions(
                                act,
                                deniedPermissions
                            )
                        ) {
                            PermissionModule.logger.showDefaultDeniedDialog(
                                act,
                                deniedPermissions
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showGuideDialog() {
        val context = fragment.requireContext()
        UiKitTextHintDialog(context).apply {
            setTitle(getFragmentString(fragment, R.string.tip_title))
            setContentText(getFragmentString(fragment, R.string.tip_content))
            setPositiveText(getFragmentString(fragment, R.string.positive_button))
            setNegativeText(getFragmentString(fragment, R.string.negative_button))
            setClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    super.onPositiveClick(customTextHintDialog)
                    // Only the positive button has extra behaviour, which opens the location
                    // settings. The negative button keeps the dialog's default handling.
                    LocationHelper.openLocationSettings(context)
                }
            })
        }.show()
    }

    inner class HomeTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Skips the first createFragment call. Every later call, such as the first swipe to a new
         * page, raises the offscreen limit to itemCount so all pages are kept.
         */
        private var isFirstLoad: Boolean = true

        override fun getItemCount(): Int {
            // This must match the four titles, the contentDescription indices and the position
            // checks in onTabSelected.
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            Log.e("TAG", "createFragment: $position")
            if (isFirstLoad) {
                isFirstLoad = false
            } else {
                if (binding?.viewPager?.offscreenPageLimit != itemCount) {
                    binding?.viewPager?.offscreenPageLimit = itemCount
                }
            }
            // Position 2 falls through to the shorts route in the else branch. The fragments
            // returned by the router are cast to Fragment.
            return when (position) {
                0 -> HomeRecommendFragment()
                1 -> Router.buildRoute("/moment/list").getFragment() as Fragment
                3 -> TabRecomFragment()
                else -> Router.buildRoute("/moments/shorts_list").getFragment() as Fragment
            }
        }
    }
}
