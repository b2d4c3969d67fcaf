/*
 * Picks a route key for an id from a JSON setting in AppConfig, defaulting to "rts". The last two
 * digits of the id are compared against two-digit ranges stored under "lbhq" and "cdn". Any parse
 * failure is caught and printed, leaving the key chosen so far.
 */
package app.route

import app.config5.AppConfig
import com.obrovan.base.util.utils.JsonUtil
import text.isNullOrEmpty

object RouteSelector {

    @JvmStatic
    fun getInstanceTag(id: String?): String {
        var key = "rts"

        val config = AppConfig.getConfig().agoraLbhqOrRts
        if (config.isNullOrEmpty() || id.isNullOrEmpty()) return key

        try {
            // Ids of two characters or fewer keep d at 0; for example, id "1234" gives d = 34.
            var d = 0 // id 末两位数字
            if (id != null && id.length > 2) {
                d = id.substring(id.length - 2).toInt()
            }

            val jsonObject = if (config != null) JsonUtil.parseJsonObject(config) else null
            val rts = jsonObject?.getString("rts") ?: ""
            val lbhq = jsonObject?.getString("lbhq") ?: ""
            val cdn = jsonObject?.getString("cdn") ?: ""

            if (rts.length == 5) {
                val rstm = rts.substring(0, 2).toInt()
                val retm = rts.substring(3, 5).toInt()
            }

            // A range needs exactly five characters: the low bound comes from positions 0 and 1
            // and the high bound from positions 3 and 4, and the middle character is ignored. For
            // example, bounds 30 and 59 with d = 34 select lbhq.
            if (lbhq.length == 5) {
                val lqbm = lbhq.substring(0, 2).toInt()
                val lbem = lbhq.substring(3, 5).toInt()
                if (d in lqbm..lbem) {
                    key = "lbhq"
                }
            }

            // This is checked after lbhq, so cdn wins when d falls in both ranges.
            if (cdn.length == 5) {
                val rstm = cdn.substring(0, 2).toInt()
                val retm = cdn.substring(3, 5).toInt()
                if (d in rstm..retm) {
                    key = "cdn"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // A non-numeric id suffix throws before any range is checked, so "rts" is returned.
        return key
    }
}
