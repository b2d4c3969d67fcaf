/*
 * Banner load outcome: either no banner data or a RecommendBannerBean to show.
 */
package home.state

import com.pelvinix.jalralio.feature.home.recommend.repo.bean.RecommendBannerBean

sealed class BannerResult {

    // 没有banner数据
    object EmptyBannerState : BannerResult()

    // 请求成功
    class BannerState(val data: RecommendBannerBean) : BannerResult()
}
