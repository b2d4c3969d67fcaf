package app.member3

import app.config3.AppRuntime
import member.config.MemberConfigLookup

object MemberNameResolver {
    fun findMemberName(id: String?): String? {
        val config = AppRuntime.instance.store.config
        // A null id is looked up as an empty string rather than skipped.
        return MemberConfigLookup.findSalaryById(config, id ?: "")?.name
    }

    fun findMemberNameOrEmpty(id: String?): String? {
        // Id "1" returns an empty name without touching the config.
        if ("1" == id) {
            return ""
        }
        val config = AppRuntime.instance.store.config
        return MemberConfigLookup.findWeightById(config, id ?: "")?.name
    }

    fun findMemberAlias(id: String?): String? {
        val config = AppRuntime.instance.store.config
        return MemberConfigLookup.findOccupationById(config, id ?: "")?.name
    }
}
