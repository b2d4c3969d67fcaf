/*
 * Two activity lifecycle hooks bracket the inherited LiveInviteActivity. onCreate calls
 * XmlStringResourceProcessor.xmlStringResourceReplace before the base onCreate runs, and onDestroy
 * calls removeContext for this instance before the base teardown.
 */
package com.jalralio.feature.live.api.invite

import android.os.Bundle
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.annotation2.RuntimeTypeMarker

/**
 * 上麦邀请 B 弹窗：独立 Activity 承载
 */
@RuntimeTypeMarker
internal class LiveInviteBActivity : LiveInviteActivity() {

    /**
     * An empty string overrides the inherited screen name.
     */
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
