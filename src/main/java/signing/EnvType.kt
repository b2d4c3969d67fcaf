/*
 * Labels the API environment: official whenever the production flag is set, otherwise test if the
 * host contains test, as in api-test.local, else unknown.
 */
package signing

import app.network.NetworkLoggerHolder.logger
import app.network.NetworkManager

internal object EnvType {
    fun getEnvType(host: String): String {
        val type = if (NetworkManager.config.apiConfig.isProdEnv){
            "official"
        }else if (host.contains("test")){
            "test"
        }else {
            "unknown"
        }
        logger.v("EnvType", "getEnvType :: host = ${host}, type = $type")
        return type
    }
}
