/*
 * Shows a two-tab pager with an exchange tab and a withdraw tab, and puts the view model's balance
 * text in the header subtitle. onCreate runs the string replacement, inflates the binding, pads
 * the root for system bars, builds the tabs, wires the record and back buttons, then collects
 * balanceFlow. Each onResume asks the view model to refresh the balance, and onDestroy removes
 * this activity from the string processor. A listener restyles each custom tab label as it is
 * selected or unselected.
 */
package com.pelvinix.jalralio.products.purchase.exchange

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.annotation2.RuntimeTypeMarker
import app.i18n.I18nResources
import app.res.R
import app.statusbar.applyWindowStyle
import app.ui.binding7.TabItemBinding
import app.ui.binding7.TabPagerBinding
import adapter2.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvinix.jalralio.products.records.DiamondConsumeRecordActivity
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.view.stateview.StateTextView
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import exchange.ExchangeDiamondsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 兑换钻石/提现的新版 Activity
 */
@RuntimeTypeMarker
class ExchangeDiamondsNewActivity : AppCompatActivity(), AlsScreen {

    private val tag = ExchangeDiamondsNewActivity::class.java.simpleName

    private val viewModel: ExchangeDiamondsViewModel by viewModel()
    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read before onCreate assigns _binding; nothing here sets it back to null.
     */
    private val binding get() = _binding!!
    /**
     * Built lazily on first use in setupTabs, using this activity's fragment manager and
     * lifecycle.
     */
    private val pagerAdapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(supportFragmentManager, lifecycle)
    }
    private val tabSelectionListener = TabSelectionListener()

    override val screenName: String get() = "我的钻石"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = TabPagerBinding.inflate(layoutInflater)
        applyWindowStyle(true)
        setContentView(binding.root)
        // Pads the root by the system bar insets and returns them unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }
        setupTabs()
        binding.apply {
            actionButton.setOnClickListener {
                startActivity(Intent(this@ExchangeDiamondsNewActivity, DiamondConsumeRecordActivity::class.java))
            }
            backButton.setOnClickListener {
                finish()
            }
        }
        // Collection lives in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.balanceFlow.collect { text ->
                    launch(Dispatchers.Main) {
                        binding.subtitleView.text = text
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the balance is reloaded
        // when this screen comes back into view.
        viewModel.refreshBalance()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupTabs() {
        pagerAdapter.addFragment(ExchangeDiamondsTabFragment(), I18nResources.getString(this, R.string.exchange_diamonds_tab))
        pagerAdapter.addFragment(
            WithdrawDiamondsTabFragment(),
            I18nResources.getString(this, R.string.withdraw_diamonds_tab)
        )
        val tabLayout = binding.tabLayout
        tabLayout.apply {
            // Removes any earlier listeners so only tabSelectionListener reacts to selection
            // changes.
            this.clearOnTabSelectedListeners()
            addOnTabSelectedListener(tabSelectionListener)
        }
        binding.pager.adapter = pagerAdapter
        // Creates one tab per adapter page: position 0 is the exchange tab and position 1 is the
        // withdraw tab, in the order addFragment was called.
        TabLayoutMediator(tabLayout, binding.pager) { tab: TabLayout.Tab, position: Int ->
            val tabTitle = pagerAdapter.getTitle(position)
            val tabItemBinding =
                TabItemBinding.inflate(
                    layoutInflater,
                    tabLayout,
                    false,
                )
            tab.customView = tabItemBinding.root.apply {
                tabItemBinding.label.text = tabTitle
            }
        }.attach()
        // Opens on position 1, the withdraw tab, without a scroll animation.
        binding.pager.setCurrentItem(1, false)
    }

    private class TabSelectionListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.let { customView ->
                val view = customView.findViewById<StateTextView>(R.id.tab_label)
                // The background color repeats the text color's RGB with a 1A alpha in front,
                // making it a faint tint of the text color.
                view.setTextColor(Color.parseColor("#FE667F"))
                view.setNormalBackgroundColor(Color.parseColor("#1AFE667F"))
                view.typeface = Typeface.DEFAULT_BOLD
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.let { customView ->
                val view = customView.findViewById<StateTextView>(R.id.tab_label)
                // Reverts the styles set in onTabSelected.
                view.setTextColor(Color.parseColor("#CCCCCC"))
                view.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
                view.typeface = Typeface.DEFAULT
            }
        }

        /**
         * Left empty, so reselecting a tab keeps its selected style.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
