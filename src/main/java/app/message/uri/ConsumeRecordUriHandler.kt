/*
 * Handles its URI by navigating to the diamond consume record route, reading no URI parameters.
 */
package app.message.uri

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

/**
 * 消费记录协议处理
 */
class ConsumeRecordUriHandler : UriHandler {
    override fun handle(uri: Uri) {
        Router.navigate2("/feature/product/consume_record_diamond")
    }
}
