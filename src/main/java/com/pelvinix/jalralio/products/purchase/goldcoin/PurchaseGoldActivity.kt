/*
 * Shows a gold coin recharge screen, or a gold bean screen when the intent's "type" extra is
 * "coin_seller"; that type picks the theme, header image, record destination and screen name.
 * onCreate must set the theme before super.onCreate, then binds views and starts four view model
 * collectors. Loaded pay methods feed both a tab list and a non-swipeable pager, and clicking a
 * tab only moves the pager. A product click in the pager goes to the view model's payProduct, and
 * its paying flag drives a loading overlay.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.core2.ActivityUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.pelvinix.jalralio.products.records.GoldConsumeRecordActivity
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding7.DualButtonPagerBinding
import app.i18n.I18nResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.annotation2.RuntimeTypeMarker
import app.member.info.MemberInfoManager
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.pay.TallaLinServiceManager
import payment.PayMethodAdapter
import payment.ProductPagerAdapter
import payment.PurchaseGoldViewModel
import app.product.PurchaseLoggerProvider
import productres.R
import app.model3.BalanceUiState
import app.model3.PayMethodChoice
import app.model3.PayMethodItem
import app.router.Router
import app.statusbar.applyWindowStyle
import text.isNullOrEmpty
import java.util.Locale

/**
 * 金币充值页面 Activity，type 为 coin_seller 时展示金豆。
 */
@RuntimeTypeMarker
class PurchaseGoldActivity : AppCompatActivity(), AlsScreen {

    private lateinit var binding: DualButtonPagerBinding
    private val tag = javaClass.simpleName
    /**
     * Shared by the Loaded and Error branches and handed to both adapters; each Loaded state
     * replaces its contents in place, and an Error clears it.
     */
    private val payMethods = mutableListOf<PayMethodItem>()
    /**
     * Read only when the view model is first created, so a value given to setRequestJson after
     * that point never reaches it.
     */
    private var requestJson: String? = null
    /**
     * Written on every info state, so it holds the most recent one received.
     */
    private var productListState: BalanceUiState? = null
    /**
     * A tab click jumps the pager straight to the same index without animation; since swiping is
     * disabled in setupLayout, tab clicks are the only way to change pages.
     */
    private val bonusAdapter = PayMethodAdapter { position -> binding.pager.setCurrentItem(position, false) }

    // 充值类型，coin_seller 时为金豆页面
    private val type: String by lazy {
        // A missing extra yields an empty string, which gives the gold coin variant everywhere
        // type is compared.
        intent?.getStringExtra("type") ?: ""
    }

