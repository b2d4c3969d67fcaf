package message.conversation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The text views under [view], once it is laid out on a 1080x1920 screen. */
internal fun textViews(view: View): List<TextView> {
    fun under(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { under(v.getChildAt(it)) }
        else -> emptyList()
    }
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    return under(view)
}

/** Social B3: the friends-only conversation tab, opened by its route, lists the members I follow who follow me back. */
@RunWith(RobolectricTestRunner::class)
class FriendsTabJobTest : SignedInAppTestBase() {

    @Test
    fun theFriendsTabListsMyFriendsOnly() {
        val me = signIn("me")
        val pal = member("pal")
        val star = member("star")
        otherPhone(me, "relation/v1/follow", """{"target_id":"$pal","source":"profile"}""")
        otherPhone(pal, "relation/v1/follow", """{"target_id":"$me","source":"profile"}""")
        otherPhone(me, "relation/v1/follow", """{"target_id":"$star","source":"profile"}""")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.melnetia.jalralio.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val tab = Router.navigate("/message/friends_conversation_fragment") as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        fun shown() = textViews(tab.requireView()).map { it.text.toString() }
        settle { shown().contains("pal") }
        assertEquals(listOf(true, false), listOf(shown().contains("pal"), shown().contains("star")))
    }
}
