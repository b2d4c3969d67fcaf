package repo2

import android.app.Activity
import app.live.model.ActionResult
import app.live.model.ProductBean as ProductBean2
import app.live.model.SkuResult

/**
 * Both calls suspend and return a single result value rather than throwing, so callers branch on
 * the returned type.
 */
interface PayDataSource {

    /**
     * [getSkuList] 获取可用的 sku 列表
     */
    suspend fun getSkuList(
        skus: List<String>,
        subtitle: String
    ): SkuResult

    /**
     * [pay] 开始支付
     * @param payMethod 支付方式，如 google_pay
     * @return 支付结果
     */
    suspend fun pay(
        activity: Activity,
        configMethod: String,
        payMethod: String,
        product: ProductBean2
    ): ActionResult

}
