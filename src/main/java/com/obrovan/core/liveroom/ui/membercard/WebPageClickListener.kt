/*
 * Click handler that routes to /webview, passing the given URL as page_url and -1 as
 * webpage_title_type.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.view.View
import app.router.Router

class WebPageClickListener(private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        openWebPage(view)
    }

    fun openWebPage(view: View) {
        Router.navigateWithParams("/webview", "page_url" to url, "webpage_title_type" to -1)
    }
}
