/*
 * Activity laid out as a bottom sheet where the user buys gold coins with a chosen payment method.
 * onCreate inflates the binding, pins the window to the bottom and calls initView, which starts
 * four collectors on the view model's flows: product info, pay-method choice, balance text and
 * payment success. A Loaded product state fills productList, which feeds both the method list and
 * the pager, so a list index is also a pager page. Tapping a method in the list turns the pager,
 * and tapping a product in a page calls viewModel.payProduct.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.annotation2.RuntimeTypeMarker
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import databinding.PurchaseGoldCoinBottomDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.product.PurchaseLoggerProvider
import app.member.info.MemberInfoManager
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.pay.TallaLinServiceManager
import payment.PayMethodAdapter
import payment.ProductPagerAdapter
import payment.PurchaseGoldViewModel
import app.model3.BalanceUiState
import app.model3.PayMethodChoice
import app.model3.PayMethodItem
import res.ResourceIds
import app.router.Router
import text.isNullOrEmpty
import app.util2.DisplayUtils

/**
 * 金币充值底部弹窗
 */
@RuntimeTypeMarker
class PurchaseGoldCoinBottomDialog : AppCompatActivity(), AlsScreen {

    private val TAG = PurchaseGoldCoinBottomDialog::class.java.simpleName

    /**
     * Passed to the view model when it is created; null becomes an empty string.
     */
    var extraData: String? = null
    
    // 弹窗请求参数
    var requestParams: String? = null

    private var _binding: PurchaseGoldCoinBottomDialogBinding? = null
    /**
     * Throws if read before onCreate sets _binding, so no view code may run earlier.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily, so extraData and buildRequestParams() are read once, on first access in
     * initView's collectors, after Router.inject has run.
     */
    private val viewModel by viewModel<PurchaseGoldViewModel> { 
        parametersOf(extraData ?: "", buildRequestParams()) 
    }

    private var productListState: BalanceUiState? = null

    private val productList = ArrayList<PayMethodItem>()
    /**
     * The index is the clicked method's position in productList, which is also its page in the
     * pager.
     */
    private val productAdapter = PayMethodAdapter ( callback = { targetIndex ->
        // 切换到选中的支付方式页面，不带动画
        binding.payMethodPager.setCurrentItem(targetIndex, false)
    })

    override val screenName: String
        get() = "充值面板"


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate (savedInstanceState)
        Router.inject(this)
        // 锁定屏幕方向，仅在安卓 8.0 设备上不锁定屏幕方向
        if (Build.VERSION. SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // 设置窗口整体靠底
        window?.setGravity(Gravity.BOTTOM)

        _binding = PurchaseGoldCoinBottomDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.placeholderView.setPlaceholderButtonBackground(ResourceIds.placeholderButtonBg)
        
        // Read after setContentView; only the width is forced to the screen width, and the height
        // is left to the layout.
        val params = binding.root.layoutParams
        params. width = DisplayUtils.screenWidth
        
        initView()
    }

    /**
     * Parses requestParams as JSON, using an empty object if that gives null, and adds the
     * member's register_nation as "country", or "MX" if there is no member. With no member and an
     * empty object the result is {"country":"MX"}. Any exception returns null, which then goes to
     * the view model as is.
     */
    private fun buildRequestParams(): String? {
        return try {
            val requestJson = JsonUtil.toJsonObject(requestParams) ?: JSONObject()
            val member = MemberInfoManager.getCurrentMember()
            val country = member?.register_nation ?: "MX"
            requestJson.put("country", country).toString()
        } catch (_: Exception) {
            null
        }
    }

