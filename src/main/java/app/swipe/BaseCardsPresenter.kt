/*
 * A base presenter over a view and an optional listener; subclasses wire events, bind data and
 * reload cards.
 */
package app.swipe

import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean

abstract class BaseCardsPresenter<T>(val view: T, val listener: SwipeCardsListener?) {

    abstract fun bindListener()

    abstract fun notifyCards(data: ArrayList<HomeRecommendBean>?)
    abstract fun reloadCards()
}
