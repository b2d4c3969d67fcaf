/*
 * Shows a daily-contribution bottom dialog for the URI: the router is asked for it with seven
 * query parameters as named params, and the handler shows it on the top activity's fragment
 * manager under the tag ContributionDialog.
 */
package app.schema.handlers

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.core2.ActivityUtils
import app.route3.UriHandler
import app.router.Router
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment

class ContributionHandler: UriHandler {

    override fun handle(data: Uri) {
        // Without a FragmentActivity on top, nothing is read or routed.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        val url = data.getQueryParameter("h5_url")
        val roomId = data.getQueryParameter("room_id")
        val liveId = data.getQueryParameter("live_id")
        val mode = data.getQueryParameter("mode")
        val source = data.getQueryParameter("source")
        val isHost = data.getQueryParameter("is_host")
        val recommendKey = data.getQueryParameter("recommend_id")

        val dialog = Router.navigateWithParams("/live/daily_contribution",
            "url" to url, "roomId" to roomId, "liveId" to liveId,
            "mode" to mode,
            "source" to source,
            "isHost" to isHost,
            "recommendKey" to recommendKey) as? BaseBottomDialogFragment
        // If the router returns anything other than a BaseBottomDialogFragment, nothing is shown.
        dialog?.show(activity.supportFragmentManager, "ContributionDialog")
    }
}
