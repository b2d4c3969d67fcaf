/*
 * Declares a suspending fetch that turns phone, type and code, plus an optional areaPhone and
 * securityToken, into a LoginAuthResult.
 */
package datasource

import login.LoginAuthResult

interface RecordDataSource {
    suspend fun fetch(phone: String, type: Int, areaPhone: String?, code: String, securityToken: String?): LoginAuthResult
}
