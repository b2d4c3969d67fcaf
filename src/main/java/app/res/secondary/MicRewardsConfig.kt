/*
 * Lists the DI modules that the mic rewards feature registers.
 */
package app.res.secondary

import app.log3.KoinModule
import di.modules.module

/** 麦上奖励功能模块列表 */
object MicRewardsConfig {
    val modules: Array<KoinModule> = arrayOf(module)
}
