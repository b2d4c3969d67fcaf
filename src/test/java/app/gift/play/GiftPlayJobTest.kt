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
import app.config3.AppRuntime
import app.roomtools.openRoomScreen
import appbackend.Api
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialog
import com.melnetia.jalralio.R
import com.obrovan.core.effect.queue.ui.IEffectComponent
import java.util.concurrent.CopyOnWriteArrayList
import app.request.LoadHandler
import com.obrovan.core.effect.view.view.img.ImgEffectView
import effect.BaseEffectRes
import effect.ImageRes
import effect.SvgaEffectRes

/**
 * Live job 30: a gift the host sends in the room plays on a viewer's room screen, through the gift play screen that the
 * room screen opens by its route (/gift/gift_play_fragment), and reaches the room's effect layers as the gift's play:
 * its animation, downloaded with the gift resources after sign-in (gift/v1/gift_resource, its zip under gift_res/), plays.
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
        settle { GiftResRepository.getSvgaResPath("2").isNotEmpty() }
        // each effect layer's player, heard from before the gift comes, as its animation from the phone plays at once
        val shown = CopyOnWriteArrayList<Pair<View?, View>>()
        fun views(v: View?): List<View> = listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        views(layers.view).filterIsInstance<EffectPlayerView>().forEach { it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) { shown.add(parent to child) }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        }) }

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
        // The layer's player shows the gift's animation.
        val player = views(layers.getEffectView(position)).filterIsInstance<EffectPlayerView>().single()
        settle { shown.any { it.first == player && it.second is SvgaEffectView } }
        assertTrue(shown.any { it.first == player && it.second is SvgaEffectView })
        assertTrue(GiftResRepository.getSvgaResPath("2").endsWith("gift_id_2.svga"))
    }

    /**
     * On the room screen, with the mic-rewards panel showing its matchstick, a viewer's flirt gift from a guest seat's
     * flirt button, then a gift the host sends: the app asks the stand-in for no resource it doesn't serve, and the
     * gift plays on the room's centre effect layer at once.
     */
    @Test
    fun aFlirtGiftOnTheRoomScreenLeavesTheNextGiftPlaying() {
        ShadowStatFs.registerStats("/", 250_000, 250_000, 250_000)
        val refused = CopyOnWriteArrayList<List<String>>()   // the ids of each resource request answered not-found
        @Suppress("UNCHECKED_CAST")
        val resources = (backend.javaClass.getDeclaredField("routes").apply { isAccessible = true }.get(backend)
            as Map<String, Api.Handler>).getValue("gift/v1/gift_resource")
        backend.route("gift/v1/gift_resource") { req ->
            try { resources.handle(req) } catch (e: Api.ApiError) { refused.add(req.list("ids")); throw e }
        }
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"all": {"ligar_switch": {"android_open": true, "ligar_gift_price": 30}}}}""").asJsonObject)
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.all?.ligar_switch != null }
        val me = signIn("Viewer")
        // the matchstick's (1) and the host's gift's (3) animations are on the phone, downloaded after sign-in
        settle { GiftResRepository.getSvgaResPath("1").isNotEmpty() && GiftResRepository.getSvgaResPath("3").isNotEmpty() }
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }
        val host = member("Host")
        val guest = backend.store().createMember(JsonObject().apply { addProperty("nickname", "Guest"); addProperty("ligar_status", 1) })
        var where = ""
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, host) { opened ->
            where = """"room_id":"${opened.get("room_id").asString}","live_id":"${opened.get("live_id").asString}""""
            otherPhone(guest, "live/v1/room/join_room", "{$where}")
            otherPhone(guest, "live/v1/mic/request_mic", """{$where,"mic_id":2,"mic_type":"video"}""")
        }
        fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }
        fun views(v: View?): List<View> = listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        // The mic-rewards panel plays its matchstick's animation.
        fun panel() = fragments(room).firstOrNull { it.tag == "MicRewardsFragment" }?.view
        settle { views(panel()).any { it is SvgaEffectView } }
        assertTrue(views(panel()).any { it is SvgaEffectView })

        fun flirt() = fragments(room).firstOrNull { it.tag == "LiveRoomGuest1Fragment" }?.view?.findViewById<View>(R.id.room_stage_guest_ligar_click)
        settle { flirt()?.visibility == View.VISIBLE }
        flirt()!!.performClick()
        settle { fragments(room).any { it is SendFlirtGiftDialog && it.view != null } }
        val dialog = fragments(room).filterIsInstance<SendFlirtGiftDialog>().single()
        dialog.requireView().findViewById<View>(R.id.send_ligar_gift_clayout).performClick()
        settle { !dialog.isAdded && flirt()?.visibility == View.GONE }
        assertEquals(70L, backend.store().member(me).get("gold_count").asLong)

        val centre = fragments(room).filterIsInstance<EffectContainerFragment>().single().getEffectView(IEffectComponent.Position.CENTER)!!
        val shown = mutableListOf<View>()
        views(centre).filterIsInstance<EffectPlayerView>().single().setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) { shown.add(child) }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        backend.store().member(host).let { it.addProperty("gold_count", 100); backend.store().saveMember(host, it) }
        otherPhone(host, "gift/v1/send_gift", """{"gift_id":3,"gift_count":1,"target_ids":["$me"],$where}""")
        // the room's effect queue plays 50 ms after it is handed a request
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown.any { it is SvgaEffectView } }
        assertTrue(shown.any { it is SvgaEffectView })
        assertEquals(listOf<List<String>>(), refused)
        controller.destroy()
    }

    /** What an effect view tells its player, in order. */
    private fun heard(view: LoadHandler<*>) = mutableListOf<String>().also { heard ->
        view.setListener(object : LoadHandler.LoadListener {
            override fun onStart(res: BaseEffectRes) { heard.add("repeat") }
            override fun onError(error: Throwable, res: BaseEffectRes) { heard.add("error") }
            override fun onSuccess(res: BaseEffectRes) { heard.add("playing") }
            override fun onFinish(res: BaseEffectRes) { heard.add("end") }
        })
    }

    /** An image effect whose file is no longer on the phone fails, and shows nothing. */
    @Test
    fun anImageEffectWhoseFileIsGoneFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ImgEffectView(activity).also { activity.setContentView(it) }
        val heard = heard(view)
        view.startPlay(ImageRes().apply { resourceUrl = java.io.File(activity.cacheDir, "gone.gif").path })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("error"), heard)
        assertEquals(View.GONE, view.visibility)
    }

    /** A gift animation that has played its single pass is not played again when its view is hidden and shown. */
    @Test
    fun aGiftAnimationThatEndedStaysEndedWhenShownAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = SvgaEffectView(activity).also { activity.setContentView(it) }
        val heard = heard(view)
        view.startPlay(SvgaEffectRes().apply { resourceKey = "live_add_follow.svga"; looping = false })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("playing", "end"), heard)
        view.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("playing", "end"), heard)
    }
}
