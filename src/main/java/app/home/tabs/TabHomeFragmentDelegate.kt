/*
 * Builds and drives a home screen that holds four swipeable pages under a scaling tab strip, and
 * keeps a location prompt in step with the location state each time the screen resumes. createView
 * reads the saved tab index and a register flag from the navigation arguments, then wires insets,
 * buttons and the pager; the delegate itself serves as the pager's page source through getCount
 * and getItem. Page selection records lastIndex, which saveState writes back under LAST_TAB_INDEX,
 * and switches light or dark colours. The location path runs from onResume or a tip click through
 * LocationHelper status checks to a permission request or a settings dialog.
 */
package app.home.tabs

import app.base.EventBusUtil
import ui.click.DebouncedClickListener
import app.core2.ViewClickUtils
import app.i18n.I18nResources.getFragmentString
import app.i18n.I18nResources.getStringResource
import app.log4.LogFacade
import app.res.primary.StringIds
import app.module2.TabConfig2
import app.permission3.LocationPermissionGroup
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import app.router.Router
import app.util2.dpToPx
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.pelvinix.jalralio.feature.home.recommend.dialog.GuideRequestLocationDialog
import com.pelvinix.jalralio.feature.home.recommend.fragments.HomeRecommendFragment
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabRecomFragment
import com.melnetia.jalralio.R
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import shared.base.ConfigTypeA
import ui.binding2.RecommendTabsBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.launch
import app.location.LocationHelper
import state.LoginState
import tabs.TabIndexHelper

/**
 * 首页主容器 Fragment 的代理类（FragmentDelegate），负责管理首页的 TabLayout、ViewPager 以及相关权限和位置逻辑。
 */
class TabHomeFragmentDelegate(val fragment: Fragment) : FragmentDelegate, TabPagerSource {
    /**
     * Log tag shared by every LogFacade call in this delegate.
     */
    private val tag = TabHomeFragmentDelegate::class.java.simpleName
    /**
     * Null until createView inflates it, which is why callbacks that can fire later reach views
     * through safe calls.
     */
    private var binding: RecommendTabsBinding? = null

    // 是否从注册页进入首页
    private var isRegister = false

