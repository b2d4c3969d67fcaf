/*
 * Recommend module whose initialize logs the server URL from SdkManager's data config and reports
 * success.
 */
package recommend

import android.content.Context
import app.message.log.DataSourceProvider
import core.sdk.SdkLogger
import core.sdk.SdkManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class RecommendModuleImpl(
    private val repo: DataSourceProvider,
) : RecommendModule {
    private val tag = RecommendModuleImpl::class.java.simpleName
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope's other children.
     */
    val scope = CoroutineScope(SupervisorJob() + CoroutineName("analysis-recommend"))

    override fun initialize(context: Context?): Boolean {
        SdkLogger.logger.info(tag, "initialize :: url = $url")
        return true
    }

    /**
     * Read from SdkManager on each access, so the log shows the config current at that moment.
     */
    private val url: String
        get() = SdkManager.config.dataConfig.serverUrl
}
