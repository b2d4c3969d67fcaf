package app.module4

import app.account2.AccountLoginEvent
import app.account2.AccountStatusEvent
import app.message2.MessageManager
import im.ImManager
import org.greenrobot.eventbus.Subscribe

/**
 * Starts the signed-in account's message session (sync into the database, IM login) when sign-in posts
 * [AccountLoginEvent], and ends it when sign-out posts [AccountStatusEvent]. AppHolder registers it and starts the
 * session of an account still signed in from before.
 */
object AccountSessionListener {

    fun start(uid: String) {
        MessageManager.login(uid)
        ImManager.login(false, false, null)
    }

    @Subscribe
    fun onLogin(event: AccountLoginEvent) {
        start(event.uid)
    }

    @Subscribe
    fun onLogout(event: AccountStatusEvent) {
        MessageManager.logout(null)
        ImManager.logout2()
    }
}
