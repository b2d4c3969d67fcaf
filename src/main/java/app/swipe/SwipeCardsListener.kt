/*
 * Callbacks that a card host receives: whether swiping is allowed, blocked swipes, clicks, left
 * and right exits with the old and new cards, an adapter that is nearly empty, and scrolling.
 */
package app.swipe

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean

interface SwipeCardsListener {

    fun isSwipeEnabled(): Boolean

    fun onCardBlocked()

    fun onCardClicked(data: HomeRecommendBean)

    fun onRightCardExit(oldData: HomeRecommendBean?, newData: HomeRecommendBean?)

    fun onLeftCardExit(oldData: HomeRecommendBean?, newData: HomeRecommendBean?)

    fun onAdapterAboutToEmpty(itemsInAdapter: Int)

    fun onScroll(fl1: Float, fl2: Float)
}
