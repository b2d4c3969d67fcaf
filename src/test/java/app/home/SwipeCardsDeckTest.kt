/*
 * Checks SwipeCardsView's like button with a listener whose canSwipe always returns false, using
 * RecommendState.isRecommendPreloaded to choose the outcome. While the flag is true, a tap only
 * calls onSwipeCardBlocked. Once it is false, a tap sends the top card out to the right and hands
 * the listener the next card. The listener records blocks and left exits as strings and keeps the
 * last right exit as a pair.
 */
package app.home

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.cards.SwipeCardsViewListener
import app.module2.RecommendState
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.view.SwipeCardsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** D14 (the deck): out of swipes, the like button only reports the block; else it sends the top card right, with the card after it. */
@RunWith(RobolectricTestRunner::class)
class SwipeCardsDeckTest {

    @After
    fun tearDown() {
        // The flag lives in shared state, so it is reset for every test that follows.
        RecommendState.isRecommendPreloaded = false
        stopKoin()
    }

    @Test
    fun likeButtonBlocksOutOfSwipesElseSendsTheTopCardRight() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val deck = SwipeCardsView(activity)
        // A fixed 1080 by 1920 size gives the deck real bounds to lay out and move cards in.
        activity.setContentView(deck, FrameLayout.LayoutParams(1080, 1920))
        val events = mutableListOf<String>()
        var exited: Pair<HomeRecommendBean?, HomeRecommendBean?>? = null
        deck.setSwipeCardsViewListener(object : SwipeCardsViewListener {
            override fun canSwipe() = false
            override fun onSwipeCardBlocked() { events += "blocked" }
            override fun onRightCardExit(data: HomeRecommendBean?, newData: HomeRecommendBean?) { exited = data to newData }
            override fun onClickFlirt(data: HomeRecommendBean?) {}
            override fun onLeftCardExit(data: HomeRecommendBean?, newData: HomeRecommendBean?) { events += "left" }
            override fun onAdapterAboutToEmpty(index: Int) {}
            override fun onCreateCardView(): View = View(activity)
            override fun onBindCardView(view: View, data: Any?) {}
            override fun onScroll(fl: Float, fl2: Float) {}
        })
        // Three separate instances, so assertSame can tell which bean left and which came next.
        val beans = List(3) { HomeRecommendBean() }
        deck.bindData(ArrayList(beans))
        deck.setupCards(listOf(View(activity), View(activity)), 10, 12f, 0)
        val like = deck.findViewById<View>(R.id.swipe_deck_like)

        RecommendState.isRecommendPreloaded = true
        like.performClick()
        assertEquals(listOf("blocked"), events)

        RecommendState.isRecommendPreloaded = false
        Thread.sleep(250) // the like button takes one tap in 200 ms of the wall clock
        like.performClick()
        // Advances the main looper clock by a second, so anything the tap scheduled there runs
        // before exited is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(beans[0], exited!!.first)
        assertSame(beans[1], exited!!.second)
        // The list is unchanged: the second tap neither blocked again nor sent a card out to the
        // left.
        assertEquals(listOf("blocked"), events)
    }
}
