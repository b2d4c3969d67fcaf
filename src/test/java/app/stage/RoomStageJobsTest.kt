/*
 * Exercises the room's chat, online list and video stage through the room scope's Koin definitions
 * and room fragments, with one member signed in. The room is opened by calls straight to the
 * backend through otherPhone. The chat test gets ChatMsgViewModel and RoomInputDataSource from the
 * same "room" scope, so a message sent by one shows in the other's flow. The list test shows
 * LiveRoomMembersDialog in a bare activity. The stage test seats a guest on video mic 2 through
 * backend calls, enters through LiveRoomViewModel, hosts the stage inside
 * AudioSeatRowJobTest.RowHost, and then swaps in the seven-seat stage.
 */
package app.stage

import app.chat.ChatMsgViewModel
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import android.view.View
import app.config3.AppRuntime
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.recyclerview.widget.RecyclerView
import app.seatrow.AudioSeatRowJobTest
import app.live.input.RoomInputDataSource
import app.liveroom.LiveRoomRepository
import app.liveroom.ui.LiveRoomViewModel
import roommodel.LiveRoomConfig2Bean
import appbackend.SignedInAppTestBase
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.jalralio.feature.live.room.stage.LiveRoomStageFragment
import com.jalralio.feature.live.room.stage.LiveRoomStageSevenFragment
import com.jalralio.feature.live.room.top.LiveRoomMembersDialog
import com.melnetia.jalralio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The room's stage and chat jobs through the room scope's Koin definitions, against the stand-in backend: the
 * app starts and signs in; the host's phone is played by calls straight to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RoomStageJobsTest : SignedInAppTestBase() {

    /** Another member goes live; this phone enters that room. */
    private fun enterHostsRoom(): LiveRoom {
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        // The join's result is not checked; callers read the room from the repository or the
        // returned LiveRoom.
        runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        return room
    }

    /**
     * Koin's getOrCreateScope returns the scope already registered under the id "room" when there
     * is one, so repeated calls here share one scope and its definitions.
     */
    private fun roomScope() =
        GlobalContext.get().getOrCreateScope("room", TypeQualifier(BaseLiveContainerFragment::class))

    @Test
    fun aMessageSentInTheRoomShowsInItsChat() {
        signIn("Speaker")
        val room = enterHostsRoom()
        val chat = roomScope().get<ChatMsgViewModel>()
        val shown = mutableListOf<AbsChatRoomMsg>()
        // msgFlow has no replay: collect from now on (immediate: this is the main thread), before the send.
        val collecting = GlobalScope.launch(Dispatchers.Main.immediate) { chat.msgFlow.collect { shown += it } }

        var sent = false
        GlobalScope.launch(Dispatchers.IO) {
            // Sent on an IO thread while the main thread waits in settle; sent is read only after
            // the message has shown.
            sent = roomScope().get<RoomInputDataSource>().sendMsg(room.roomId, "Hello room", room.liveId, room.mode)
        }
        // The message reaches the chat through the flow collected above.
        settle { shown.isNotEmpty() }
        collecting.cancel()

        assertEquals(true, sent)
        // single() fails if the flow emitted anything besides this one message.
        val msg = shown.single() as NormalChatRoomMsg
        assertEquals("Hello room", msg.content)
        assertEquals("Speaker", msg.nickname)
    }

    @Test
    fun theTopBarsOnlineListShowsWhoIsInTheRoom() {
        val me = signIn("Viewer")
        val room = enterHostsRoom()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // The IM room id is taken from the repository's current room, which the join filled.
        val imRoomId = GlobalContext.get().get<LiveRoomRepository>().liveRoom.value!!.imRoomId
        LiveRoomMembersDialog.showMembers(activity.supportFragmentManager, room.liveId, imRoomId)

        // The dialog is looked up by the tag showMembers gives it, and may be absent until it is
        // shown.
        fun list() = (activity.supportFragmentManager.findFragmentByTag("LiveRoomMembersDialog") as? LiveRoomMembersDialog)
            ?.view?.findViewById<RecyclerView>(R.id.membersList)
        // Two entries: the host who opened the room and this viewer.
        settle { list()?.adapter?.itemCount == 2 }
        assertEquals(2, list()?.adapter?.itemCount)
        // The list keeps the host first and the viewer second.
        assertEquals(listOf("Host", "Viewer"), (0..1).map { (list()!!.adapter as effect.list.EffectAdapter).currentList[it].nickname })
        assertEquals(me, (list()!!.adapter as effect.list.EffectAdapter).currentList[1].id)
    }

    /** Live job 29 too: the guest, whom the server marks as one to flirt with, shows the stage's flirt button. */
    @Test
    fun aViewerSeesOnTheVideoStageTheMembersTheBackendSeatsThere() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"all": {"ligar_switch": {"android_open": true, "ligar_gift_price": 30}}}}""").asJsonObject)
        AppRuntime.store.updateSetting()
        // Waits for the reloaded settings, so the stage reads the ligar switch when it is built.
        settle { AppRuntime.store.setting.modules?.all?.ligar_switch != null }
        signIn("Viewer")
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        // opened.get returns a JsonElement whose toString is its JSON literal, so a room id of 5
        // is written as 5.
        val ids = """"room_id":${opened.get("room_id")},"live_id":${opened.get("live_id")}"""
        val guest = backend.store().createMember(JsonObject().apply { addProperty("nickname", "Guest on seat 2"); addProperty("ligar_status", 1) })
        otherPhone(guest, "live/v1/room/join_room", "{$ids}")
        // The guest takes video mic 2; the host holds video seat 1.
        otherPhone(guest, "live/v1/mic/request_mic", """{$ids,"mic_id":2,"mic_type":"video"}""")
        // As the room screen enters: through the room view model.
        GlobalContext.get().get<LiveRoomViewModel>().enterLiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong, LiveRoomConfig2Bean())

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = AudioSeatRowJobTest.RowHost()
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val stage = LiveRoomStageFragment.create()
        // Added after the view model has entered the room, inside the room container.
        host.childFragmentManager.beginTransaction().add(host.requireView().id, stage).commitNow()

        // Each seat is a child fragment of the stage, found by its tag; null until it is attached.
        fun seat(tag: String) = stage.childFragmentManager.findFragmentByTag(tag)?.view
        fun name(tag: String) = seat(tag)?.findViewById<TextView>(R.id.text_view_six)?.text?.toString()
        // The guest on mic 2 shows in the fragment tagged LiveRoomGuest1Fragment.
        settle { name("LiveRoomGuest1Fragment") == "Guest on seat 2" }
        assertEquals("Guest on seat 2", name("LiveRoomGuest1Fragment"))
        // The next guest slot, with no one seated, still shows its text_view_five.
        assertEquals(android.view.View.VISIBLE, seat("LiveRoomGuest2Fragment")?.findViewById<TextView>(R.id.text_view_five)?.visibility)
        settle { seat("LiveRoomGuest1Fragment")?.findViewById<View>(R.id.room_stage_guest_ligar_click)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, seat("LiveRoomGuest1Fragment")?.findViewById<View>(R.id.room_stage_guest_ligar_click)?.visibility)
        // The seven-seat stage seats the same members.
        val seven = LiveRoomStageSevenFragment.create5()
        // replace removes the first stage from the container before the seven-seat stage is added.
        host.childFragmentManager.beginTransaction().replace(host.requireView().id, seven).commitNow()
        // On the seven-seat stage the guest on mic 2 shows in the fragment tagged
        // LiveRoomSevenFragment2.
        fun sevenName() = seven.childFragmentManager.findFragmentByTag("LiveRoomSevenFragment2")?.view?.findViewById<TextView>(R.id.text_view_six)?.text?.toString()
        settle { sevenName() == "Guest on seat 2" }
        assertEquals("Guest on seat 2", sevenName())
        // Destroyed by the test itself, as this class has no teardown for screens.
        controller.destroy()
    }
}
