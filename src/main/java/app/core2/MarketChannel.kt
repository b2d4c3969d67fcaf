/*
 * Supplies the app's market channel, which is always the fixed default CHANNEL value.
 */
package app.core2

object MarketChannel {
    private val TAG = MarketChannel::class.java.simpleName
    /**
     * 默认市场渠道
     */
    val CHANNEL: String = "market_guanwang"


    /**
     * 获取市场渠道
     */
    @JvmStatic
    fun getChannel(): String {
        return CHANNEL
    }
}
