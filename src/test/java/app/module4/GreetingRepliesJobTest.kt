package app.module4

import android.app.Activity
import android.view.View
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popup.ItemMessageAvatarBinding
import java.lang.ref.WeakReference

/**
 * Account job 3: home, opened as the register flow ends, shows the avatars of the members who replied to my greetings
 * over the message tab; a tap on them opens that tab. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class GreetingRepliesJobTest : SignedInAppTestBase() {

    @Test
    fun homeAfterRegisteringShowsWhoRepliedToMyGreetings() {
        val ana = member("Ana")
        backend.store().saveMember(ana, backend.store().member(ana).apply { addProperty("avatar_url", "${backend.baseUrl()}/ana.png") })
        val me = signIn("Newcomer")
        otherPhone(me, "msgs/v1/say_hello", """{"target_id":"$ana"}""")
        otherPhone(ana, "msgs/v1/send_msgs", """{"target_id":"$me","msg_type":"Text","content":"Hola"}""")
        val app = RuntimeEnvironment.getApplication()

        // As the register flow's last screen does
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.buildRoute("/home/main").addParameter("is_register", true).build()
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()

        settle { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = ItemMessageAvatarBinding.bind(shadowOf(app).latestPopupWindow.contentView)
        assertEquals("1 new messages", popup.countText.text.toString())
        assertEquals(View.VISIBLE, popup.avatar1.visibility)
        assertEquals(View.GONE, popup.avatar2.visibility)

        popup.root.performClick()
        assertEquals(R.id.main_message_tab, home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(!shadowOf(app).latestPopupWindow.isShowing)
    }
}
