/*
 * Opens a web page dialog for each emitted URL that text.isNullOrEmpty does not reject. It routes
 * to the web dialog path with the URL and a transparent-page flag.
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.FlowCollector
import app.router.Router
import text.isNullOrEmpty

class WebDialogCollector(private val fragment: LiveRoomFragment) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        showWebDialog(value)
    }

    private fun showWebDialog(value: String?) {
        if (!value.isNullOrEmpty()) {
            val dialog =
                Router.navigateWithParams(
                    "/web/web_dialog", "page_url" to value,
                    "page_transparent" to true
                ) as? DialogFragment
            // The safe cast leaves dialog null when the route returns anything else, so nothing is
            // shown; otherwise it goes on the child fragment manager.
            dialog?.show(fragment.childFragmentManager, "/web/web_dialog")
        }
    }

}
