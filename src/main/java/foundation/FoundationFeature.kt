/*
 * Holds the logger tagged for the foundation module, exposed through a static getter.
 */
package foundation

import app.log4.LogFacade

/**
 * foundation 模块的常量定义
 */
internal object FoundationFeature {
    val FEATURE = LogFacade.forTag("feature:foundation")

    @JvmStatic
    fun getFeature() = FEATURE
}
