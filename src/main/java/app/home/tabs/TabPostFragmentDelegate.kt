/*
 * Builds a two-tab ViewPager2 screen for a host fragment and keeps a location tip and location
 * prompts in step with it. createView inflates the binding and runs initView. initView restores
 * the saved tab index, reads a register flag from the navigation destination and applies
 * status-bar padding. It then calls setupViewPager, which wires the adapter, tab strip, click
 * actions and starting page. The selected tab index is shared between saveState, the tab listener
 * and TabIndexHelper. onResume checks location status every time and either hides the tip or shows
 * it together with a guide dialog whose clicks lead into the permission request or the location
 * hint dialog.
 */
package app.home.tabs

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.EventBusUtil
import app.core2.ActivityUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.location.LocationHelper
import state.LoginState
import app.log4.LogFacade
import app.res.primary.StringIds
import app.module2.TabConfig2
import app.permission3.LocationPermissionGroup
import app.res.primary.PermissionModule
import app.router.Router
import app.util2.AppUtils
import com.pelvinix.jalralio.feature.home.recommend.dialog.GuideRequestLocationDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat as h_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.launch
import shared.base.ConfigTypeA
import tabs.TabIndexHelper
import ui.binding2.ViewPager2TabsBinding
import ui.click.DebouncedClickListener

class TabPostFragmentDelegate(private val fragment: Fragment) : FragmentDelegate {

    private val tag = TabPostFragmentDelegate::class.java.simpleName

    /**
     * Null until createView inflates it, so callbacks use safe calls on it.
     */
    private var binding: ViewPager2TabsBinding? = null

    /**
     * Index of the current tab. -1 means not yet known, which makes setupViewPager fall back to
     * TabIndexHelper.
     */
    private var lastIndex = -1

    /**
     * ARGB strings parsed with Color.parseColor for unselected and selected tab text.
     */
    private val colorNormal = "#FF999999"
    private val colorSelected = "#CC000000"

    /**
     * Filled by loadRegisterFlag during initView and passed to the guide dialog in onResume.
     */
    private var isRegister = false

