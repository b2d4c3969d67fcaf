/*
 * Keeps one route table per registry instance, and each registered module's table is merged into
 * it in the order registerModule is called.
 */
package app.module

import app.router.RouterLogFacade
import app.router.table.RouteTable

/**
 * 模块注册器。
 *
 * 每个模块均可以向此注册自己的路由表数据。
 */
abstract class ModuleRegistry {
    private val tag = ModuleRegistry::class.java.simpleName
    val meta = RouteTable()

    fun registerModule(module: IModule) {
        RouterLogFacade.logger.info(tag, "register :: module = $module")
        meta.merge(module.getMeta())
    }
}
