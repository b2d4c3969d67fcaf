/*
 * Dispatches an open_game link while a game screen is in front and checks the result. The screen's
 * fragment manager should gain a LiveGameWebDialogFragment whose web view loaded the local page
 * for game 1005. gameScreen supplies the member id and the controller, and the main looper is
 * idled after dispatch so the fragment transaction runs.
 */
package app.roomtools

import android.os.Looper
import app.live.game.gameScreen
import app.route3.RouteDispatcher
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.game.ui.LiveGameWebDialogFragment
import com.obrovan.core.webview.view.CustomWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live job 36: an open_game link (schema /schema/open_game, GameHandler) shows the H5 game's sheet over the screen on top. */
@RunWith(RobolectricTestRunner::class)
class OpenGameJobTest : SignedInAppTestBase() {

    @Test
    fun anOpenGameLinkShowsTheGameOverTheScreen() {
        val (memberId, controller) = gameScreen()
        val screen = controller.get()

        RouteDispatcher.dispatchUrl("jalralio://app/open_game?game_id=1005")
        shadowOf(Looper.getMainLooper()).idle()
        val game = screen.supportFragmentManager.findFragmentByTag("LiveGameWebDialogFragment") as LiveGameWebDialogFragment
        assertEquals(true, game.isAdded)
        // The web view is read from the mCustomWebView field by reflection.
        val web = LiveGameWebDialogFragment::class.java.getDeclaredField("mCustomWebView")
            .apply { isAccessible = true }.get(game) as CustomWebView
        // The expected page path is built from the screen's filesDir and game id 1005, and userId
        // is the signed-in member.
        assertEquals("file:///${screen.filesDir.absolutePath}/game_res/game_res_1005/1/web-mobile/index.html" +
            "?appChannel=stub&appId=7001&userId=$memberId&game_margin_top=0.05&game_margin_bottom=0.168&game_margin_standard=0",
            web.getLastUrl())
        controller.destroy()
    }
}