    /**
     * Asks for the location permission group. On grant it still needs location to be switched on,
     * and otherwise shows the hint dialog. trackExposure is true only when the request comes from
     * the guide dialog's click.
     */
    private fun requestLocationPermissions(trackExposure: Boolean = false) {
        PermissionModule.logger.requestModulePermissions(
            fragment.requireContext(),
            arrayOf(LocationPermissionGroup.LocationMomentsGroup)
        ) {
            grantedCallback = {
                if (LocationHelper.checkLocationStatus(ActivityUtils.getAppContext())
                        .isLocationOpen
                ) {
                    // The view change runs on the fragment's lifecycle scope, which uses the main
                    // thread and is cancelled once the fragment is destroyed.
                    fragment.lifecycleScope.launch {
                        binding?.tipView?.visibility = View.GONE
                    }
                    // The exposure event is posted only after initScene reports back, and only
                    // when trackExposure was set.
                    LocationHelper.initScene("Startup") {
                        if (trackExposure) {
                            trackHomeExposure()
                        }
                    }
                } else {
                    showLocationHintDialog()
                }
            }
            // Any denial shows the tip view again, so the user can retry by tapping it.
            deniedCallback = { permissions ->
                fragment.lifecycleScope.launch {
                    binding?.tipView?.visibility = View.VISIBLE
                    fragment.activity?.also {
                        // The default denied dialog appears only when checkActivityPermissions
                        // returns true for the denied permissions.
                        if (PermissionModule.logger.checkActivityPermissions(
                                it, permissions
                            )
                        ) {
                            PermissionModule.logger.showDefaultDeniedDialog(
                                it,
                                permissions
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when the fragment is not alive. Any exception while building or showing the
     * dialog is swallowed, so a failed dialog never crashes the caller.
     */
    private fun showLocationHintDialog() {
        if (!AppUtils.isFragmentAlive(fragment)) return
        try {
            fragment.requireContext().let {
                val title =
                    I18nResources.getFragmentString(fragment, StringIds.location_permission_title)
                val content =
                    I18nResources.getFragmentString(fragment, StringIds.location_permission_content)
                val sure =
                    I18nResources.getFragmentString(fragment, StringIds.location_permission_positive)
                val cancel =
                    I18nResources.getFragmentString(fragment, StringIds.location_permission_negative)
                val dialog = UiKitTextHintDialog(it)
                    .setTitle(title)
                    .setContentText(content)
                    .setPositiveText(sure)
                    .setNegativeText(cancel)
                    .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                        override fun onDismiss(dialog: UiKitTextHintDialog) {
                            super.onDismiss(dialog)
                        }

                        // The positive button sends the user to the system location settings.
                        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                            super.onNegativeClick(customTextHintDialog)
                            LocationHelper.openLocationSettings(fragment.requireContext())
                        }

                        override fun onNegativeClick(dialog: UiKitTextHintDialog) {
                            super.onPositiveClick(dialog)
                        }
                    })
                dialog.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts a ConfigTypeA event on the event bus.
     */
    private fun trackHomeExposure() {
        EventBusUtil.post(ConfigTypeA())
    }

    /**
     * Reads the "is_register" flag from the Bundle default value of the current destination's
     * "data" argument. A missing argument, a missing default or a value that is not a Bundle
     * yields false. findNavController throws when the fragment is not inside a navigation host.
     */
    private fun loadRegisterFlag() {
        isRegister =
            (NavHostFragment.findNavController(fragment).currentDestination?.arguments
                ?.get("data")?.defaultValue as? Bundle)?.getBoolean("is_register") ?: false
    }

    /**
     * A saved index is taken only when it is above 0. A saved 1 becomes lastIndex 1, but a saved 0
     * or -1 leaves lastIndex at -1, so setupViewPager then looks the index up in TabIndexHelper.
     */
    private fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            getInt("last_index", -1).also {
                if (it > 0) lastIndex = it
            }
        }
        LogFacade.verbose(tag, "initView :: lastIndex = $lastIndex")
        loadRegisterFlag()
        binding?.also { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container.root) { v, insets ->
                val sbInsets =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Pads the root by the status bar on the top and sides but not the bottom.
                // Returning the insets unconsumed lets child views receive them too.
                v.setPadding(sbInsets.left, sbInsets.top, sbInsets.right, 0)
                insets
            }

            // This runs after lastIndex is restored, because setupViewPager decides from lastIndex
            // whether to pick a starting page.
            setupViewPager(container)

            container.frameLayout.visibility = View.VISIBLE
            container.frameLayout.setOnClickListener(PublishClickListener())
            container.imageEnd.setSafeClickListener(SearchClickAction)
        }
    }

    /**
     * binding has to be assigned before initView, since initView and setupViewPager do nothing
     * through a null binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewPager2TabsBinding.inflate(inflater, container, false)
        initView(savedInstanceState)
        return binding!!.root
    }

    /**
     * Writes the current index, which can be -1 if no tab was ever selected; initView ignores
     * values below 1 on restore.
     */
    override fun saveState(outState: Bundle) {
        LogFacade.verbose(tag, "onSaveInstanceState :: lastIndex = $lastIndex")
        outState.putInt("last_index", lastIndex)
    }

    /**
     * Runs on every resume so the tip reflects location changes made while the user was away, for
     * example in system settings.
     */
    override fun onResume() {
        fragment.context?.also { ctx ->
            if (LocationHelper.checkLocationStatus(ctx) == LoginState(true, true)) {
                binding?.tipView?.visibility = View.GONE
                LocationHelper.initScene("Startup")
            } else {
                binding?.tipView?.visibility = View.VISIBLE
                // The click listener is set again on each resume and checks the status at click
                // time. It asks for permission first, and for location to be switched on only
                // after the permission is in place.
                binding?.tipView?.setOnClickListener {
                    val status = LocationHelper.checkLocationStatus(ctx)
                    if (!status.isLoggedIn) {
                        requestLocationPermissions()
                    } else if (!status.isLocationOpen) {
                        showLocationHintDialog()
                    }
                }
                // While location is not fully available, the "Startup" scene is released; it is
                // initialised again once both checks pass.
                LocationHelper.releaseScene("Startup")
                // The guide dialog gets the current page (0 if there is no pager) and the register
                // flag, and its click follows the same order as the tip view.
                GuideRequestLocationDialog.show3(
                    fragment.childFragmentManager, binding?.viewPager?.currentItem ?: 0, isRegister,
                    object : GuideRequestLocationDialog.LocationClickListener {
                        override fun onLocationClick() {
                            val status = LocationHelper.checkLocationStatus(ctx)
                            if (!status.isLoggedIn) {
                                // Passing true makes a later successful grant post the exposure
                                // event.
                                requestLocationPermissions(true)
                            } else if (!status.isLocationOpen) {
                                showLocationHintDialog()
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Wires the pager, tabs and listeners, then picks the starting page. The pager starts with the
     * default offscreen limit. Two delayed idle handlers, after 3 s and 6 s, and the adapter's
     * second createFragment call then raise it to all pages, so both tabs stay built once either
     * trigger fires.
     */
    private fun setupViewPager(theBinding: ViewPager2TabsBinding) {
        val adapter = TabFragmentStateAdapter(fragment)
        theBinding.viewPager.apply {
            this.adapter = adapter
        }
        // Raise the offscreen limit to all pages once the main thread is idle
        theBinding.tabLayout.postDelayed({
            // An idle handler runs when the main queue has no pending work. Returning false
            // removes it after one run.
            Looper.getMainLooper().queue?.addIdleHandler {
                theBinding.viewPager.apply {
                    if (offscreenPageLimit != adapter.itemCount) {
                        offscreenPageLimit = adapter.itemCount
                    }
                }
                false
            }
        }, 6000)
        theBinding.viewPager.apply {
            // Set synchronously, so the first frame only builds the visible page; the delayed
            // handlers above raise the limit later.
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        }
        theBinding.tabLayout.setTextSizes(20f, 24f)

        val tabItems = listOf(
            I18nResources.getStringResource(fragment.resources, StringIds.home_tab_moments),
            I18nResources.getStringResource(fragment.resources, StringIds.home_tab_shorts)
        )
        theBinding.tabLayout.setTabTextColors(
            Color.parseColor(colorNormal),
            Color.parseColor(colorSelected)
        )
        theBinding.tabLayout.bindViewPager(theBinding.viewPager, tabItems)
        theBinding.tabLayout.setTypeFace(
            h_2.getFont(
                fragment.requireContext(),
                TabConfig2.tab_item
            ),
        )

        theBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // Records the selected position both in memory and in TabIndexHelper under sub-tab key
            // 1, the same key that is read back when no saved index exists.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    LogFacade.verbose(this@TabPostFragmentDelegate.tag, "onPageSelected :: position = $position")
                    lastIndex = position
                    TabIndexHelper.saveSubTabIndex(1, position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        (theBinding.tabLayout.getChildAt(0) as? ViewGroup)?.let { vg ->
            vg.getChildAt(0)?.contentDescription = "动态广场"
            vg.getChildAt(1)?.contentDescription = "shorts"
        }
        // Runs only when initView did not restore an index. A restored index therefore leads to no
        // setCurrentItem call here.
        if (lastIndex < 0) {
            try {
                lastIndex = TabIndexHelper.loadSubTabIndex(1)
                // Example: if the stored sub-tab index is -1, the main tab index is 1 and
                // getSubTabIndex returns 3, then lastIndex becomes 3 and is reset to 0 because
                // there are only 2 tabs.
                if (lastIndex < 0 && TabIndexHelper.getTabIndex() == 1) {
                    lastIndex = TabIndexHelper.getSubTabIndex()
                    if (lastIndex >= tabItems.size) {
                        lastIndex = 0
                    }
                }
                // false switches to the page without a scroll animation.
                theBinding.viewPager.setCurrentItem(lastIndex, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        theBinding.tabLayout.postDelayed({
            Looper.getMainLooper().queue?.addIdleHandler {
                theBinding.viewPager.apply {
                    // Unlike the 6 s handler, this one only raises the limit while the host
                    // fragment is visible.
                    if (fragment.isVisible && offscreenPageLimit != adapter.itemCount) {
                        offscreenPageLimit = adapter.itemCount
                    }
                }
                false
            }
        }, 3000)
    }

    /**
     * Fixed two-page adapter whose pages come from router routes.
     */
    inner class TabFragmentStateAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount() = 2

        private var firstCreate = true

        override fun createFragment(position: Int): Fragment {
            LogFacade.info(tag, "createFragment :: $position")
            // The first page creation leaves the offscreen limit alone. Any later creation, such
            // as the first swipe, raises it to all pages at once.
            if (firstCreate) {
                firstCreate = false
            } else {
                binding?.viewPager?.apply {
                    if (offscreenPageLimit != itemCount) {
                        offscreenPageLimit = itemCount
                    }
                }
            }
            // Position 0 is the moment list and every other position is shorts. The cast fails if
            // the route does not return a Fragment.
            return if (position == 0) {
                Router.buildRoute("/moment/list").getFragment() as Fragment
            } else {
                Router.buildRoute("/moment/shorts").getFragment() as Fragment
            }
        }
    }

    /**
     * Opens the publish screen, with repeated clicks debounced.
     */
    private class PublishClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            Router.navigate2("/moment/publish")
        }
    }

    /**
     * Opens member search and passes "from" = "home" as the source.
     */
    private object SearchClickAction : (View?) -> Unit {
        override fun invoke(p1: View?) {
            Router.navigateWithParams(
                "/member/search",
                "from" to "home"
            )
        }
    }
}
