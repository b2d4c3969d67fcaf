/*
 * Base record for collected data, stamped with a uuid and the creation time when it is built. All
 * four base fields are @Transient, and Gson skips transient fields by default. So toString
 * produces JSON from the subclass's own fields only, and it returns "" if serialization throws.
 */
package com.obrovan.apm.core.tools.monitor.base

import com.google.gson.Gson
import org.json.JSONObject
import utils.UuidHelper

open class BaseData {
    @Transient
    var id = 0

    @Transient
    var uuid = UuidHelper.generateUuid()

    @Transient
    var exJson: JSONObject? = null

    @Transient
    var recordTime = System.currentTimeMillis()

    override fun toString(): String {
        try {
            return Gson().toJsonTree(this).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
