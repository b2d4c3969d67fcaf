/*
 * Ignores the URI's parameters and routes straight to the member subscribe list page.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

/**
 * 跳转到关注列表
 */
class SubscribeListHandler: UriHandler {

    override fun handle(data: Uri) {
        Router.navigate2("/member/subscribe_list")
    }
}
