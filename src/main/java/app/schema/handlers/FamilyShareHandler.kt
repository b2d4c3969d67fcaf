/*
 * Logs the URI's family_id and hands it to FamilyModule.shareFamily in a GlobalScope coroutine on
 * the IO dispatcher.
 */
package app.schema.handlers

import android.net.Uri
import app.family.FamilyModule
import app.log4.LogFacade
import app.route3.UriHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FamilyShareHandler: UriHandler {

    private val tag = FamilyShareHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val familyId = data.getQueryParameter("family_id")
        LogFacade.info(tag, "onNavigate :: familyId = $familyId")
        // handle returns at once; the share runs later and is not tied to any screen's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            FamilyModule.shareFamily(familyId)
        }
    }
}
