/*
 * Shows the live game web dialog for the URI's game_id on the top activity.
 */
package app.schema.handlers

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.core2.ActivityUtils
import app.logger.LogProvider
import app.route3.UriHandler
import app.util2.AppUtils
import com.jalralio.feature.live.game.ui.LiveGameWebDialogFragment

class GameHandler: UriHandler {

    private val tag = "GameHandler"

    override fun handle(data: Uri) {
        val gameId = data.getQueryParameter("game_id")
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity
        LogProvider.get().d(tag, "onNavigate :: gameId = $gameId, activity = $activity")
        // Runs only when the top activity is an AppCompatActivity that AppUtils reports alive; a
        // missing game_id becomes an empty string.
        if (AppUtils.isActivityAlive(activity)) {
            LiveGameWebDialogFragment.showGameDialog(0L, gameId ?: "", activity?.supportFragmentManager)
        }
    }
}
