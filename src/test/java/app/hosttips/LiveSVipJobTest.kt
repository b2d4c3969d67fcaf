package app.hosttips

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.liveroom.ui.LiveRoomViewModel
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.dialog.LiveSVipDialog
import com.jalralio.feature.member.privileges.ui.svip.MemberSvipCenterActivity
import com.melnetia.jalralio.R
import core.CommonCore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** Live job 10, the top bar's SVIP prompt: a room entered by a member the server prompts; by route, from a fresh Application. */
@RunWith(RobolectricTestRunner::class)
class LiveSVipJobTest : SignedInAppTestBase() {

    @Test
    fun aPromptedMemberSeesTheSvipPromptOnceAndItOpensTheSvipCentre() {
        backend.store().patchSettings(JsonParser.parseString("""{"modules":{"svip":{"levels":[{"level_id":1}]}}}""").asJsonObject)
        signIn("Viewer")
        val host = enterRoom(member("Host"))
        val vm = ViewModelProvider(host)[LiveRoomViewModel::class.java]
        // as LiveRoomFragment shows the prompt (observeSVip, LiveSVipCollector)
        host.lifecycleScope.launch {
            vm.sVipDialogFlow().collect { if (it) LiveSVipDialog().show(host.childFragmentManager, "LiveSVipDialog") }
        }
        fun dialog() = host.childFragmentManager.findFragmentByTag("LiveSVipDialog") as? LiveSVipDialog
        settle { dialog()?.view != null }
        CommonCore.helper.currentActivity = WeakReference(host.requireActivity())
        dialog()!!.requireView().findViewById<View>(R.id.stateText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MemberSvipCenterActivity::class.java.name,
            shadowOf(host.requireActivity()).nextStartedActivity?.component?.className)

        // the prompt shows once for a member: the room's extras asked again prompt no more
        val room = vm.currentRoomSnapshot()!!
        val again = runBlocking { vm.roomExtRepo.getRoomExt(room.liveId.toString(), room.roomId.toString(), room.mode) }
        assertEquals(false, again?.showLiveSvip)
    }
}
