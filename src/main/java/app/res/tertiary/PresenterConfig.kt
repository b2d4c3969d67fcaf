/*
 * Lists the DI modules that the presenter task feature registers.
 */
package app.res.tertiary

import app.log3.KoinModule
import room.share.di.module

/** 主播任务功能模块列表 */
object PresenterConfig {
    val modules: Array<KoinModule> = arrayOf(module)
}
