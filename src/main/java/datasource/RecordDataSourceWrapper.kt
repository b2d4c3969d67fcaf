/*
 * Adapts PhoneAuthDatasource to RecordDataSource by forwarding fetch to phoneAuth.
 */
package datasource

import login.LoginAuthResult
import login.phone.datasource.PhoneAuthDatasource

class RecordDataSourceWrapper(val dataSource: PhoneAuthDatasource) : RecordDataSource {
    override suspend fun fetch(
        phone: String,
        type: Int,
        areaPhone: String?,
        code: String,
        securityToken: String?
    ): LoginAuthResult {
        // A null areaPhone or securityToken becomes an empty string before the call; the other
        // arguments pass through unchanged.
        return dataSource.phoneAuth(phone, type, areaPhone.orEmpty(), code, securityToken.orEmpty())
    }
}
