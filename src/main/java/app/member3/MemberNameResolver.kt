/*
 * Looks up display names for member ids in the runtime config, and each method uses a different
 * lookup table. A null id is looked up as an empty string.
 */
package app.member3

import app.config3.AppRuntime
import member.config.findOccupationById
import member.config.findSalaryById
import member.config.findWeightById

object MemberNameResolver {
    fun findMemberName(id: String?): String? {
        val config = AppRuntime.instance.store.config
        return config.findSalaryById(id ?: "")?.name
    }

    fun findMemberNameOrEmpty(id: String?): String? {
        // Id "1" short-circuits to an empty string without touching the config.
        if ("1" == id) {
            return ""
        }
        val config = AppRuntime.instance.store.config
        return config.findWeightById(id ?: "")?.name
    }

    fun findMemberAlias(id: String?): String? {
        val config = AppRuntime.instance.store.config
        return config.findOccupationById(id ?: "")?.name
    }
}
