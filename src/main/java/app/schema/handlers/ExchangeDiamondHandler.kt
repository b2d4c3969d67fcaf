/*
 * Picks between two diamond-exchange pages: the new one only when the current member is female and
 * ligar_switch.android_open is true in the app config, otherwise the old one.
 */
package app.schema.handlers

import android.net.Uri
import app.config3.AppRuntime
import app.log4.LogFacade
import app.member.info.MemberInfoManager
import app.route3.UriHandler
import app.router.Router

class ExchangeDiamondHandler: UriHandler {

    private val tag = ExchangeDiamondHandler::class.java.simpleName

    override fun handle(data: Uri) {
        LogFacade.info(tag, "onNavigate :: ")
        try {
            var isFemale = false
            val currentMember = MemberInfoManager.getCurrentMember()
            // A missing current member counts as not female.
            isFemale = currentMember?.isFemale() == true

            var flirtOpen = false
            // Any null link in the config chain leaves flirtOpen false.
            AppRuntime.store.config.modules?.all?.ligar_switch?.let {
                flirtOpen = it.android_open
            }
            if (isFemale && flirtOpen) {
                Router.navigate2("/feature/products/exchange_diamond_new")
            } else {
                Router.navigate2("/feature/products/exchange_diamond")
            }
        } catch (e: Exception) {
            // Exceptions from these steps are printed and not rethrown.
            e.printStackTrace()
        }
    }
}
