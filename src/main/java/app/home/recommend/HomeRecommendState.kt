/*
 * Models a recommendation request as loading, failed with a message, or succeeded with items and a
 * more-pages flag.
 */
package app.home.recommend

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean

sealed class HomeRecommendState {
    class Loading : HomeRecommendState()
    class Success(val list: List<HomeRecommendBean>, val hasMore: Boolean) : HomeRecommendState()
    class Error(val message: String) : HomeRecommendState()
}
