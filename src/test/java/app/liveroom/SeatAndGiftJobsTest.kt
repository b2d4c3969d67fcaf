package app.liveroom

import androidx.lifecycle.viewModelScope
import app.live.model2.RoomState
import app.liveroom.ui.LiveRoomViewModel
import appbackend.SignedInAppTestBase
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The room's seat and gift jobs through the room's own view models (from the app's Koin graph), against the
 * stand-in backend: the app starts and signs in; the host's phone is played by calls straight to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SeatAndGiftJobsTest : SignedInAppTestBase() {

    /** Another member goes live; this phone joins that room, and the room's view model follows it. */
    private fun enterHostsRoom(vm: LiveRoomViewModel): LiveRoom {
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        settle { vm.currentRoomSnapshot() != null }
        return vm.currentRoomSnapshot()!!
    }

    @Test
    fun aViewerTakesAnAudioSeat() {
        val me = signIn("Listener")
        val vm = GlobalContext.get().get<LiveRoomViewModel>()
        enterHostsRoom(vm)

        vm.applyForMic(2, "audio")
        fun seat() = runBlocking { vm.roomRepo.observeStreamList().first() }.firstOrNull { it.member.id == me }
        settle { seat() != null }
        assertEquals(2, seat()?.mic?.micId)
        assertEquals("audio", seat()?.mic?.micType)
    }
}
