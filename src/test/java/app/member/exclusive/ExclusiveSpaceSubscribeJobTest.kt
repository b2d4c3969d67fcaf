/*
 * Drives the exclusive-space screens through the router inside a Robolectric app. Each test builds
 * a bare top activity, navigates a route, takes the Intent that the navigation started and builds
 * that screen from it. The tests then poll with settle until views are filled from the stub
 * backend, and click the subscribe offer. They check the post lock, the offer dialog across a
 * recreate and a stop, and the gold balance kept in the backend store. The last test checks that
 * each route opens the class its router entry names.
 */
package app.member.exclusive

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.member.privileges.ui.dorvelio.ExclusiveSpaceActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.SubscribeDialog
import com.jalralio.feature.member.privileges.ui.honor.MemberHonorFragment
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.ref.WeakReference

/**
 * Account job 41, from a fresh Application as the router needs: a member opens another member's exclusive space by its
 * route (as the profile screen does), sees its post locked, subscribes from the space's offer and the post unlocks; and
 * every screen of the route table (MemberPrivilegesModule) opens from its route.
 */
@RunWith(RobolectricTestRunner::class)
class ExclusiveSpaceSubscribeJobTest : SignedInAppTestBase() {

    /**
     * The router starts screens from CommonCore.helper.currentActivity, so a plain Activity is
     * registered there first. Idling the main looper runs the navigation, and that activity's next
     * started Intent names the screen. The screen is built from that same Intent, so the params
     * passed as extras reach it.
     */
    private fun opened(path: String, vararg params: Pair<String, Any?>): ActivityController<Activity> {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
            .also { CommonCore.helper.currentActivity = WeakReference(it) }
        Router.navigate(path, *params)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(top).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started).setup()
    }

    /**
     * Returns null until a SubscribeDialog is committed under that tag, and after it is removed,
     * so settle can poll for either state.
     */
    private fun subscribeDialog(space: ActivityController<Activity>) =
        (space.get() as ExclusiveSpaceActivity).supportFragmentManager.findFragmentByTag("SubscribeDialog") as? SubscribeDialog

    /** Another member's space, opened with its subscribe offer once the offer and its price show. */
    private fun offerOpened(): ActivityController<Activity> {
        // The click on the state view comes only after space_label_ten has text, which shows the
        // space has loaded from the backend.
        val space = opened("/member/dorvelio", "targetId" to member("Bea"))
        settle { space.get().findViewById<TextView>(R.id.space_label_ten).text.isNotEmpty() }
        space.get().findViewById<View>(R.id.space_state_content).performClick()
        settle { subscribeDialog(space)?.binding?.secondText?.text?.isNotEmpty() == true }
        return space
    }

    @Test
    fun aVisitorSubscribesFromTheSpaceAndItsPostUnlocks() {
        // The visitor starts with 500 gold, and the final assertion expects 400, so subscribing
        // costs 100 in the stub backend's data.
        val me = signIn("Mia", backend.store().createMember(JsonObject().apply { addProperty("nickname", "Mia"); addProperty("gold_count", 500) }))
        val bea = member("Bea")
        // The space owner publishes one post from another session, so the space's list has a first
        // row whose lock can be checked.
        otherPhone(bea, "relation/v1/dorvelio/post", """{"content": "Hello subscribers"}""")

        val space = opened("/member/dorvelio", "targetId" to bea).get() as ExclusiveSpaceActivity
        val posts = space.findViewById<RecyclerView>(R.id.image_recycler_view)
        // A RecyclerView under Robolectric has no child rows until it is measured and laid out.
        // Forcing a 1080x1920 layout each time makes child 0 the first post, and the function
        // gives null while the list is still empty.
        fun lock(): View? = posts.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
            .getChildAt(0)?.findViewById(R.id.post_pad_lock)
        val offer = space.findViewById<View>(R.id.space_state_content)
        settle { lock()?.isVisible == true && offer.isVisible }

        offer.performClick()
        // The dialog is kept in a var outside the lambda, so the one found on the last poll can be
        // clicked afterwards.
        var dialog: SubscribeDialog? = null
        settle {
            dialog = space.supportFragmentManager.findFragmentByTag("SubscribeDialog") as? SubscribeDialog
            dialog?.binding?.secondText?.text?.isNotEmpty() == true
        }
        dialog!!.binding!!.titleText.performClick()
        // the space and its posts reload apart
        settle { lock()?.isVisible == false && !offer.isVisible }

        assertEquals(false, lock()?.isVisible)
        assertEquals(false, offer.isVisible)
        assertEquals(400L, backend.store().member(me).get("gold_count").asLong)
    }

    @Test
    fun theSubscribeOfferComesBackWhenTheSpaceIsRecreated() {
        signIn("Mia")
        val space = offerOpened()

        // recreate destroys and rebuilds the activity. The dialog must come back through the
        // fragment manager's restored state, and settle waits until it has a binding on the new
        // instance.
        space.recreate()
        settle { subscribeDialog(space)?.binding != null }
        assertNotNull(subscribeDialog(space)?.binding)
    }

    @Test
    fun aSubscribeAnsweredWhileTheSpaceIsStoppedClosesTheOffer() {
        signIn("Mia", backend.store().createMember(JsonObject().apply { addProperty("nickname", "Mia"); addProperty("gold_count", 500) }))
        val space = offerOpened()

        // The subscribe is clicked and the activity is stopped before the answer is handled. The
        // dialog is still expected to be removed while the screen is stopped.
        subscribeDialog(space)!!.binding!!.titleText.performClick()
        space.pause().stop()
        settle { subscribeDialog(space) == null }
        assertNull(subscribeDialog(space))
    }

    @Test
    fun theTablesScreensOpenFromTheirRoutes() {
        signIn("Mia")
        val bea = member("Bea")
        // Each route gets the target under both "target_id" and "targetId", so each screen in the
        // list receives it in the same call.
        listOf("/feature/member/svip_center", "/member/customer_list", "/member/exclusive_post_publish", "/member/dorvelio",
            "/member/member_gift_wall", "/member/member_title_wall", "/member/subscribe_list").forEach { path ->
            val screen = opened(path, "target_id" to bea, "targetId" to bea).get()
            // The path is the assertion message, so a failure names the route whose screen class
            // did not match.
            assertEquals(path, Router.getRouters().single { it.path == path }.componentClass, screen.javaClass)
        }
        // The honor route names a fragment, so navigate2 returns the instance instead of starting
        // an activity.
        assertTrue(Router.navigate2("/member/member_honor", "target_id" to bea) as? Fragment is MemberHonorFragment)
    }
}
