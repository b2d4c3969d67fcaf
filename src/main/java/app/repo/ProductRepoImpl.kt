/*
 * Provides purchase-screen data and payment through InviteRepo, with product data coming from
 * ProductApi and store prices and payment from PayDataSource. getInviteDetail fetches pay methods
 * with their products, gathers the distinct product ids and asks the pay data source for store
 * details. When that lookup returns Idle, it builds PayMethodBean lists with the server prices.
 * When it returns Loaded, only products the store knows are kept, and they carry store prices. In
 * both paths the first product kept in each pay method is marked default, and shareInvite hands
 * the chosen product directly to the pay data source.
 */
package app.repo

import android.app.Activity
import repo2.PayDataSource
import repo2.ProductApi
import app.live.model.ActionResult
import app.live.model.PayMethodBean
import app.live.model.PayMethodResult
import app.live.model.ProductBean as ProductBean2
import app.live.model.SkuInfo
import app.live.model.SkuResult
import app.product.PurchaseLoggerProvider
import com.pelvinix.jalralio.products.repo.bean.PayMethod
import kotlinx.coroutines.coroutineScope

class ProductRepoImpl(private val serverDataSource: ProductApi, private val payDataSource: PayDataSource):
    InviteRepo {
    private val tag = ProductRepoImpl::class.java.simpleName

    override suspend fun getInviteCount(): Int {
        val response = serverDataSource.getGoldBeanPage().await()
        // A missing response, data object or count yields 0.
        return response?.data?.gold_bean_count ?: 0
    }

    override suspend fun shareInvite(activity: Activity, inviteCode: String, payMethod: String, product: ProductBean2): ActionResult {
        PurchaseLoggerProvider.logger.v(tag, "payProduct :: payMethod = $payMethod, product = $product")
        return payDataSource.pay(activity, inviteCode, payMethod, product)
    }

    override suspend fun getInviteDetail(productType: String, channel: String): PayMethodResult = coroutineScope {
        // The second argument is always "default"; channel is used only for the sku lookup.
        val productsRes = serverDataSource.getProductList(productType, "default").await()
        // A null or unsuccessful response, a missing body or an empty pay method list each produce
        // an Error with an empty message.
        if (productsRes == null || !productsRes.isSuccess) return@coroutineScope PayMethodResult.Error("")
        val result = productsRes.body
        val payMethods = result?.pays
        if (result == null || payMethods.isNullOrEmpty()) return@coroutineScope PayMethodResult.Error("")
        val tips = result.tip

        // The deduplicated ids, in first-seen order, are the ones sent to the store lookup.
        val products = rebuild4Products(payMethods)
        val productIds = products.map { it.id }

        when (val skuResult = payDataSource.getSkuList(productIds, channel)) {
            is SkuResult.Idle -> {
                PayMethodResult.Loaded(transformFlow(payMethods), tips)
            }
            is SkuResult.Loaded -> {
                val flow = transFlow2(payMethods, skuResult.skuList)
                PayMethodResult.Loaded(flow, tips)
            }
        }
    }

    // Collects every product once, even when several pay methods offer it.
    private fun rebuild4Products(payMethodsFlow: List<PayMethod>): List<ProductBean2> {
        val products = mutableListOf<ProductBean2>()
        // Tracks ids seen so far, null included, so a second product without an id is skipped
        // while the first is kept with id "". Example: methods offering [A, B] and [B, C] yield
        // products A, B, C.
        val set = mutableSetOf<String?>()
        payMethodsFlow.forEach { payMethod ->
            payMethod.products?.forEach { product ->
                if (!set.contains(product.id)) {
                    set.add(product.id)
                    val productFlow = ProductBean2(
                        id = product.id ?: "",
                        name = product.name ?: "",
                        price = product.price ?: "",
                        sku = SkuInfo(product.sku_type, product.sku_count),
                        default = false,
                        hot = product.extra?.hot ?: 0,
                        bonusCount = product.extra?.bonus_count ?: 0,
                        bonusIcon = product.extra?.icon,
                        currencyPrice = product.currency_price,
                        icon = product.icon ?: "",
                    )
                    products.add(productFlow)
                }
            }
        }
        return products
    }

    // The first product of each pay method is preselected.
    private fun transformFlow(payMethodsFlow: List<PayMethod>): List<PayMethodBean> {
        return payMethodsFlow.map { payMethod ->
            val count = mutableListOf<ProductBean2>()
            // The counter restarts for each pay method, and ++count1 == 1 holds only for the first
            // product. Three products therefore get default true, false, false.
            var count1 = 0
            payMethod.products?.forEach { product ->
                val productFlow = ProductBean2(
                    id = product.id ?: "",
                    name = product.name ?: "",
                    price = product.price ?: "",
                    sku = SkuInfo(product.sku_type, product.sku_count),
                    default = ++count1 == 1,
                    hot = product.extra?.hot ?: 0,
                    bonusCount = product.extra?.bonus_count ?: 0,
                    bonusIcon = product.extra?.icon,
                    currencyPrice = product.currency_price,
                    icon = product.icon ?: "",
                )
                count.add(productFlow)
            }
            // Pay method fields missing from the server become empty strings, and default is
            // copied unchanged.
            PayMethodBean(
                name = payMethod.name ?: "",
                default = payMethod.default,
                icon = payMethod.icon ?: "",
                payMethod = payMethod.pay_method ?: "",
                products = count
            )
        }.toMutableList()
    }

    // Keeps only products the store knows and shows the store's price for them.
    private fun transFlow2(bean: List<PayMethod>,
                           skuList: Map<String, String>): List<PayMethodBean> {
        return bean.map { payMethod ->
            val products = mutableListOf<ProductBean2>()
            // Counts only products that pass the store check, so the default goes to the first one
            // kept. Example: with products A, B, C and only B and C in skuList, the result is B
            // (default) and C.
            var count = 0
            payMethod.products?.forEach { product ->
                val id = product.id
                // A product without an id, or one the store did not return, is left out. A pay
                // method can end up with an empty product list and is still returned.
                if (id != null && skuList.containsKey(id)) {
                    val productFlow = ProductBean2(
                        id = id,
                        name = product.name ?: "",
                        price = skuList[id] ?: "",
                        sku = SkuInfo(product.sku_type, product.sku_count),
                        default = ++count == 1,
                        hot = product.extra?.hot ?: 0,
                        bonusCount = product.extra?.bonus_count ?: 0,
                        bonusIcon = product.extra?.icon,
                        currencyPrice = product.currency_price,
                        icon = product.icon ?: "",
                    )
                    products.add(productFlow)
                }
            }
            PayMethodBean(
                name = payMethod.name ?: "",
                default = payMethod.default,
                icon = payMethod.icon ?: "",
                payMethod = payMethod.pay_method ?: "",
                products = products
            )
        }.toMutableList()
    }

}
