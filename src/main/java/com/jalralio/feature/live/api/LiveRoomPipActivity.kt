/*
 * Subclass that startRoom launches when LiveRoomPipUtils.canUsePip() is true; it keeps all room
 * handling from LiveRoomActivity and adds leaveMic, which startRoom calls before finishing it.
 */
package com.jalralio.feature.live.api

import app.account.AccountManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.live.room.LiveRoomFragment

class LiveRoomPipActivity : LiveRoomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * Does nothing unless the tagged fragment is a LiveRoomFragment; passes the signed-in uid.
     */
    fun leaveMic() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("LiveRoomFragment")
        if (fragment is LiveRoomFragment) {
            fragment.leaveMic(AccountManager.uid)
        }
    }

}
