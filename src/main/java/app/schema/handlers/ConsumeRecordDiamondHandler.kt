/*
 * Ignores the URI's query parameters and routes straight to the diamond consume-record page.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class ConsumeRecordDiamondHandler: UriHandler {
    override fun handle(data: Uri) {
        Router.navigate2("/feature/product/consume_record_diamond")
    }
}
