/*
 * Drives the home page's go-live entry in Robolectric for a host and for a member who is not a
 * host, with the members and rooms coming from the backend that SignedInAppTestBase provides. The
 * shared goLiveFromHome helper signs a host in and mounts the routed entry fragment in a bare
 * FragmentActivity. It then taps go-live and the dialog's create button, passes the permission
 * screen with mic and camera granted, and builds the room screen, returning it once a room
 * snapshot exists. One test instead grants permissions up front and finds the room through a
 * viewer's room list, one reaches the stage's beauty button through the helper, and one follows a
 * guest to the host-application page.
 */
package app.home

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.home.recommend.dialog.CreateLiveRoomDialog
import com.obrovan.core.permission.ui.PermissionActivity
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.stage.LiveRoomPresenterFragment
import org.robolectric.android.controller.ActivityController
import com.obrovan.core.webview.ui.CommonWebViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * A host signs in ([signedIn] runs then), goes live from the home page's go-live entry, allows the mic and camera,
 * and the room screen the app starts opens; that screen and its room once entered.
 */
internal fun SignedInAppTestBase.goLiveFromHome(signedIn: () -> Unit = {}): Pair<ActivityController<LiveRoomActivity>, LiveRoomFragment> {
    signIn("host", SignedInAppTestBase.backend.store().createMember(JsonObject().apply {
        addProperty("nickname", "host")
        addProperty("is_host", true)
    }))
    // The callback runs after sign-in but before any screen exists, so a caller can change backend
    // or app state the entry will read.
    signedIn()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Set before routing, so code that reads the helper's current activity finds this screen.
    CommonCore.helper.currentActivity = WeakReference(activity)
    val entry = Router.navigate2("/home/open_live_button_fragment") as Fragment
    // commitNow attaches the fragment synchronously, so requireView on the next line already has a
    // view.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, entry).commitNow()
    val goLive = entry.requireView().findViewById<View>(R.id.container_layout)
    // The go-live container only becomes visible for a host; the guest test shows the application
    // layout in its place.
    settle { goLive.visibility == View.VISIBLE }
    goLive.performClick()
    settle { activity.supportFragmentManager.fragments.any { it is CreateLiveRoomDialog } }
    // single() fails the test if the tap opened no create dialog or more than one.
    activity.supportFragmentManager.fragments.filterIsInstance<CreateLiveRoomDialog>().single()
        .requireView().findViewById<View>(R.id.create_live_room).performClick()

    // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
    // take it.
    settle { shadowOf(activity).peekNextStartedActivity() != null }
    val request = shadowOf(activity).nextStartedActivity
    assertEquals(PermissionActivity::class.java.name, request.component?.className)
    // Granted before the permission screen is built, so that screen finds mic and camera already
    // allowed.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    // Built from the captured request, so the permission screen gets the same extras the app sent.
    Robolectric.buildActivity(PermissionActivity::class.java, request).setup()
    // The intent comes from startedRoomScreen; the !! fails the test if the app started no room
    // screen.
    val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, startedRoomScreen()!!).setup()
    val room = controller.get().supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomFragment
    // Returning only after a snapshot exists means callers always get a room that has been
    // entered.
    settle { room.mRoomViewModel.currentRoomSnapshot() != null }
    return controller to room
}

/** D19: a host starts a live room from the home page's go-live entry (the route table RecommendModule names it). */
@RunWith(RobolectricTestRunner::class)
class GoLiveFromHomeJobTest : SignedInAppTestBase() {

    @Test
    fun aHostGoesLiveFromTheHomeEntryAndTheRoomIsListed() {
        val host = signIn("host", backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "host")
            addProperty("is_host", true)
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(activity)
        // Granted before the tap, so this test never steps through PermissionActivity the way
        // goLiveFromHome does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        val entry = Router.navigate2("/home/open_live_button_fragment") as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, entry).commitNow()
        val goLive = entry.requireView().findViewById<View>(R.id.container_layout)
        settle { goLive.visibility == View.VISIBLE }
        assertEquals(View.GONE, entry.requireView().findViewById<View>(R.id.state_layout).visibility)

        goLive.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is CreateLiveRoomDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CreateLiveRoomDialog>().single()
        dialog.requireView().findViewById<View>(R.id.create_live_room).performClick()

        // Each call fetches the list again as a separate viewer member and keeps only the rooms
        // whose member id is the host's.
        fun listed() = otherPhone(member("viewer"), "live/v1/room/person_lists", "{}")
            .getAsJsonObject("data").getAsJsonArray("lives").map { it.asJsonObject }
            .filter { it.getAsJsonObject("member").get("id").asString == host }
        settle { listed().isNotEmpty() }
        // single() also requires exactly one listed room for the host; its mode must read 3.
        assertEquals(3, listed().single().get("mode").asInt)
        // Draining the main looper lets the dialog's pending dismissal run before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    /** Job 3: going live asks for the mic and camera; once allowed, the host enters the room it opened, and job 4: its stage shows the beauty button. */
    @Test
    fun aHostWhoAllowsTheCameraEntersTheRoomItOpened() {
        val (controller, room) = goLiveFromHome()
        // Searches depth-first through nested child fragment managers and returns the first
        // presenter found, or null.
        fun Fragment.presenter(): LiveRoomPresenterFragment? =
            this as? LiveRoomPresenterFragment ?: childFragmentManager.fragments.firstNotNullOfOrNull { it.presenter() }
        fun beauty() = room.presenter()?.view?.findViewById<View>(R.id.room_stage_processor_iv)
        settle { beauty()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, beauty()?.visibility)
        // Destroying the room screen ends its activity inside this test.
        controller.destroy()
    }

    @Test
    fun aMemberWhoIsNoHostIsOfferedTheHostApplication() {
        // Signed in without is_host, unlike the helper's member, so the entry shows the
        // application layout instead.
        signIn("guest")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(activity)

        val entry = Router.navigate2("/home/open_live_button_fragment") as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, entry).commitNow()
        val apply = entry.requireView().findViewById<View>(R.id.state_layout)
        settle { apply.visibility == View.VISIBLE }
        assertEquals(View.GONE, entry.requireView().findViewById<View>(R.id.container_layout).visibility)

        apply.performClick()
        // Idling runs what the click queued, so the started web page is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
        // The !! fails the test if the page_url extra is absent.
        assertTrue(page.getStringExtra("page_url")!!.endsWith("/_stub/host_apply"))
    }
}
