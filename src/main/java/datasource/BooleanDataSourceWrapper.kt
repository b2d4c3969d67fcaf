/*
 * Adapts SendCaptchaDatasource to BooleanDataSource by passing check's four arguments unchanged to
 * sendCaptcha and returning its result.
 */
package datasource

import login.phone.datasource.SendCaptchaDatasource

class BooleanDataSourceWrapper(val datasource: SendCaptchaDatasource) : BooleanDataSource {
    override suspend fun check(phone: String, type: Int, areaPhone: String, code: String): Boolean {
        return datasource.sendCaptcha(phone, type, areaPhone, code);
    }
}