    /**
     * Built lazily on first access, which happens in collectViewModel, so type and requestJson are
     * fixed as they stand at that moment.
     */
    private val viewModel: PurchaseGoldViewModel by viewModel {
        parametersOf(type, buildRequestParams())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so string replacement and the theme are in place before any
        // view is inflated.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        setTheme(if (type == "coin_seller") R.style.Theme_GoldBean else R.style.Theme_GoldCoin)
        super.onCreate(savedInstanceState)
        // The order matters: the binding must exist before setupLayout and bindEvents use it, and
        // collectors render into those views.
        initRouter()
        initBinding()
        setupLayout()
        bindEvents()
        collectViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the payment service manager and unregisters this context from the string
        // processor; both were set up for this screen only.
        TallaLinServiceManager.release2()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onResume() {
        super.onResume()
        TallaLinServiceManager.onResume2()
    }

    private fun initRouter() {
        Router.inject(this)
    }

    private fun initBinding() {
        binding = DualButtonPagerBinding.inflate(layoutInflater)
    }

    private fun setupLayout() {
        // Light status bar icons on a fixed light gray bar; the root view then gets system bar
        // padding from the insets listener.
        applyWindowStyle(lightIcons = true, statusBarColor = Color.parseColor("#fff7f7f7"))
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
        if (type == "coin_seller") {
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_gold_bean))
        }
        binding.recyclerView.adapter = bonusAdapter
        // Swiping is turned off so the pager page always follows the tab list.
        binding.pager.isUserInputEnabled = false

    }

    private fun bindEvents() {
        binding.rightButton.setOnClickListener { view ->
            onHelpClick(view)
        }
        binding.backButton.setOnClickListener { view ->
            onBackClick(view)
        }
        binding.placeholderView.setPlaceholderButtonBackground(R.drawable.placeholder_button_bg)
        // Also set again whenever a non-empty bonus tip is shown.
        binding.secondTextView.isSelected = true
        binding.leftButton.setOnClickListener { view ->
            onRecordClick(view)
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // finish is called first and the click is reported afterwards, which still runs because
        // finish does not stop the current method.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onHelpClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    private fun onRecordClick(view: View) {
        if (type == "coin_seller") {
            Router.navigate("/member/gold_bean_record")
        } else {
            startActivity(Intent(this, GoldConsumeRecordActivity::class.java))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Pads the view by the full system bar insets on every side and returns the insets
        // unchanged, so child views still receive them.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun bindPayMethods(payMethods: List<PayMethodItem>) {
        // A new adapter is created for every Loaded state, replacing the previous pages; the third
        // argument is passed through as given.
        binding.pager.adapter = ProductPagerAdapter(
            supportFragmentManager,
            lifecycle,
            3,
            payMethods,
        ) { payMethod, product ->
            PurchaseLoggerProvider.logger.i(tag, "Recharge coins setClickItemListener :: payMethod = $payMethod, product = $product")
            viewModel.payProduct(this, payMethod, product.product)
        }
        // Falls back to the first page when no method is marked selected; for example selected
        // flags false, true, false give index 1, and all false give -1, which becomes 0.
        val selectedIndex = payMethods.indexOfFirst { it.selected }.coerceAtLeast(0)
        binding.pager.setCurrentItem(selectedIndex, false)
    }

    private fun buildRequestParams(): String? {
        return try {
            // A null or unparsable requestJson gives an empty object, so the result at least
            // carries a country, for example {"country":"MX"} when there is no member or no
            // registered nation; any exception makes the whole result null.
            val requestParams = JsonUtil.toJsonObject(requestJson) ?: JSONObject()
            val member = MemberInfoManager.getCurrentMember()
            requestParams.put("country", member?.register_nation ?: "MX").toString()
        } catch (e: Exception) {
            null
        }
    }

    fun setRequestJson(requestJson: String?) {
        this.requestJson = requestJson
    }

    private fun collectViewModel() {
        // Four child coroutines collect in parallel so each flow updates its own part of the
        // screen independently.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.infoState.collect { state ->
                    handleProductListUi(state)
                }
            }
            launch {
                viewModel.productsState.collect { state ->
                    handlePayMethodUi(state)
                }
            }
            launch {
                viewModel.balanceText.collect { balance ->
                    launch(Dispatchers.Main) { binding.titleView.text = balance }
                }
            }
            launch {
                viewModel.payingFlag.collect { isPaying ->
                    launch(Dispatchers.Main) {
                        if (isPaying) {
                            binding.secondLoadingView.show()
                        } else {
                            binding.secondLoadingView.hide()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun handleProductListUi(state: BalanceUiState) {
        PurchaseLoggerProvider.logger.v(tag, "handleProductListUi :: $state")
        // Saved before branching so it is recorded even for Loading and Error states.
        productListState = state
        coroutineScope {
            when (state) {
                is BalanceUiState.Loading -> launch(Dispatchers.Main) {
                    binding.loadingView.show()
                    binding.placeholderView.visibility = View.GONE
                    showBonusTip(null)
                }
                is BalanceUiState.Loaded -> {
                    binding.thirdTextView.visibility = View.VISIBLE
                    payMethods.clear()
                    payMethods.addAll(state.payMethods)
                    // Only the first selected method is touched; its first product is marked
                    // selected and every other product in it unselected, so three products become
                    // true, false, false.
                    val selectedMethod = state.payMethods.firstOrNull { it.selected }
                    // 默认选中当前支付方式下的第一个档位
                    selectedMethod?.products?.forEachIndexed { index, product ->
                        product.selected = index == 0
                    }
                    // The pager is rebuilt before the tab list refreshes, and both read the same
                    // shared list.
                    bindPayMethods(payMethods)
                    bonusAdapter.updateData(payMethods)
                    launch(Dispatchers.Main) {
                        binding.loadingView.hide()
                        if (state.payMethods.isEmpty()) {
                            binding.placeholderView.visibility = View.VISIBLE
                            binding.placeholderView.setPlaceholderType(0)
                        } else {
                            binding.placeholderView.visibility = View.GONE
                        }
                        // With zero or one method there is nothing to switch between, so the tab
                        // list and its label are hidden; two or more show them.
                        if (state.payMethods.size <= 1) {
                            binding.recyclerView.visibility = View.GONE
                            binding.thirdTextView.visibility = View.GONE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.thirdTextView.visibility = View.VISIBLE
                        }
                        showBonusTip(state.bonusTip)
                    }
                }
                is BalanceUiState.Error -> launch(Dispatchers.Main) {
                    binding.loadingView.hide()
                    binding.placeholderView.visibility = View.VISIBLE
                    binding.placeholderView.setPlaceholderType(3)
                    binding.placeholderView.setPlaceholderDescription(state.message)
                    binding.thirdTextView.visibility = View.GONE
                    binding.pager.adapter?.notifyDataSetChanged()
                    if (payMethods.isNotEmpty()) payMethods.clear()
                    showBonusTip(null)
                }
            }
        }
    }

    private suspend fun handlePayMethodUi(state: PayMethodChoice) {
        PurchaseLoggerProvider.logger.v(tag, "handlePayMethodUi :: $state")
        coroutineScope {
            // Every branch touches views, so the whole decision runs on the main dispatcher.
            launch(Dispatchers.Main) {
                when (state) {
                    is PayMethodChoice.Loading -> {
                        binding.rightButton.isEnabled = false
                    }
                    is PayMethodChoice.Selected -> {
                        // Zero means Google Play services are available; any other code marks them
                        // unusable and is passed on to the error dialog.
                        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@PurchaseGoldActivity)
                        val channel = state.option.bean.payMethod.lowercase(Locale.ROOT)
                        // Google 支付渠道需要可用的 Google Play 服务
                        if (channel.startsWith("google") && result != 0) {
                            val errorMessage = I18nResources.getString(ActivityUtils.getAppContext(), R.string.google_play_services_unavailable)
                            PayMethodChoice.Unavailable(errorMessage)
                            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(
                                this@PurchaseGoldActivity,
                                result,
                                2404
                            )
                            dialog?.show()
                            binding.rightButton.isEnabled = true
                        } else binding.rightButton.isEnabled = true
                    }
                    is PayMethodChoice.Unavailable -> {
                        binding.rightButton.isEnabled = false
                    }
                }
            }
        }
    }

    override val screenName: String
        get() = if (type == "coin_seller") "我的金豆"
        else "我的金币"

    private suspend fun showBonusTip(text: String?) {
        // A null or empty tip hides the text view and returns at once without waiting.
        if (text.isNullOrEmpty()) {
            binding.secondTextView.visibility = View.GONE
        } else {
            binding.secondTextView.visibility = View.VISIBLE
            binding.secondTextView.isSelected = true
            // The text is set only after a 500 ms pause on the default dispatcher; the caller's
            // main context resumes afterwards, so the text update runs on main.
            withContext(Dispatchers.Default) { delay(500) }
            binding.secondTextView.text = text
        }
    }
}
