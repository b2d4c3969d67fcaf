package app.live.game

import android.view.View
import com.obrovan.core.webview.view.CustomWebView
import org.json.JSONObject
import androidx.appcompat.app.AppCompatActivity
import app.livegame.LiveGameDownloadManager
import app.member.info.MemberInfoManager
import app.ui.LiveGameSdk
import com.jalralio.feature.live.game.ui.LiveGameWebFragment
import game2.GameBridge
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.shadows.ShadowStatFs
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.adapter.LiveGameAdapter
import com.jalralio.feature.live.game.ui.PkSettingDialogFragment
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import kotlinx.coroutines.runBlocking
import live.game.state.LiveGameState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import room.input.repo.RoomInputRepo
import java.net.URL
import android.view.ViewGroup
import app.roomtools.openRoomScreen
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.game.ui.LiveGameListDialogFragment
import tech.sud.mgp.core.SudGameView
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale
import android.content.res.Configuration
import game.GameEvents

/** Job 35/36's entry: the room's game list shows the plays the server offers, the PK item dimmed while a game runs. */
@RunWith(RobolectricTestRunner::class)
class LiveGameJobsTest : SignedInAppTestBase() {

    @Test
    fun gameListShowsTheRoomsPlays() {
        signIn("Host")
        val scope = GlobalContext.get().getOrCreateScope("room", TypeQualifier(BaseLiveContainerFragment::class))
        val state = runBlocking { scope.get<RoomInputRepo>().getLiveGames(1001L, 5001L, 0) } as LiveGameState.LiveGameListState

        val adapter = LiveGameAdapter(state.list, false, true, null)
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.gameName)
        }
        assertEquals(listOf("PK", "Ludo", "Domino"), rows.map { it.text.toString() })
        assertEquals(listOf(0.5f, 1.0f, 1.0f), rows.map { it.alpha })
    }

    /** Job 33: the host picks the 10 min PK in the PK dialog and starts it; the dialog opened while it runs ends it. */
    @Test
    fun pkDialogStartsAndEndsThePk() {
        signIn("Host")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragments = controller.setup().get().supportFragmentManager
        fun pks() = URL(backend.baseUrl() + "_stub/pks").readText()
        fun dialogView(onPk: Boolean): View {
            PkSettingDialogFragment.showDialog(1001L, 5001L, 0, onPk, 0, fragments)
            settle { fragments.findFragmentByTag("PkSettingDialogFragment")?.view != null }
            return fragments.findFragmentByTag("PkSettingDialogFragment")!!.requireView()
        }

        val start = dialogView(onPk = false)
        val durations = start.findViewById<RecyclerView>(R.id.listRecycler)
        settle { durations.childCount == 3 }
        durations.getChildAt(1).findViewById<View>(R.id.prileTecDurationRoot).performClick()
        start.findViewById<View>(R.id.actionText).performClick()
        settle { pks().contains("pk_id") }
        assertEquals(true, pks().contains("{\"5001\":{\"pk_id\":\"2\",\"live_id\":5001,\"pk_type\":\"individual\""))

        settle { fragments.findFragmentByTag("PkSettingDialogFragment") == null }
        dialogView(onPk = true).findViewById<View>(R.id.actionText).performClick()
        settle { !pks().contains("5001") }
        assertEquals(false, pks().contains("5001"))
    }

    /** Job 36: the game room's H5 game shows the game's page, as the served game list names it, with the game bridge. */
    @Test
    fun h5GameShowsTheServedGamesPage() {
        val (memberId, controller) = gameScreen()
        val fragments = controller.get().supportFragmentManager
        val game = LiveGameWebFragment.newInstance("1005", "g-1", true, true)
        fragments.beginTransaction().add(android.R.id.content, game).commitNow()

        // The page the game's web view went to (its page events follow it on the same web view).
        val gameWeb = LiveGameWebFragment::class.java.getDeclaredField("mCustomWebView")
            .apply { isAccessible = true }.get(game) as CustomWebView
        assertEquals("file:///${controller.get().filesDir.absolutePath}/game_res/game_res_1005/1/web-mobile/index.html" +
            "?appChannel=stub&appId=7001&userId=$memberId", gameWeb.getLastUrl())
        // The page asks the game bridge for its set-up and hears the served list's app and this room's game.
        val bridge = shadowOf(gameWeb.getWebView()).getJavascriptInterface("NativeBridge") as GameBridge
        bridge.getConfig("{\"jsCallback\":\"onConfig\"}")
        settle { gameWeb.getWebView()!!.url.startsWith("javascript:onConfig(") }
        val config = JSONObject(gameWeb.getWebView()!!.url.substringAfter("(`").substringBeforeLast("`)"))
        assertEquals(listOf("7001", "stub", memberId, "g-1"), listOf("appId", "appChannel", "userId", "roomId").map { config.getString(it) })
    }

    /** Job 35: in a room, the SUD game picked in the game list starts on the server, and the room shows its game view,
     * loaded for me in the server's game room, and started once the app answered the game's questions. */
    @Test
    fun sudGameFromTheListShowsItsGameView() {
        val me = signIn("Player")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        val scope = GlobalContext.get().getOrCreateScope("room", TypeQualifier(BaseLiveContainerFragment::class))
        val plays = (runBlocking { scope.get<RoomInputRepo>().getLiveGames(live.roomId, live.liveId, 0) } as LiveGameState.LiveGameListState).list
        LiveGameListDialogFragment.show(live.roomId, live.liveId, 0, false, false, ArrayList(plays), room.childFragmentManager)
        settle { room.childFragmentManager.findFragmentByTag("LiveGameListDialogFragment")?.view != null }
        val list = room.childFragmentManager.findFragmentByTag("LiveGameListDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.rv_games)
        val adapter = list.adapter as LiveGameAdapter
        val ludo = plays.indexOfFirst { it.name == "Ludo" }
        adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, ludo) }.itemView.performClick()
        settle { gameView(room.view)?.started == true }
        val game = otherPhone(me, "game/v1/info", "{\"live_id\":${live.liveId}}").getAsJsonObject("data").getAsJsonObject("game_info")
        val shown = gameView(room.view)!!
        assertEquals(listOf(1468180338417074177L, game.get("game_room_id").asString, me, true), listOf(shown.mgId, shown.roomId, shown.userId, shown.started))
        // I started it, so I own the game and joined it as it started.
        assertEquals(setOf(me), shown.players)
        // The stage rebuilt for the small window and back leaves no game listener of the stage it replaced.
        val listeners = GameEvents.listeners.size
        fun stage() = room.childFragmentManager.findFragmentByTag("LiveRoomStageFragment")
        val oldStage = stage()
        controller.get().onPictureInPictureModeChanged(true, Configuration())
        controller.get().onPictureInPictureModeChanged(false, Configuration())
        settle { stage().let { it != null && it !== oldStage && it.view != null } }
        assertEquals(listeners, GameEvents.listeners.size)
        controller.destroy()
    }

    /** Job 35: on a seat in the room, I join the game the host started there from the game's join button, and the game
     * plays in my language. */
    @Test
    fun seatedMemberJoinsTheHostsGame() {
        val me = signIn("Player")
        val host = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, host)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        room.mRoomViewModel.applyForMic(2, "audio")
        settle { room.mRoomViewModel.ownSeat != null }
        assertEquals(true, room.mRoomViewModel.ownSeat != null)
        otherPhone(host, "game/v1/start", "{\"room_id\":${live.roomId},\"live_id\":${live.liveId},\"mode\":0,\"game_type\":1}")
        settle { gameView(room.view)?.started == true }
        val shown = gameView(room.view)!!
        shown.performClick()
        settle { shown.players.isNotEmpty() }
        assertEquals(setOf(me), shown.players)
        assertEquals(Locale.getDefault().language, shown.language)
        controller.destroy()
    }

    /** Job 36's end of a game: leaving the room while its game runs asks to close the game; closed, the game ends on
     * the server and the room drops its game view. */
    @Test
    fun closingTheRoomsGameEndsItOnTheServer() {
        val me = signIn("Player")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        otherPhone(me, "game/v1/start", "{\"room_id\":${live.roomId},\"live_id\":${live.liveId},\"mode\":0,\"game_type\":1}")
        settle { gameView(room.view)?.started == true }
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { (ShadowDialog.getLatestDialog() as? UiKitTextHintDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().btPositive.performClick()
        settle { gameView(room.view) == null }
        assertEquals(null, gameView(room.view))
        assertEquals(false, otherPhone(me, "game/v1/info", "{\"live_id\":${live.liveId}}").getAsJsonObject("data").has("game_info"))
        controller.destroy()
    }

    private fun gameView(view: View?): SudGameView? = view as? SudGameView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { gameView(group.getChildAt(it)) } }
}

/** Signs in a player whose game list is served; the app downloads and unpacks game 1005's bundle; opens a screen. */
internal fun SignedInAppTestBase.gameScreen(): Pair<String, ActivityController<AppCompatActivity>> {
    // The phone's free space under every folder, which the app and the download engine ask before a download (1 GB).
    ShadowStatFs.registerStats("/", 250_000, 250_000, 250_000)
    val memberId = signIn("Player")
    MemberInfoManager.fetchCurrentMember { _, _, _ -> }
    settle { LiveGameSdk.service.getCachedGames() != null && MemberInfoManager.getCurrentMember() != null }
    settle { File(LiveGameDownloadManager.getGameVersionDir("1005", "1"), "web-mobile/index.html").isFile }
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    return memberId to controller.setup()
}
