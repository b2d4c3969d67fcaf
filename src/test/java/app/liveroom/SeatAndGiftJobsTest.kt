package app.liveroom

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.roomtools.openRoomScreen
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import com.jalralio.feature.live.room.stage.LiveRoomGuestFragment
import com.jalralio.feature.live.room.stage.LiveRoomPresenterFragment
import com.jalralio.feature.live.room.stage.RoomAllUsersFragment
import com.jalralio.feature.live.room.stage.RoomMembersTabDialog
import com.jalralio.feature.live.room.stage.RoomVideoMicChargeDialogFragment
import com.melnetia.jalralio.R
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.live.model2.RoomState
import app.liveroom.ui.LiveRoomViewModel
import appbackend.SignedInAppTestBase
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.google.gson.JsonParser
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The room's seat and gift jobs through the room's own view models (from the app's Koin graph), and on the room
 * screen, against the stand-in backend: the app starts and signs in; the host's phone is played by calls straight to
 * the stand-in.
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

    private fun <T : Fragment> Fragment.find(type: Class<T>): T? =
        childFragmentManager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.find(type) }

    /** [memberId] takes [micId] of [micType] in the room on its own phone; the room screen reads the room again. */
    private fun LiveRoomFragment.seat(memberId: String, micId: Int, micType: String) {
        mRoomViewModel.currentRoomSnapshot()!!.let { seat(memberId, it.roomId, it.liveId, micId, micType) }
        mRoomViewModel.refreshFriendInfo()
    }

    /** [memberId] joins the room [roomId] and takes [micId] of [micType] on its own phone. */
    private fun seat(memberId: String, roomId: Long, liveId: Long, micId: Int, micType: String) {
        val where = """"room_id":$roomId,"live_id":$liveId,"mode":0"""
        otherPhone(memberId, "live/v1/room/join_room", "{$where}")
        otherPhone(memberId, "live/v1/mic/request_mic", """{$where,"mic_id":$micId,"mic_type":"$micType"}""")
    }

    private fun price(memberId: String, field: String, coins: Int) =
        backend.store().saveMember(memberId, backend.store().member(memberId).apply { addProperty(field, coins) })

    /** Job 11: a tap on another member's audio seat opens that member's card. */
    @Test
    fun aTapOnAMembersSeatOpensThatMembersCard() {
        signIn("Viewer")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        room.seat(member("Guest"), 2, "audio")
        val row = room.find(AudioMicFragment::class.java)!!
        settle { row.getAudioMicListItemView(1) != null && room.mRoomViewModel.seatListFlow.value.size == 2 }
        row.getAudioMicListItemView(1)!!.performClick()
        fun card() = room.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
        settle { card()?.binding?.nicknameText?.text?.toString() == "Guest" }
        assertEquals("Guest", card()?.binding?.nicknameText?.text?.toString())
        controller.destroy()
    }

    /** Job 4: in its own room the host's stage shows the beauty button, which opens the beauty sheet. */
    @Test
    fun theHostsBeautyButtonOpensTheBeautySheet() {
        val me = signIn("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, me)
        fun presenter() = room.find(LiveRoomPresenterFragment::class.java)
        fun button() = presenter()?.view?.findViewById<View>(R.id.room_stage_processor_iv)
        settle { button()?.visibility == View.VISIBLE }
        button()!!.performClick()
        settle { presenter()!!.childFragmentManager.findFragmentByTag("BeautySettingFragment") != null }
        assertEquals(true, presenter()!!.childFragmentManager.findFragmentByTag("BeautySettingFragment") is DialogFragment)
        controller.destroy()
    }

    /** Job 21: the host's tap on an empty guest seat opens the members list to invite one to that seat. */
    @Test
    fun theHostsTapOnAnEmptyGuestSeatOpensTheInviteList() {
        val me = signIn("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, me)
        fun seat() = room.find(LiveRoomGuestFragment::class.java)?.view?.findViewById<View>(R.id.frame_layout_three)
        settle { seat() != null && room.mRoomViewModel.isHost() }
        val guest = member("Guest")
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        otherPhone(guest, "live/v1/room/join_room", """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0}""")
        seat()!!.performClick()
        settle { room.find(RoomMembersTabDialog::class.java) != null }
        assertEquals(true, room.find(RoomMembersTabDialog::class.java) != null)
        assertEquals(listOf(me), room.mRoomViewModel.seatListFlow.value.map { it.member.id })   // the host stays on its own seat
        // the host taps the guest's invite in the list; the guest's IM client is told
        fun invite() = room.find(RoomAllUsersFragment::class.java)?.view?.findViewById<RecyclerView>(app.res.primary.ViewIds.recycler_view)
            ?.children?.firstOrNull { it.findViewById<TextView>(app.live.stage.ViewIds.user_card_caption)?.text?.toString() == "Guest" }
            ?.findViewById<View>(app.live.stage.ViewIds.user_card_state_layout)
        settle { invite()?.isShown == true }
        invite()!!.performClick()
        var told = emptyList<String>()
        settle {
            told = told + backend.store().imReceive(backend.store().member(guest).get("im_token").asString)
                .map { JsonParser.parseString(it.asJsonObject.get("content").asString).asJsonObject.get("msgType").asString }
            "LIVE_ROOM_INVITE" in told
        }
        assertEquals(true, "LIVE_ROOM_INVITE" in told)
        controller.destroy()
    }

    /** Job 20: the paid video seat's dialog asks its price; a member without the coins is offered the top-up, not the seat. */
    @Test
    fun thePaidVideoSeatAsksItsPriceAndRefusesAMemberShortOfCoins() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        price(hostId, "video_mic_price", 50)
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val guestSeat = room.find(LiveRoomGuestFragment::class.java)!!
        settle { guestSeat.view?.isShown == true }
        guestSeat.requireView().findViewById<View>(R.id.frame_layout_three).performClick()
        fun dialog() = room.find(RoomVideoMicChargeDialogFragment::class.java)?.view
        settle { dialog()?.findViewById<TextView>(app.live.stage.ViewIds.loading_state_hint)?.text?.toString() == "50" }
        assertEquals("50", dialog()?.findViewById<TextView>(app.live.stage.ViewIds.loading_state_hint)?.text?.toString())

        dialog()!!.findViewById<View>(app.live.stage.ViewIds.loading_state_footer).performClick()   // the top-up, not the seat
        assertEquals(PurchaseGoldCoinBottomDialog::class.java.name, startedTopUp()?.component?.className)
        assertEquals(null, room.mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == me })
        assertEquals(null, backend.store().member(me).get("gold_count"))
        controller.destroy()
    }

    /** The top-up sheet (PurchaseGoldCoinBottomDialog) the app starts, waited for as settle does; null if none starts. */
    private fun startedTopUp(): android.content.Intent? {
        var topUp: android.content.Intent? = null
        settle {
            topUp = topUp ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == PurchaseGoldCoinBottomDialog::class.java.name }
            topUp != null
        }
        return topUp
    }

    /**
     * Jobs 19 and 20: the paid audio seat asks its price; a member short of it is refused by the server (50002) and
     * offered the top-up; taking it with the coins pays that price.
     */
    @Test
    fun thePaidAudioSeatAsksItsPriceRefusesAMemberShortOfCoinsAndTakingItPaysIt() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        price(hostId, "audio_mic_price", 30)
        price(me, "gold_count", 10)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        core.CommonCore.helper.currentActivity = java.lang.ref.WeakReference(controller.get())   // the tracker follows the first test's app only
        val row = room.find(AudioMicFragment::class.java)!!
        settle { row.getAudioMicListItemView(1) != null }
        fun hint() = (room.childFragmentManager.findFragmentByTag("UikitSayHiDialog") as? DialogFragment)?.view
        row.getAudioMicListItemView(1)!!.performClick()
        settle { hint() != null }
        hint()!!.findViewById<View>(res.DialogViewIds.actionButton).performClick()
        assertEquals(PurchaseGoldCoinBottomDialog::class.java.name, startedTopUp()?.component?.className)
        assertEquals(null, room.mRoomViewModel.ownSeat)

        price(me, "gold_count", 40)
        settle { hint() == null }
        row.getAudioMicListItemView(1)!!.performClick()
        settle { hint() != null }
        assertEquals(true, hint()!!.findViewById<TextView>(res.DialogViewIds.actionTitle).text.contains("(30 )"))

        hint()!!.findViewById<View>(res.DialogViewIds.actionButton).performClick()
        settle { room.mRoomViewModel.ownSeat != null }
        assertEquals(2, room.mRoomViewModel.ownSeat?.mic?.micId)
        assertEquals(10, backend.store().member(me).get("gold_count").asInt)
        controller.destroy()
    }

    /** Job 15: the add-friend button on a guest's seat asks for that guest, who sits down after I entered. */
    @Test
    fun theAddFriendButtonOnASeatAsksForThatSeatsMember() {
        val me = signIn("Viewer")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val guest = member("Stage Guest")
        room.seat(guest, 2, "video")
        askFriendshipOnGuestSeat(room, me, guest)
        controller.destroy()
    }

    /** Job 15: a guest already seated when I enter: the seat's add-friend button asks for that guest. */
    @Test
    fun theAddFriendButtonOnASeatTakenBeforeIEnteredAsksForThatSeatsMember() {
        val me = signIn("Viewer")
        val guest = member("Stage Guest")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host")) {
            seat(guest, it.get("room_id").asLong, it.get("live_id").asLong, 2, "video")
        }
        askFriendshipOnGuestSeat(room, me, guest)
        controller.destroy()
    }

    /** Taps the add-friend button on the guest seat and sends the request to [guest], named "Stage Guest". */
    private fun askFriendshipOnGuestSeat(room: LiveRoomFragment, me: String, guest: String) {
        val guestSeat = room.find(LiveRoomGuestFragment::class.java)!!
        fun button() = guestSeat.view?.findViewById<View>(R.id.add_friend_button)
        settle { button()?.isShown == true }
        button()!!.performClick()
        fun send() = guestSeat.find(DialogFragment::class.java)?.view
        settle { send()?.findViewById<TextView>(R.id.add_friend_title_tv) != null }
        assertEquals("Stage Guest", send()?.findViewById<TextView>(R.id.add_friend_title_tv)?.text?.toString())
        send()!!.findViewById<View>(R.id.add_friend_send_gift_tv).performClick()
        fun friendType() = otherPhone(me, "relation/v1/relation?target_id=$guest", "{}").getAsJsonObject("data").get("friend_type").asString
        settle { friendType() == "wait" }
        assertEquals("wait", friendType())
    }
}
