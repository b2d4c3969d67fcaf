package app.seatrow

import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.obrovan.data.live.bean.EnterRoomExt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live job 19, the auto-apply on entry: a member entering a room by an auto-mic entry is put on the first free audio seat. */
@RunWith(RobolectricTestRunner::class)
class AutoApplyMicJobTest : SignedInAppTestBase() {

    @Test
    fun enteringByAnAutoMicEntryTakesTheFirstFreeAudioSeat() {
        val me = signIn("Listener")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"), EnterRoomExt(source = "system_recommend_invite"))
        val vm = room.mRoomViewModel
        settle { vm.ownSeat != null }
        assertEquals(me, vm.ownSeat?.member?.id)
        assertEquals(1, vm.ownSeat?.mic?.micId)   // the host's video seat 1 is no audio seat
        assertEquals("audio", vm.ownSeat?.mic?.micType)
        controller.destroy()
    }
}
