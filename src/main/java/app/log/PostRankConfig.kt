package app.log

import app.di.module.ModuleHolder
import app.log4.LogFacade
import app.log4.Logger

/**
 * 帖子排行模块配置，提供日志实例与依赖模块
 */
 object PostRankConfig {
    // Logger实例
    val logger: Logger = LogFacade.forTag("post-rank")

    // 定义模块集合
    val modules = arrayOf(ModuleHolder)
}
