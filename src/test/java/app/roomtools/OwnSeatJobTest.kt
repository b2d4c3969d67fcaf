package app.roomtools

import android.view.View
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live job 22: a member on a seat mutes and unmutes its mic from the input bar, then leaves the mic, staying in the room. */
@RunWith(RobolectricTestRunner::class)
class OwnSeatJobTest : SignedInAppTestBase() {

    @Test
    fun aSeatedMemberMutesItsMicThenLeavesIt() {
        val me = signIn("Guest")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val vm = room.mRoomViewModel
        val where = vm.currentRoomSnapshot()!!.let { """{"room_id":${it.roomId},"live_id":${it.liveId},"mode":0}""" }
        fun mySeat() = otherPhone(hostId, "live/v1/room/room_info", where).getAsJsonObject("data").getAsJsonArray("live_members")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == me }
        vm.applyForMic(2, "audio")
        settle { vm.selfSeat != null }

        val input = room.childFragmentManager.fragments.filterIsInstance<LiveRoomInputFragment>().single()
        // The input bar's mic switch (button type 4 with the mic on, 5 with it off).
        fun micSwitch(): View? {
            val list = input.mBinding.giftList
            val adapter = list.adapter ?: return null
            val at = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == 3 } ?: return null
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 200)
            return list.findViewHolderForAdapterPosition(at)?.itemView
        }
        settle { micSwitch() != null }
        micSwitch()!!.performClick()
        settle { vm.selfSeat?.mic?.mute == true }
        assertEquals(2, mySeat()?.get("mic_audio_status")?.asInt)
        assertEquals(2, input.mMicStatus)
        micSwitch()!!.performClick()
        settle { vm.selfSeat?.mic?.mute == false }
        assertEquals(1, mySeat()?.get("mic_audio_status")?.asInt)

        room.leaveMic(me)
        settle { vm.selfSeat == null }
        assertEquals(null, mySeat())
        assertEquals(null, vm.selfSeat)
        assertEquals(false, controller.get().isFinishing)
        controller.destroy()
    }
}
