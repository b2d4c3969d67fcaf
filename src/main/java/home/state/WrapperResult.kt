/*
 * Outcome of loading a HomeRecommendBeanWrapper: the wrapper on success, or a failure message.
 */
package home.state

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBeanWrapper

sealed class WrapperResult {

    // 请求成功
    class WrapperSuccess(val wrapper: HomeRecommendBeanWrapper) : WrapperResult()

    // 请求失败
    class WrapperError(val message: String) : WrapperResult()

}
