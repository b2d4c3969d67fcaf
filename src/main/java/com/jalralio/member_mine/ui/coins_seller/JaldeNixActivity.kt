/*
 * Shows a two-page tabbed screen whose pages are TransferPageFragment instances of type 1 and 2,
 * with custom tab headers that a selection listener restyles. Turning the page stores the 1-based
 * page type in currentTab and asks CoinsSellerViewModel to reload orders for that type, and later
 * reloads reuse the same value. initData collects three view model flows into the balance text,
 * the pager and the first tab's badge. The balance text is shared state: the flow writes it and
 * the transfer click parses it back.
 */
package com.jalralio.member_mine.ui.coins_seller

import app.member.adapter.TabPagerAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import jaldenix.CoinsSellerViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member_mine.ui.coins_seller.dialog.InitiateTransferDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.mine.databinding.SpaceTextViewBinding
import app.mine.databinding.TabPagerBinding
import app.i18n.I18nResources
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.router.Router
import app.statusbar.applyWindowStyle

class JaldeNixActivity : AppCompatActivity() {
    /**
     * Inflation is deferred until first access, which is setupEdgeToEdge reading bottomLayout, so
     * the view tree exists before setContentView attaches it.
     */
    private val bindingLazy = lazy { TabPagerBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    // 1-based type of the selected page, passed to the view model
    private var currentTab = 1

    /**
     * NONE skips synchronization; every access shown runs on the main thread, in view callbacks or
     * lifecycleScope, which defaults to the main dispatcher.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CoinsSellerViewModel>()
    }
    private val viewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so string replacement is set up before any view inflates;
        // onDestroy undoes it with removeContext.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O), where the orientation is left as
        // declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Must run before the first tab or flow code, since it forces binding inflation.
        setupEdgeToEdge()
        setContentView(binding.root)
        setupClickListeners()
        setupTabs()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupTabs() {
        val binding = binding
        val adapter = TabPagerAdapter(this).apply {
            addFragment(
                TransferPageFragment.newInstance(1),
                I18nResources.getString(this@JaldeNixActivity, StringIds.firstTabTitle)
            )
            addFragment(
                TransferPageFragment.newInstance(2),
                I18nResources.getString(this@JaldeNixActivity, StringIds.secondTabTitle)
            )
        }

        val tabLayout = binding.tabLayout

        // Dropping earlier listeners keeps a repeated setupTabs call from restyling each tab
        // twice.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are skipped by the safe calls, so only headers built
                // by the mediator below get restyled.
                val tabView = tab?.customView
                tabView?.findViewById<TextView>(ViewIds.tabTitle)
                    ?.setBackgroundResource(DrawableIds.tabSelectedBackground)
                tabView?.findViewById<TextView>(ViewIds.tabTitle)
                    ?.setTextColor(Color.parseColor("#FE667F"))
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView
                tabView?.findViewById<TextView>(ViewIds.tabTitle)
                    ?.setBackgroundResource(DrawableIds.tabUnselectedBackground)
                tabView?.findViewById<TextView>(ViewIds.tabTitle)
                    ?.setTextColor(Color.parseColor("#66000000"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has no adapter.
        binding.pager.adapter = adapter

        // Each tab gets an inflated SpaceTextViewBinding header whose tabTitle shows the adapter
        // title for that position; the badge lookup in initData depends on this header.
        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
            val tabBinding = SpaceTextViewBinding.inflate(layoutInflater, tabLayout, false)
            tabBinding.tabTitle.text = adapter.getTitle(position)
            tab.customView = tabBinding.root
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Converts the 0-based position to the page type, for example position 1 gives
                // type 2, matching newInstance(2).
                currentTab = position + 1
                viewModel.loadOrders(isRefresh = true, type = currentTab)
            }
        })
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { view -> onBackClick(view) }

        binding.emptyText.setOnClickListener { view -> onGoldBeanRecordClick(view) }

        binding.stateLayout.setOnClickListener { view -> onTransferClick(view) }

        binding.stateText.setOnClickListener { view -> onPurchaseGoldClick(view) }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGoldBeanRecordClick(view: View) {
        startActivity(Intent(this, GoldBeanRecordActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTransferClick(view: View) {
        // Parses the balance shown on screen, so empty or non-numeric text sends a balance of 0 to
        // the dialog.
        val goldBeanCount = binding.titleText.text.toString().toIntOrNull() ?: 0
        val dialog = InitiateTransferDialog.newInstance()
        val bundle = Bundle()
        bundle.putInt("balance", goldBeanCount)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "InitiateTransferDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPurchaseGoldClick(view: View) {
        Router.navigateWithParams(
            "/feature/products/purchase_gold",
            "type" to "coin_seller"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupEdgeToEdge() {
        applyWindowStyle(true)

        // Only the bottom layout gets system bar padding on the left, top and right, with bottom
        // padding forced to 0; the insets are returned unconsumed so other views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                0
            )
            insets
        }
    }

    private fun initData() {
        // The three collectors run in separate child coroutines because each collect suspends for
        // as long as its flow is active; all stop when the lifecycle is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.goldBeanCountFlow.collect { balance ->
                    binding.titleText.text = "$balance"
                }
            }

            launch {
                viewModel.confirmResultFlow.collect { success ->
                    if (success) {
                        // After a successful confirmation the list for the page currently shown is
                        // refreshed, using the type stored by onPageSelected.
                        viewModel.loadOrders(isRefresh = true, type = currentTab)
                        binding.pager.currentItem = 2
                    }
                }
            }

            launch {
                viewModel.sellerIncomeFlow.collect { count ->
                    val tabLayout = binding.tabLayout
                    // The badge lives in the first tab's custom header, so this lookup finds it
                    // only after the mediator has created the tabs in setupTabs.
                    val pendingTransfer =
                        tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(ViewIds.tabBadge)
                    pendingTransfer?.text = count.toString()
                    // A count of 0 or less hides the badge; 3, for example, shows "3".
                    pendingTransfer?.visibility = if (count <= 0) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
