/*
 * Implements HomeRecommendRepo by awaiting each ApiService2 call and turning the response into a
 * result type, bean or Boolean. A null response, a failed one or a missing body all take the same
 * fallback path. That path gives error states carrying the response message (or an empty string),
 * null, false or a count of -1.
 */
package homerecommend

import api.ApiService2
import com.pelvinix.jalralio.feature.home.recommend.api.AppActivityDialogBean
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBeanWrapper
import com.pelvinix.jalralio.feature.home.recommend.repo.bean.RecommendBannerBean
import com.jalralio.feature.foundation.bean.RemainCardBean
import com.jalralio.feature.foundation.bean.SendFlirtGiftBean
import home.state.BannerResult
import home.state.RecommendResult
import home.state.ReplyResult
import home.state.WrapperResult
import live.banner.LiveBannerBean
import ui.recom.UiKitRecomBean

class HomeRecommendRepoImpl constructor(val api: ApiService2): HomeRecommendRepo {
  override suspend fun getBannerList(position: Int): BannerResult {
    // Null nested fields become empty strings. A null response, a failed one, or a list that maps
    // to nothing all yield EmptyBannerState.
    return api.getOperatePosition(position).await()
      ?.let { response ->
        if (response.isSuccess) {
          val banners = response.body?.list?.map {
            LiveBannerBean(
              it.imgUrl ?: "",
              it.h5 ?: "",
              it.h5Url ?: "",
              it.schemaUrl ?: "",
              it.markTag,
              ""
            )
          } ?: emptyList()
          // An empty banner list is reported as the empty state
          if (banners.isNotEmpty()) {
            // Because let is inline, this return leaves getBannerList itself and skips the
            // EmptyBannerState fallback below.
            return BannerResult.BannerState(RecommendBannerBean(banners))
          }
        }
        BannerResult.EmptyBannerState
      } ?: BannerResult.EmptyBannerState
  }

  override suspend fun reportCardReply(id: Long): Boolean {
    // Comparing with true turns a null response into false.
    return api.reportSayHelloReply(id).await()?.isSuccess == true
  }

  override suspend fun getAppActivityDialog(): AppActivityDialogBean? {
    val activityApi = api.getAppPopup()
    val response = activityApi.await()
    if (response?.isSuccess == true) {
      response.body?.let {
        return it
      }
    }

    return null
  }

  /**
   * Reuses the member list endpoint with cardCount as its first argument and no cursor; a null
   * list gives an empty mutable list.
   */
  override suspend fun getCardRecommendList(cardCount: Int): RecommendResult {
    val response = api.getMemberList(cardCount, null).await()
    if (response != null && response.isSuccess) {
      return RecommendResult.RecommendSuccess(
        response.body?.list?.toMutableList() ?: mutableListOf()
      )
    }
    // Reached on a null or failed response; the message is empty when there is no response or no
    // message.
    return RecommendResult.RecommendError(response?.message ?: "")
  }

  override suspend fun sendFlirtGift(targetId: String, sicBoId: String): Boolean {
    // sicBoId is sent in the bean's text field.
    return api.sendFlirtGift(SendFlirtGiftBean(targetId, text = sicBoId)).await()?.isSuccess == true
  }

  override suspend fun getReplyList(): ReplyResult {
    val replyApi = api.getReplyList()
    val response = replyApi.await()
    if (response?.isSuccess == true) {
      response.body?.let {
        return ReplyResult.ReplyListState(it)
      }
    }
    return ReplyResult.ErrorState(response?.message ?: "")
  }

  override suspend fun getRecommendList(page: Int, cursor: String?): WrapperResult {
    val listApi = api.getMemberList(page, cursor)
    val memberInfo = listApi.await()
    if (memberInfo?.isSuccess == true) {
      val body = memberInfo.body
      // page is echoed into the wrapper; a null body or list leaves the wrapper's list null rather
      // than empty.
      return WrapperResult.WrapperSuccess(
        HomeRecommendBeanWrapper(
          page,
          body?.list?.mapTo(arrayListOf()) {
            UiKitRecomBean(
              it.exposeId ?: "",
              it
            )
          })
      )
    }
    return WrapperResult.WrapperError(memberInfo?.message ?: "")
  }


  override suspend fun getRemainCardCount(): RemainCardBean {
    val cardApi = api.getRemainSwipeCount()
    val response = cardApi.await()
    if (response?.isSuccess == true) {
      response.body?.let {
        return it
      }
    }
    // RemainCardBean(-1) is returned when the response failed or had no body.
    return RemainCardBean(-1)
  }

  override suspend fun reportLeftSwipe(id: String): Boolean {
    val camgeLeftSwipe = api.cardLeftSwipe(id)
    val r = camgeLeftSwipe.await()
    if (r?.isSuccess == true) {
      return true
    }
    return false
  }
}
