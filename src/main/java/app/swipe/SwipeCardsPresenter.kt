/*
 * Connects a SwipeCardsView to a SwipeCardsListener. bindListener installs an adapter that logs
 * view events and forwards them to the listener. notifyCards hands new data to the view and
 * rebuilds its card stack. Card views are created from the swipe view's context and are filled
 * through CardItemView.bindCard with the fragment. stackSize and cardSwipeDelay are read on each
 * reload, so a change takes effect only at the next notifyCards or reloadCards call.
 */
package app.swipe

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.cards.SwipeCardsViewListener
import app.log4.LogFacade
import app.module2.RecommendState
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.view.CardItemView
import com.pelvinix.jalralio.feature.home.recommend.view.SwipeCardsView

class SwipeCardsPresenter(
    private val fragment: Fragment,
    private val swipeView: SwipeCardsView,
    private val swipeListener: SwipeCardsListener?
) : BaseCardsPresenter<SwipeCardsView>(swipeView, swipeListener){

    private val tag = SwipeCardsPresenter::class.java.simpleName
    /**
     * The corner radius and margin are 12 and 10 converted by dpToPx once, at construction, and
     * are reused for every reload.
     */
    private val cornerRadius = 12.dpToPx().toFloat()
    private val cardMargin = 10.dpToPx()

    /**
     * The number of new card views built per reload; the default of 2 gives two CardItemViews, and
     * zero or less gives an empty list.
     */
    var stackSize: Int = 2
    var cardSwipeDelay: Long = 0

    override fun bindListener() {
        swipeView.setSwipeCardsViewListener(object : SwipeCardsViewListener {
             // With no listener attached, swiping is refused.
             override fun canSwipe(): Boolean = swipeListener?.isSwipeEnabled() ?: false

            override fun onSwipeCardBlocked() {
                LogFacade.info(tag, "onSwipeCardBlocked ::")
                swipeListener?.onCardBlocked()
            }

            override fun onRightCardExit(data: HomeRecommendBean?, newData: HomeRecommendBean?) {
                LogFacade.info(tag, "onRightCardExit :: data = $data")

                swipeListener?.onRightCardExit(data, newData)
            }

            override fun onClickFlirt(data: HomeRecommendBean?) {
                LogFacade.info(tag, "onClickFlirt :: data = $data")
                // Null card data is logged but not forwarded, because onCardClicked requires a
                // non-null bean.
                data?:return

                swipeListener?.onCardClicked(data)
            }

            override fun onLeftCardExit(data: HomeRecommendBean?,newData: HomeRecommendBean?) {
                LogFacade.info(tag, "onLeftCardExit :: data = $data")

                swipeListener?.onLeftCardExit(data, newData)
            }

            override fun onAdapterAboutToEmpty(index: Int) {
                LogFacade.info(tag, "onAdapterAboutToEmpty ::")

                swipeListener?.onAdapterAboutToEmpty(index)
            }

            override fun onCreateCardView(): View = createCardView()

            override fun onBindCardView(view: View, data: Any?) {
                data?:return
                // Views or data of any other type are left unbound without notice.
                if (view is CardItemView && data is HomeRecommendBean) {
                    bindCardData(view, data)
                }
            }

            override fun onScroll(fl: Float,fl2: Float) {
                swipeListener?.onScroll(fl,fl2)
            }
        })
    }

    override fun notifyCards(data:ArrayList<HomeRecommendBean>?) {
        RecommendState.logger.i(tag, "notifyCardsWithData :: data size = ${data?.size}")
        swipeView.bindData(data)
        // The data goes to the view first; reloadCards then replaces the card views.
        reloadCards()
    }

    override fun reloadCards() {
        // Always builds new views instead of reusing existing ones.
        val cardViews = ArrayList<CardItemView>()
        (0 until stackSize).forEach { _ ->
            cardViews.add(createCardView())
        }
        swipeView.setupCards(cardViews, cardMargin, cornerRadius, cardSwipeDelay)
    }

    private fun createCardView(): CardItemView {
        RecommendState.logger.d(tag, "createDetailInfoView ::")

        val cardView = CardItemView(getViewContext())
        return cardView
    }

    private fun getViewContext(): Context = swipeView.context

    private fun bindCardData(cardView: CardItemView, data: HomeRecommendBean) {
        cardView.bindCard(fragment, data)
    }

}