    private fun initView() {
        // 列表 Adapter 与滚动
        binding.payMethodList.adapter = productAdapter
        // Swiping is off, so pages change only through the list callback and setupPayMethods.
        binding.payMethodPager.isUserInputEnabled = false
        // Caps the content at 80% of the screen height, e.g. 2000 px gives 1600 px.
        binding.contentContainer.setMaxHeight((DisplayUtils.screenHeight * 0.8).toInt())        

        binding.payButton.setOnClickListener { 
        }
        binding.closeButton.setOnClickListener { finish() }
        // Tapping the mask outside the content closes the sheet, like the close button.
        binding.maskView.setOnClickListener { finish() }

        // Each flow is collected in its own child coroutine because collect does not return until
        // its flow ends, so collecting them in sequence would block the later ones.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.infoState.collect { uiState ->
                    handleProductListUi(uiState)
                }
            }

            launch {
                viewModel.productsState.collect { payState ->
                    handlePayMethodUi(payState) 
                }
            }

            launch {
                viewModel.balanceText.collect { text ->
                    launch(Dispatchers.Main) {
                        binding.balanceText.text = text
                    }
                }
            }

            launch {
                viewModel.paymentSuccess.collect { success ->
                    launch(Dispatchers.Main) {
                        // Only a true emission closes the sheet; false is ignored.
                        if (success) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new pager adapter on each call, so the pages always match the latest list.
     */
    private fun setupPayMethods(products: List<PayMethodItem>) {
        binding.payMethodPager.apply {
            adapter = ProductPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                tabType = 3,
                data = products,
                onClickItemListener = { method, product ->
                    PurchaseLoggerProvider.getLogger().i(TAG, "Recharge coins setClickItemListener :: payMethod = $method, product = $product")
                    viewModel.payProduct(this@PurchaseGoldCoinBottomDialog, method, product.product)
                }
            )

            // Opens on the first method marked selected, or page 0 if none is, since -1 is raised
            // to 0. If only the second method is selected, the pager opens at page 1.
            val currentIndex = products.indexOfFirst { it.selected }.coerceAtLeast(0)
            setCurrentItem(currentIndex, false)
        }
    }

    // 支付方式 UI 更新
    private suspend fun handlePayMethodUi(state: PayMethodChoice) {
        PurchaseLoggerProvider.getLogger().v(TAG, "handleProductListUi :: $state")
        // coroutineScope waits for the Main job, so the next emission is handled only after the
        // button state is set.
        coroutineScope {
            launch(Dispatchers.Main) {
                // The pay button is enabled only for Selected; Loading and Unavailable disable it.
                when (state) {
                    is PayMethodChoice.Selected -> {
                        binding.payButton.isEnabled = true
                    }
                    is PayMethodChoice.Loading -> {
                        binding.payButton.isEnabled = false
                    }
                    is PayMethodChoice.Unavailable -> {
                        binding.payButton.isEnabled = false
                    }
                }
            }
        }
    }

    // 产品列表 UI 更新
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun handleProductListUi(state: BalanceUiState) {
        PurchaseLoggerProvider.getLogger().v(TAG, "handleProductListUi :: $state")

        productListState = state

        coroutineScope {
            when (state) {
                is BalanceUiState.Loading -> {
                    launch(Dispatchers.Main) {
                        binding.productLoadingView.show()
                        binding.placeholderView.visibility = View.GONE
                        showBonusTip(null)
                    }
                }

                is BalanceUiState.Loaded -> {                    
                    // Replaces the contents in place, so the adapter and the pager share the same
                    // list object.
                    productList.clear()
                    productList.addAll(state.payMethods)
                    productAdapter.updateData(productList)
                    setupPayMethods(productList)

                    launch(Dispatchers.Main) {
                        binding.productLoadingView.hide()
                        // An empty result shows placeholder type 0 in place of the products.
                        if (state.payMethods.isEmpty()) {
                            binding.placeholderView.visibility = View.VISIBLE
                            binding.placeholderView.setPlaceholderType(0)
                        } else {
                            binding.placeholderView.visibility = View.GONE
                        }

                        // With zero or one method there is nothing to choose, so the method list
                        // and its title are hidden; a single method still shows as the pager's
                        // only page.
                        if (state.payMethods.size <= 1) {
                            binding.payMethodList.visibility = View.GONE
                            binding.payMethodTitle.visibility = View.GONE
                        } else {
                            binding.payMethodList.visibility = View.VISIBLE
                            binding.payMethodTitle.visibility = View.VISIBLE
                        }
                        showBonusTip(state.bonusTip)
                    }
                }
                is BalanceUiState.Error -> {
                    // Shows placeholder type 3 with the state's message and clears the bonus tip.
                    launch(Dispatchers.Main) {
                        binding.productLoadingView.hide()
                        binding.placeholderView.visibility = View.VISIBLE
                        binding.placeholderView.setPlaceholderType(3)
                        binding.placeholderView.setPlaceholderDescription(state.message)
                        binding.payMethodTitle.visibility = View.GONE
                        showBonusTip(null)
                    }
                }
            }
        }
    }

    /**
     * A null or empty text hides the tip. Otherwise the tip is shown and selected, then the new
     * text is set after a 500 ms wait, so the old text shows during that time. Because callers
     * wait inside coroutineScope, the next product state is handled only after this delay.
     */
    private suspend fun showBonusTip(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.bonusTip.visibility = View.GONE
        } else {
            binding.bonusTip.visibility = View.VISIBLE
            binding.bonusTip.isSelected = true
            withContext(Dispatchers.IO) {
                delay(500)
            }
            binding.bonusTip.text = text
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes onResume2, which is called on each resume.
        TallaLinServiceManager.release2()
        XmlStringResourceProcessor.removeContext(this)
    }
    
    override fun onResume() {
        super.onResume()
        TallaLinServiceManager.onResume2()
    }
}
