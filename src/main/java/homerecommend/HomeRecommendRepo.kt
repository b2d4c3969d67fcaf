/*
 * Declares the suspend calls the home recommendation screen uses for swipe cards, replies, member
 * lists, banners, popups, flirt gifts and swipe reports. HomeRecommendRepoImpl fulfils each of
 * them over ApiService2.
 */
package homerecommend

import com.pelvinix.jalralio.feature.home.recommend.api.AppActivityDialogBean
import com.jalralio.feature.foundation.bean.RemainCardBean
import home.state.BannerResult
import home.state.RecommendResult
import home.state.ReplyResult
import home.state.WrapperResult

interface HomeRecommendRepo {
  suspend fun getRemainCardCount(): RemainCardBean
  suspend fun getReplyList(): ReplyResult
  suspend fun getCardRecommendList(cardCount: Int): RecommendResult
  suspend fun getAppActivityDialog(): AppActivityDialogBean?
  suspend fun getRecommendList(page: Int, cursor: String?): WrapperResult
  suspend fun getBannerList(position: Int): BannerResult
  suspend fun sendFlirtGift(targetId: String, sicBoId: String): Boolean
  suspend fun reportLeftSwipe(id: String): Boolean
  suspend fun reportCardReply(id: Long): Boolean
}
