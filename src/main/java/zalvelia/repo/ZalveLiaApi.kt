package zalvelia.repo

import com.obrovan.core.tallalin.common.bean.CommonOrderInfo

/**
 * Results arrive only through callbacks. In PayRepository, release() cancels pending requests,
 * whose callbacks then never run.
 */
interface ZalveLiaApi {

    /**
     * 日志上传
     * @param type 日志类型
     * @param log 日志内容
     */
    fun uploadLog(type: String, log: String)

    /**
     * 合约支付
     * @param payMethod 支付方式
     * @param tradeType 交易类型
     * @param productId 商品id
     * @param payPrice 支付价格
     * @param scene 场景
     * @param extra 扩展字段
     * @param cb 回调
     */
    fun zalveLia(payMethod: String?, tradeType: String?, productId: String?, payPrice: String?, scene: String?, extra: String?, cb: ((isOk: Boolean, resultCode: Int, info: CommonOrderInfo?, errorMessage: String?) -> Unit))

    /**
     * 支付结果搜索
     * @param orderID 订单id
     * @param cb 回调，搜索结果
     */
    fun zalveLiaSearch(orderID: String, cb: ((isOk: Boolean, resultCode: Int) -> Unit))

    /**
     * 释放
     */
    fun release()

}
