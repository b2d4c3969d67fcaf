package app.cards

import android.view.View
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean

/**
 * What the swipe deck (SwipeCardsView) asks of and reports to its presenter: whether to hold back the deck's
 * buttons and let a card claim a touch from its first down (canSwipe, false as a rule), a right swipe refused while out of swipes, a card that left right or left (with the
 * card after it), the flirt gift icon tapped on the top card, the cards left in the deck, a card view to fill the
 * next slot and its binding to the card's data, and the drag progress.
 */
interface SwipeCardsViewListener {
    fun canSwipe(): Boolean

    fun onSwipeCardBlocked()

    fun onRightCardExit(data: HomeRecommendBean?, newData: HomeRecommendBean?)

    fun onClickFlirt(data: HomeRecommendBean?)

    fun onLeftCardExit(data: HomeRecommendBean?, newData: HomeRecommendBean?)

    fun onAdapterAboutToEmpty(index: Int)

    fun onCreateCardView(): View

    fun onBindCardView(view: View, data: Any?)

    fun onScroll(fl: Float, fl2: Float)
}
