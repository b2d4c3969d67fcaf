/*
 * The same lifecycle pairing as the B activity, for the friend variant.
 * XmlStringResourceProcessor.xmlStringResourceReplace runs before super.onCreate, and
 * removeContext runs before super.onDestroy. screenName is overridden with an empty string.
 */
package com.jalralio.feature.live.api.invite

import android.os.Bundle
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.annotation2.RuntimeTypeMarker

/**
 * 好友上麦邀请
 */
@RuntimeTypeMarker
internal class LiveInviteBFriendActivity : LiveInviteActivity() {
    override val screenName: String get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
