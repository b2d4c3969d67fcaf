package app.roomtools

import android.view.View
import app.agora.RtcEngineStandIn
import appbackend.SignedInAppTestBase
import io.agora.rtc2.Constants
import com.google.gson.JsonObject
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Live job 22: a member on a seat is heard, mutes and unmutes its mic, then leaves the mic, staying in the room. */
@RunWith(RobolectricTestRunner::class)
class OwnSeatJobTest : SignedInAppTestBase() {

    private lateinit var me: String
    private lateinit var controller: ActivityController<LiveRoomActivity>
    private lateinit var room: LiveRoomFragment
    private lateinit var mySeat: () -> JsonObject?

    /** Signs in, enters a host's room and takes audio seat 2; [mySeat] is that seat as the stand-in lists it. */
    private fun seated() {
        me = signIn("Guest")
        val hostId = member("Host")
        openRoomScreen(LiveRoomActivity::class.java, hostId).let { controller = it.first; room = it.second }
        val vm = room.mRoomViewModel
        val where = vm.currentRoomSnapshot()!!.let { """{"room_id":${it.roomId},"live_id":${it.liveId},"mode":0}""" }
        mySeat = { otherPhone(hostId, "live/v1/room/room_info", where).getAsJsonObject("data").getAsJsonArray("live_members")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == me } }
        vm.applyForMic(2, "audio")
        settle { vm.ownSeat != null }
        assertEquals(true, vm.ownSeat != null)
    }

    /** The input bar's button with one of these descriptions, laid out; null until the bar lists it. */
    private fun inputButton(vararg names: String): View? {
        val list = room.childFragmentManager.fragments.filterIsInstance<LiveRoomInputFragment>().single().mBinding.giftList
        list.adapter ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.toString() in names }
    }

    @Test
    fun aSeatedGuestLeavesTheMicFromTheInputBar() {
        seated()
        val vm = room.mRoomViewModel
        // seated, the member is heard: the RTC engine publishes as a broadcaster; off the mic, it listens again
        settle { RtcEngineStandIn.current?.role == Constants.CLIENT_ROLE_BROADCASTER }
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, RtcEngineStandIn.current?.role)
        settle { inputButton("下麦") != null }
        inputButton("下麦")!!.performClick()
        settle { vm.ownSeat == null && RtcEngineStandIn.current?.role == Constants.CLIENT_ROLE_AUDIENCE }
        assertEquals(null, mySeat())
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, RtcEngineStandIn.current?.role)
        settle { inputButton("下麦") == null }
        assertEquals(null, inputButton("下麦"))
        assertEquals(false, controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun aSeatedMemberMutesItsMicThenLeavesIt() {
        seated()
        val vm = room.mRoomViewModel
        val input = room.childFragmentManager.fragments.filterIsInstance<LiveRoomInputFragment>().single()
        // The input bar's mic switch (button type 4 with the mic on, 5 with it off).
        fun micSwitch() = inputButton("关麦", "开麦")
        settle { micSwitch() != null }
        micSwitch()!!.performClick()
        settle { vm.ownSeat?.mic?.mute == true }
        assertEquals(2, mySeat()?.get("mic_audio_status")?.asInt)
        assertEquals(2, input.mMicStatus)
        // The bar's buttons come again with the mic off: the old switch lets one tap a second through, by the wall clock.
        settle { inputButton("开麦") != null }
        inputButton("开麦")!!.performClick()
        settle { vm.ownSeat?.mic?.mute == false }
        assertEquals(1, mySeat()?.get("mic_audio_status")?.asInt)

        room.leaveMic(me)
        settle { vm.ownSeat == null }
        assertEquals(null, mySeat())
        assertEquals(null, vm.ownSeat)
        assertEquals(false, controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun aSeatedMemberMutesAndLeavesFromItsOwnCard() {
        seated()
        val vm = room.mRoomViewModel
        // A tap on one's own seat opens one's card (the seat's refreshRoomState).
        fun openCard(): LiveMemberCardDialog {
            vm.refreshRoomState(me)
            fun card() = room.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
            settle { card()?.binding?.layoutActions?.visibility == View.VISIBLE }
            return card()!!
        }
        openCard().binding!!.layoutActions.performClick()
        settle { vm.ownSeat?.mic?.mute == true }
        assertEquals(2, mySeat()?.get("mic_audio_status")?.asInt)

        val card = openCard()
        assertEquals("关麦", card.binding!!.layoutActions.contentDescription)
        card.binding!!.layoutTags.performClick()
        settle { vm.ownSeat == null }
        assertEquals(null, mySeat())
        assertEquals(false, controller.get().isFinishing)
        controller.destroy()
    }
}
