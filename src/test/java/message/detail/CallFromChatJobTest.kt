package message.detail

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.ViewIds
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room1v1.ui.match.CallMatchActivity
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.lang.ref.WeakReference

/**
 * Social C8: the video-call button of a chat or profile (`/call/video/status`) places a call to the member from its
 * menu, which asks them, and opens the call's match screen, which queues its music. Its own class: it navigates by Router.
 */
@RunWith(RobolectricTestRunner::class)
class CallFromChatJobTest : SignedInAppTestBase() {

    @Test
    fun theVideoCallButtonCallsTheMemberAndOpensTheMatchScreen() {
        val me = signIn("caller")
        val callee = member("callee")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.melnetia.jalralio.R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()
        CommonCore.helper.currentActivity = WeakReference(screen)
        val button = Router.navigate("/call/video/status", "target_id" to callee, "nickname" to "callee") as Fragment
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, button).commitNow()

        button.requireView().findViewById<View>(ViewIds.image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = button.childFragmentManager.fragments.filterIsInstance<UikitBottomMoreDialog>().single()
        val items = menu.requireView().findViewById<RecyclerView>(com.melnetia.jalralio.R.id.recyclerView)
        items.measure(0, 0)
        items.layout(0, 0, 1000, 1000)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        settle { shadowOf(screen).peekNextStartedActivity() != null }
        val match = shadowOf(screen).nextStartedActivity
        assertEquals(CallMatchActivity::class.java.name, match?.component?.className)
        assertEquals(callee, match.getStringExtra("target_id"))
        val asked = otherPhone(callee, "live/v1/room/private_chat/get_begin_live_status?target_id=$me", "{}").getAsJsonObject("data")
        assertEquals("caller", asked.getAsJsonObject("member").get("nickname").asString)

        // The match screen queues its music in the type's folder under the app's files (the host is not served here, so
        // the task ends in an error), not refused as incomplete. The engine first asks the phone's free space (1 GB).
        ShadowStatFs.registerStats("/", 250_000, 250_000, 250_000)
        CommonCore.helper.currentActivity = WeakReference(Robolectric.buildActivity(CallMatchActivity::class.java, match).setup().get())
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "live_1v1_bg_music")
        fun queued() = ShadowLog.getLogsForTag("OkDownloadManager").any { it.msg.startsWith("error(task=") && it.msg.contains("@$folder/") }
        settle { queued() }
        assertTrue(queued())
    }
}
