/*
 * Models four screen states for recommended content: loaded data wrapper, error message, empty,
 * and loading.
 */
package app.home.recommend

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBeanWrapper

sealed class ContentState {

    class Content(val data: HomeRecommendBeanWrapper) : ContentState()

    class Error(val message: String) : ContentState()

    class Empty : ContentState()

    class Loading : ContentState()

}
