package app.gift.play

import android.os.Bundle
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cache3.PageCache
import app.effect.EffectState
import app.router.Router
import appbackend.SignedInAppTestBase
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.obrovan.core.liveroom.ui.effect.EffectContainerFragment
import effect.queue.request.EffectPriorityQueue
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.liveroom.LiveRoomRepository
import app.live.model2.RoomState
import com.obrovan.core.common.bean.ExtBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.effect.view.view.svga.SvgaEffectView
import gift.res.GiftResRepository
import org.junit.Assert.assertTrue

/**
 * Live job 30: a gift the host sends in the room plays on a viewer's room screen, through the gift play screen that the
 * room screen opens by its route (/gift/gift_play_fragment), and reaches the room's effect layers as the gift's play:
 * its animation, not on the phone yet, is downloaded (gift/v1/gift_resource, its zip under gift_res/) and played.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPlayJobTest : SignedInAppTestBase() {

    class Room : BaseLiveContainerFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    @Test
    fun aGiftSentInTheRoomPlaysOnAViewersRoomScreen() {
        // The phone's free space under every folder, which the app and the download engine ask before a download (1 GB).
        ShadowStatFs.registerStats("/", 250_000, 250_000, 250_000)
        val host = member("Host")
        backend.store().member(host).let { it.addProperty("gold_count", 100); backend.store().saveMember(host, it) }
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val me = signIn("Viewer")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        GlobalContext.get().get<PageCache>().removePage(living.imRoomId!!)   // the room's chat room, as entering the room does

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Room()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "room").commitNow()
        val play = Router.navigate("/gift/gift_play_fragment") as Fragment
        screen.childFragmentManager.beginTransaction().add(play, "LiveGiftPlayFragment").commitNow()
        val layers = EffectContainerFragment()
        screen.childFragmentManager.beginTransaction().add(screen.requireView().id, layers, "EffectContainerFragment").commitNow()
        // the play's four flows of the room's messages subscribe before the gift comes (the messages keep no replay)
        val messages = GlobalContext.get().get<PageCache>().aliases as MutableSharedFlow<*>
        settle { messages.subscriptionCount.value >= 4 }
        assertTrue(messages.subscriptionCount.value >= 4)
        assertEquals("", GiftResRepository.getSvgaResPath("2"))

        otherPhone(host, "gift/v1/send_gift",
            """{"gift_id":2,"gift_count":1,"target_ids":["$me"],"room_id":"${room.roomId}","live_id":"${room.liveId}"}""")
        val effects = screen.scope.get<EffectViewModel>()
        fun state() = runBlocking { effects.getState().first() }
        settle { state() is EffectState.DataState }

        val request = (state() as EffectState.DataState).data.request!!.data!!
        assertEquals("2", request.id)
        assertEquals("gift_id_2", request.name)
        val position = (state() as EffectState.DataState).data.position
        // The room's effect layer takes the gift from its queue and plays it, the app still running.
        val queue = layers.getEffectView(position)!!.getQueue() as EffectPriorityQueue<*>
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))   // the queue plays 50 ms after it is handed a request
        assertEquals(0, queue.size())
        assertEquals(90L, backend.store().member(host).get("gold_count").asLong)
        // The layer's player shows the gift's animation once its resource is downloaded and unzipped.
        val player = (0 until layers.getEffectView(position)!!.childCount)
            .map { layers.getEffectView(position)!!.getChildAt(it) }.filterIsInstance<EffectPlayerView>().single()
        val shown = mutableListOf<View>()
        player.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) { shown.add(child) }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        settle { shown.any { it is SvgaEffectView } }
        assertTrue(shown.any { it is SvgaEffectView })
        assertTrue(GiftResRepository.getSvgaResPath("2").endsWith("gift_id_2.svga"))
    }
}
