/*
 * Recommend list outcome: a mutable list of HomeRecommendBean on success, or an error message.
 */
package home.state

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean

sealed class RecommendResult {

    // 请求成功
    class RecommendSuccess(
        val list: MutableList<HomeRecommendBean>
    ) : RecommendResult()

    // 请求失败
    class RecommendError(val message: String) : RecommendResult()
}
