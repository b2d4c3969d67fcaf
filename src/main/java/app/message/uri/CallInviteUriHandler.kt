/*
 * Handles its URI by posting a CallVideoInviteEvent built from fixed arguments onto the event bus;
 * nothing in the URI is read.
 */
package app.message.uri

import android.net.Uri
import app.base.EventBusUtil
import app.route3.UriHandler
import com.pelvinix.jalralio.feature.message.detail.bean.CallVideoInviteEvent

class CallInviteUriHandler : UriHandler {

    private val TAG = CallInviteUriHandler::class.java.simpleName

    override fun handle(uri: Uri) {
        EventBusUtil.post(CallVideoInviteEvent(1002, 5))
    }

}