    // 上一次选中的 tab 下标，用于恢复
    private var lastIndex = -1
    /**
     * ARGB hex strings handed to the tab layout; the unselected colour is the same in both themes
     * and only the selected colour changes for the dark page.
     */
    private val unselectedTextColor = "#FF999999"
    private val selectedTextColor = "#CC000000"
    private val darkUnselectedTextColor = "#FF999999"
    private val darkSelectedTextColor = "#FFFFFFFF"

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation has to happen before loadRegisterFlag and setupViews, since setupViews returns
        // early while binding is null.
        binding = RecommendTabsBinding.inflate(inflater, container, false)
        savedInstanceState?.let {
            val currentIndex = it.getInt(LAST_TAB_INDEX, -1)
            // Only indexes of 0 or more are kept, so a saved -1 leaves lastIndex at -1, and setupTabs
            // then posts restoreTabPosition as if no state had been saved.
            if (currentIndex >= 0) {
                lastIndex = currentIndex
            }
        }
        LogFacade.verbose(tag, "initView :: lastIndex = $lastIndex")
        loadRegisterFlag()
        setupViews()
        // Non-null here because it was assigned a few lines above.
        return binding!!.root
    }

    override fun saveState(outState: Bundle) {
        LogFacade.verbose(tag, "onSaveInstanceState :: lastIndex = $lastIndex")
        // Written on every save, including -1 when no page has been selected yet.
        outState.putInt(LAST_TAB_INDEX, lastIndex)
    }

    override fun getCount(): Int {
        // Must match the positions handled by getItem and the four titles in setupTabs.
        return 4
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeRecommendFragment()
            // Any position other than 0, 1 and 3 falls through to the shorts list.
            1 -> Router.buildRoute("/moment/list").getFragment() as Fragment
            3 -> TabRecomFragment()
            else -> Router.buildRoute("/moments/shorts_list").getFragment() as Fragment
        }
    }

    /**
     * Looks for the object among the pager's current child views and returns its child index,
     * which is not necessarily the page position; when nothing matches it logs a warning and
     * returns 0.
     */
    override fun getItemPosition(`object`: Any): Int {
        val count = binding?.viewPager?.childCount ?: 0
        for (i in 0 until count) {
            val view = binding?.viewPager?.getChildAt(i)
            if (`object` == view) {
                return i
            }
        }
        LogFacade.warn(tag, "getItemPosition :: not found")
        return 0
    }

    override fun onResume() {
        val context = fragment.requireContext()
        val status = LocationHelper.checkLocationStatus(context)
        // Both status flags must be true; any other combination takes the prompt branch, and this
        // check repeats on every resume.
        val hasResult = status == LoginState(true, true)
        if (hasResult) {
            // 已获取定位权限，启用实时定位
            binding?.tipView?.visibility = View.GONE
            LocationHelper.initScene("Startup")
        } else {
            // 定位未开启，提示开启定位功能
            binding?.tipView?.visibility = View.VISIBLE
            binding?.tipView?.setOnClickListener { v ->
                onStartupViewClick(context, v)
            }
            // 释放实时定位状态
            LocationHelper.releaseScene("Startup")
            // The dialog gets the current page index and isRegister; its click goes through
            // onPermissionRetry, which asks for a data refresh after a later grant, unlike the tip
            // click.
            GuideRequestLocationDialog.show3(
                fragment.childFragmentManager,
                binding?.viewPager?.currentItem ?: 0,
                isRegister,
                object : GuideRequestLocationDialog.LocationClickListener {
                    override fun onLocationClick() {
                        // 开启定位后，检查定位权限
                        onPermissionRetry(context)
                    }
                },
            )
        }
    }

    /**
     * Reads the Bundle stored as the default value of the current destination's "data" argument; a
     * missing destination, argument or key, or a value that is not a Bundle, leaves isRegister
     * false.
     */
    private fun loadRegisterFlag() {
        val bundle = NavHostFragment.findNavController(fragment)
            .currentDestination?.arguments?.get("data")
        val param = bundle?.defaultValue as? Bundle
        isRegister = param?.getBoolean("is_register") ?: false
    }

    private fun setupViews() {
        val binding = binding ?: return
        // Registered on the root, so the status bar padding is applied again whenever new insets
        // are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            applyInsets(v, insets)
        }
        setupTabs(binding)

        binding.frameLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The publish button uses a debounced listener, so quick repeated taps lead to a
                // single navigation.
                Router.navigate2("/moment/publish")
            }
        })
        ViewClickUtils.setSafeClickListener(binding.imageEnd) {
            Router.navigateWithParams(
                "/member/search", "from" to "home",
            )
        }
    }

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Only the status bar inset is applied; bottom padding is forced to 0, and the insets are
        // returned unconsumed so child views still receive them.
        v.setPadding(statusInsets.left, statusInsets.top, statusInsets.right, 0)
        return insets
    }

    fun setupTabs(binding: RecommendTabsBinding) {
        binding.viewPager.adapter = TabPagerAdapter(fragment.childFragmentManager, this)
        // A limit equal to the page count (4) keeps all pages alive once created, so switching
        // tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = getCount()

        // 调整 Tab 文字大小
        binding.tabLayout.setTextSizes(20f, 24f)
        // Tab 标题
        val titles = listOf(
            getStringResource(fragment.resources, StringIds.home_tab_recommend),
            getStringResource(fragment.resources, StringIds.home_tab_moments),
            getStringResource(fragment.resources, StringIds.home_tab_shorts),
            getStringResource(fragment.resources, R.string.home_tab_cards),
        )
        binding.tabLayout.setTabLayoutMode("scale")
        binding.tabLayout.setDefaultTextColor(unselectedTextColor)
        binding.tabLayout.setSelectedTextColor(selectedTextColor)
        binding.tabLayout.setUpTabs(
            fragment.context, binding.viewPager, titles,
            4.dpToPx(), false, TabConfig2.home_tab_item,
        )

        // 处理 Tab 的选中事件
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 页滚动
            }

            // lastIndex is updated here and nowhere else during normal swiping, so saveState
            // always stores the last selected page.
            override fun onPageSelected(position: Int) {
                // 页选择了
                LogFacade.verbose(tag, "onPageSelected :: position = $position")
                lastIndex = position
                // Page 2 gets a black background, white selected text and dark status bar icons;
                // every other page restores white with dark text.
                if (position == 2) {
                    WindowCompat.getInsetsController(fragment.requireActivity().window, binding.root)
                        .isAppearanceLightStatusBars = false
                    binding.tabLayout.setDefaultTextColor(darkUnselectedTextColor)
                    binding.tabLayout.setSelectedTextColor(darkSelectedTextColor)
                    binding.root.background = ColorDrawable(Color.BLACK)
                } else {
                    WindowCompat.getInsetsController(fragment.requireActivity().window, binding.root)
                        .isAppearanceLightStatusBars = true
                    binding.tabLayout.setDefaultTextColor(unselectedTextColor)
                    binding.tabLayout.setSelectedTextColor(selectedTextColor)
                    binding.root.background = ColorDrawable(Color.WHITE)
                }
                // The publish button is hidden only on the first page.
                if (position != 0) {
                    binding.frameLayout.visibility = View.VISIBLE
                } else {
                    binding.frameLayout.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 页滚动状态改变
            }
        })

        // Assumes the tab layout's first child is the row of tab views; only the first three tabs
        // get a content description, and nothing happens if that child is not a ViewGroup.
        val childAt = binding.tabLayout.getChildAt(0)
        if (childAt is ViewGroup) {
            childAt.getChildAt(0)?.contentDescription = "recommend"
            childAt.getChildAt(1)?.contentDescription = "\u52a8\u6001\u5e7f\u573a"
            childAt.getChildAt(2)?.contentDescription = "shorts"
        }

        // Runs only when no index came back from saved state, so a restored tab is never
        // overridden by TabIndexHelper.
        if (lastIndex < 0) {
            // Posted so the selection happens after the adapter and tabs set up above are in
            // place.
            binding.tabLayout.post {
                restoreTabPosition(binding, titles)
            }
        }
    }

    /**
     * When the stored top-level tab index is 0, the sub index chooses the page, for example 2
     * selects page 2 and 5 falls back to 0; otherwise lastIndex stays -1, and ViewPager clamps a
     * negative item to 0, showing the first page.
     */
    private fun restoreTabPosition(binding: RecommendTabsBinding, titles: List<String>) {
        try {
            if (TabIndexHelper.getTabIndex() == 0) {
                val subIndex = TabIndexHelper.getSubTabIndex()
                // A sub index at or past the number of titles (4) falls back to 0.
                lastIndex = if (subIndex >= titles.size) 0 else subIndex
            }
            // No animation, so the restored page appears directly; any exception is printed and
            // the pager keeps its current page.
            binding.viewPager.setCurrentItem(lastIndex, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A false isLoggedIn leads to a permission request without a refresh; when only isLocationOpen
     * is false, the settings dialog is shown instead. The click is reported to analytics in every
     * case.
     */
    private fun onStartupViewClick(context: Context, v: View) {
        val status = LocationHelper.checkLocationStatus(context)
        if (!status.isLoggedIn) {
            // 用户未开启定位功能，申请定位功能权限
            requestLocationPermissions()
        } else if (!status.isLocationOpen) {
            // 已开启定位，但应用没有定位权限时，提示用户手动开启应用定位权限
            showPermissionDialog()
        }

        // 埋点上报
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Same checks as the tip click, but a later grant also posts the update event.
     */
    private fun onPermissionRetry(context: Context) {
        val status = LocationHelper.checkLocationStatus(context)
        if (!status.isLoggedIn) {
            // 用户未开启定位功能，申请定位功能权限
            requestLocationPermissions(true)
        } else if (!status.isLocationOpen) {
            // 已开启定位，但应用没有定位权限时，提示用户手动开启应用定位权限
            showPermissionDialog()
        }
    }

    /**
     * Only the positive button has extra behaviour, opening the location settings; the negative
     * button keeps the dialog's default handling.
     */
    fun showPermissionDialog() {
        val context = fragment.requireContext()
        UiKitTextHintDialog(context)
            .setTitle(getFragmentString(fragment, StringIds.location_permission_title))
            .setContentText(getFragmentString(fragment, StringIds.location_permission_content))
            .setPositiveText(getFragmentString(fragment, StringIds.location_permission_positive))
            .setNegativeText(getFragmentString(fragment, StringIds.location_permission_negative))
            .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    super.onPositiveClick(customTextHintDialog)
                    LocationHelper.openLocationSettings(context)
                }
            })
            .show()
    }

    /**
     * Posts a new ConfigTypeA on the event bus each time it is called; listeners elsewhere decide
     * what reloading means.
     */
    fun postUpdateEvent() {
        EventBusUtil.post(ConfigTypeA())
    }

    /**
     * Requests only the LocationMomentsGroup set through the module permission helper;
     * postUpdateOnAccept is false unless the call comes from the guide dialog.
     */
    fun requestLocationPermissions(postUpdateOnAccept: Boolean = false) {
        // 申请定位权限
        val context: Context = fragment.requireContext()
        val permissionRequests = arrayOf<PermissionRequester>(
            LocationPermissionGroup.LocationMomentsGroup
        )

        PermissionModule.logger.requestModulePermissions(context, permissionRequests) {
            // Even after a grant, location status is checked again, and the settings dialog is
            // shown when isLocationOpen is still false.
            grantedCallback = { _ ->
                // 定位权限已开启
                if (LocationHelper.checkLocationStatus(context).isLocationOpen) {
                    binding?.tipView?.visibility = View.GONE
                    // The update event fires from the initScene callback, so it only follows after
                    // the scene has been started.
                    LocationHelper.initScene("Startup") {
                        if (postUpdateOnAccept) {
                            // 加载新数据
                            postUpdateEvent()
                        }
                    }
                } else {
                    // 已开启定位，但应用没有定位权限时，提示用户手动开启应用定位权限
                    showPermissionDialog()
                }
            }
            // Work is launched in the fragment's lifecycle scope and stops early if the fragment
            // is no longer attached to an activity.
            deniedCallback = { list ->
                fragment.lifecycleScope.launch {
                    binding?.tipView?.visibility = View.VISIBLE
                    val activity = fragment.activity ?: return@launch

                    // The default denied dialog is shown only when checkActivityPermissions
                    // returns true for the denied list.
                    if (PermissionModule.logger.checkActivityPermissions(activity, list)) {
                        PermissionModule.logger.showDefaultDeniedDialog(activity, list)
                    }
                }
            }
        }
    }

    /**
     * The key is shared by saveState and createView so that the saved index can be read back.
     */
    companion object {
        // 记录上一次切换到的 tab index
        private const val LAST_TAB_INDEX = "last_index"
    }
}
